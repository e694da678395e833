/*
 * Holds row, column and cell spec arrays plus an integer limit and offset, filled by the nested
 * Builder. The Builder copies each array as it is set, and build() hands those arrays to a new
 * instance through the static setters, which store the reference without copying and return the
 * value they stored. Getters return fresh copies of the arrays, or null when unset, so editing a
 * returned array leaves the instance unchanged. Limit and offset default to zero and are never
 * range-checked.
 */
package unnamed;

import java.util.Arrays;

public class ArraySettings {

   public RowSpec[] rows;

   public ColumnSpec[] columns;
   public CellSpec[] cells;
   public int limit;
   public int offset;

   public static ColumnSpec[] setColumns(ArraySettings filterPredicate, ColumnSpec[] columns) {
      return filterPredicate.columns = columns;
   }

   public static int setLimit(ArraySettings filterPredicate, int a) {
      filterPredicate.limit = a;
      return a;
   }

   public static int setOffset(ArraySettings filterPredicate, int a) {
      filterPredicate.offset = a;
      return a;
   }

   public static RowSpec[] setRows(ArraySettings filterPredicate, RowSpec[] rows) {
      return filterPredicate.rows = rows;
   }

   public static CellSpec[] setCells(ArraySettings filterPredicate, CellSpec[] cellSpecs) {
      return filterPredicate.cells = cellSpecs;
   }

   public ColumnSpec[] getColumns() {
      // Arrays.copyOf copies only the array; the ColumnSpec objects inside are still shared with
      // this instance.
      return this.columns == null ? null : Arrays.copyOf(this.columns, this.columns.length);
   }

   public RowSpec[] getRows() {
      return this.rows == null ? null : Arrays.copyOf(this.rows, this.rows.length);
   }

   public CellSpec[] getCells() {
      return this.cells == null ? null : Arrays.copyOf(this.cells, this.cells.length);
   }

   public int getLimit() {
      return limit;
   }

   public int getOffset() {
      return offset;
   }

   public static final class Builder {

      public static Builder create() {
         return new Builder();
      }

      public int offset;

      public int limit;

      public RowSpec[] rowSpecs;

      public ColumnSpec[] columnSpecs;

      public CellSpec[] cellSpecs;

      public ArraySettings build() {
         ArraySettings filterPredicate = new ArraySettings();
         // The built instance receives the builder's own array objects, so later edits to the
         // public builder array fields show up in instances already built.
         ArraySettings.setColumns(filterPredicate, this.columnSpecs);
         ArraySettings.setLimit(filterPredicate, this.limit);
         ArraySettings.setOffset(filterPredicate, this.offset);
         ArraySettings.setRows(filterPredicate, this.rowSpecs);
         ArraySettings.setCells(filterPredicate, this.cellSpecs);
         return filterPredicate;
      }

      public Builder copy() {
         // Arrays are cloned so the new builder and this one can be changed independently; the
         // spec elements themselves stay shared.
         Builder builder = create().offset(this.offset).limit(this.limit);
         builder.rowSpecs = rowSpecs == null ? null : rowSpecs.clone();
         builder.columnSpecs = columnSpecs == null ? null : columnSpecs.clone();
         builder.cellSpecs = cellSpecs == null ? null : cellSpecs.clone();
         return builder;
      }

      public Builder columns(ColumnSpec[] columnSpecs) {
         // A null argument throws NullPointerException when its length is read.
         this.columnSpecs = Arrays.copyOf(columnSpecs, columnSpecs.length);
         return this;
      }

      public Builder rows(RowSpec[] rows) {
         this.rowSpecs = Arrays.copyOf(rows, rows.length);
         return this;
      }

      public Builder cells(CellSpec[] cells) {
         this.cellSpecs = Arrays.copyOf(cells, cells.length);
         return this;
      }

      public Builder limit(int a) {
         this.limit = a;
         return this;
      }

      public Builder offset(int a) {
         this.offset = a;
         return this;
      }
   }
}
