package unnamed;

/**
 * A labelled value of a form; index and mode are the field's edit state.
 */
public final class FormField {
    public String label;
    public String value = "";
    public int index;
    public int mode;

    public FormField(String label) {
        this.label = label;
    }
}
