/*
 * Wraps one mutable Object reference, null when built without an argument, read and replaced
 * through plain accessors.
 */
package app.holder;

public class ValueHolder {
    private Object value;

    public ValueHolder() {
        this(null);
    }

    public ValueHolder(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Object getItem(int index) {
        return null;
    }


}
