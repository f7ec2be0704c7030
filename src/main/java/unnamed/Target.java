package unnamed;

/**
 * Something on the map that a shot can aim at; y is its foot, height how far it stands up.
 */
public class Target {
    public int x;
    public int y;
    public int height;
}
