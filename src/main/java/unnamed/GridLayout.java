/*
 * Holds a grid's position, size, row and column counts, spacing, padding and enabled flag as
 * read-only values. GridLayout has only getters, so the nested Builder is the only way to fill
 * them. A caller starts with Builder.create(), chains with-calls, then calls build(), which copies
 * every builder field into a new instance. Fields never set stay at 0 or false, and no value is
 * checked.
 */
package unnamed;

public class GridLayout {
    private double x;
    private double y;
    private double width;
    private double height;
    private int rows;
    private int columns;
    private int spacing;
    private int padding;
    private boolean enabled;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getWidth() {
        return width;
    }

    public double getHeight() {
        return height;
    }

    public int getRows() {
        return rows;
    }

    public int getColumns() {
        return columns;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getPadding() {
        return padding;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Keeps its own copies of the values, and build copies primitives, so the builder can go on
     * being changed and reused without altering layouts it already built.
     */
    public static final class Builder {
        private double x;
        private double y;
        private double width;
        private double height;
        private int rows;
        private int columns;
        private int spacing;
        private int padding;
        private boolean enabled;

        /**
         * Private, so builders come only from create().
         */
        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder withX(double x) {
            this.x = x;
            return this;
        }

        public Builder withY(double y) {
            this.y = y;
            return this;
        }

        public Builder withWidth(double width) {
            this.width = width;
            return this;
        }

        public Builder withHeight(double height) {
            this.height = height;
            return this;
        }

        public Builder withRows(int rows) {
            this.rows = rows;
            return this;
        }

        public Builder withColumns(int columns) {
            this.columns = columns;
            return this;
        }

        public Builder withSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public Builder withPadding(int padding) {
            this.padding = padding;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        /**
         * Copies all nine fields; their order does not matter because no field depends on another.
         * Zero or negative sizes, rows or columns pass through unchanged.
         */
        public GridLayout build() {
            GridLayout gridLayout = new GridLayout();
            gridLayout.padding = this.padding;
            gridLayout.width = this.width;
            gridLayout.height = this.height;
            gridLayout.y = this.y;
            gridLayout.x = this.x;
            gridLayout.columns = this.columns;
            gridLayout.spacing = this.spacing;
            gridLayout.rows = this.rows;
            gridLayout.enabled = this.enabled;
            return gridLayout;
        }

        /**
         * Returns an independent builder holding the same nine values, so
         * copy().withRows(3).build() yields a three-row variant while this builder keeps its own
         * rows.
         */
        public Builder copy() {
            return create()
                    .withX(x)
                    .withY(y)
                    .withWidth(width)
                    .withHeight(height)
                    .withRows(rows)
                    .withColumns(columns)
                    .withSpacing(spacing)
                    .withPadding(padding)
                    .withEnabled(enabled);
        }
    }
}
