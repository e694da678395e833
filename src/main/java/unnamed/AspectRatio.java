/*
 * Holds an int aspect-ratio value. of returns the shared DEFAULT instance when the value equals
 * DEFAULT's value (255 as built), and a new instance otherwise.
 */
package unnamed;

public class AspectRatio {

    public static final AspectRatio DEFAULT = new AspectRatio(255);
    public int value;

    public AspectRatio(int value) {
        this.value = value;
    }

    public static AspectRatio of(int value) {
        if (value == DEFAULT.value) {
            return DEFAULT;
        } else {
            return new AspectRatio(value);
        }
    }

    public int getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "AspectRatio{" +
                "value=" + value +
                '}';
    }
}
