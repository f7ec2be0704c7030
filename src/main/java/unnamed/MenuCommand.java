package unnamed;

/**
 * A labelled action: a softkey of a screen or an entry of the list menu.
 */
public final class MenuCommand {
    public String label;
    public Action action;

    public MenuCommand(String label, Action action) {
        this.label = label;
        this.action = action;
    }

    public final String toString() {
        return this.label;
    }
}
