package unnamed;

/**
 * What a command, a key or a dialog button runs.
 */
public interface Action {
    void perform();
}
