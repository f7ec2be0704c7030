package unnamed;

/**
 * Eight directions, 45 degrees apart from 0 (right) going counter-clockwise with y up, and the
 * screen step of each.
 */
public final class Directions {
    public static final int[] offsetsX = new int[]{1, 1, 0, -1, -1, -1, 0, 1};
    public static final int[] offsetsY = new int[]{0, -1, -1, -1, 0, 1, 1, 1};

    public static int fromAngle(int degrees) {
        return (FixedMath.normalizeAngle(degrees) + 22) / 45 % 8;
    }
}
