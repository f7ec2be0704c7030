/*
 * Wraps one FormField; setValue writes a field's value directly.
 */
package unnamed;

/**
 * A form of one field.
 */
public final class Forms {
    public FormField field;

    public Forms(FormField field) {
        this.field = field;
    }

    public static void setValue(FormField field, String value) {
        field.value = value;
    }
}
