/*
 * Settings carries a width, a height, an owner shape and an array of items, and is assembled
 * through the nested Builder: set fields with the chained setters, then call build. Array copies
 * are made when items enter the builder and when they leave Settings, so the Item objects
 * themselves are shared but the array slots are not.
 */
package unnamed;

import java.util.Arrays;

public class Settings {
    public int height;
    public Item[] items;
    public Shape owner;
    public int width;

    public Item[] getItems() {
        // Returns a fresh shallow copy so callers cannot rearrange the stored array; items must
        // already be set, since a null array makes this throw NullPointerException.
        return Arrays.copyOf(items, items.length);
    }

    public Shape getOwner() {
        return owner;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public static final class Builder {
        public int height;
        public Item[] items;
        public Shape owner;
        public int width;

        public static Builder newBuilder() {
            return new Builder();
        }

        public Settings build() {
            final Settings settings = new Settings();
            settings.owner = owner;
            // The builder's array goes in uncopied, so every Settings built from one builder
            // shares it until items() installs a new copy.
            settings.items = items;
            settings.height = height;
            settings.width = width;
            return settings;
        }

        /**
         * copy current {@code Settings.Builder} to a new one.
         *
         * @return the copied {@link Builder} object
         */
        public Builder copy() {
            // Routing items through items() gives the new builder its own array copy.
            return Builder.newBuilder()
                .width(width)
                .height(height)
                .items(items)
                .owner(owner);
        }

        public Builder items(Item[] items) {
            this.items = items == null ? null : Arrays.copyOf(items, items.length);
            return this;
        }

        public Builder owner(Shape owner) {
            this.owner = owner;
            return this;
        }

        public Builder height(int height) {
            this.height = height;
            return this;
        }

        public Builder width(int width) {
            this.width = width;
            return this;
        }
    }
}
