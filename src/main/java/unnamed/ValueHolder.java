/*
 * Holds one int. ValueBuilder collects it through chained withValue calls, and build writes it
 * into a new holder, so each build yields a separate holder.
 */
package unnamed;

public class ValueHolder {

    public static final class ValueBuilder {
        public int value;

        public static ValueBuilder create() {
            return new ValueBuilder();
        }

        public ValueHolder build() {
            var valueHolder = new ValueHolder();
            ValueHolder.setValue(valueHolder, this.value);
            return valueHolder;
        }

        /**
         * The copy is a separate builder, so later withValue calls on either leave the other
         * unchanged.
         */
        public ValueBuilder copy() {
            return create().withValue(this.value);
        }

        public ValueBuilder withValue(int i) {
            this.value = i;
            return this;
        }
    }

    public int value;

    public static int setValue(ValueHolder holder, int value) {
        holder.value = value;
        return value;
    }

}
