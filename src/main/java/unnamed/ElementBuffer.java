/*
 * Keeps up to capacity replacement arrays in slots that line up with positions of a source array.
 * totalSize gives the length that packInto's output will have. packInto copies the source,
 * swapping each filled slot's single position for that slot's element, whose length subclasses
 * report through sizeOf.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public abstract class ElementBuffer<T> {
   public int count;
   public final int capacity;
   @NotNull
   public final T[] items;

   public ElementBuffer(int capacity) {
      this.capacity = capacity;
      this.items = (T[])(new Object[capacity]);
   }

   public static void noOp() {
   }

   public final void add(@NotNull T item) {
      // Slots fill in order from 0. Adding past capacity throws ArrayIndexOutOfBoundsException.
      this.items[this.count++] = item;
   }

   public final int getCount() {
      return this.count;
   }

   public abstract int sizeOf(@NotNull T element);

   public final void setCount(int count) {
      this.count = count;
   }

   // Empty slots count as one unit, filled slots as the size of their element.
   public final int totalSize() {
      int last = this.capacity - 1;
      int total = 0;
      if(last >= 0) {
         int i = 0;
         while(true) {
            T element = this.items[i];
            // With capacity 3 and only slot 1 holding an element of size 4, the total is 1 + 4 + 1
            // = 6.
            total += element != null ? sizeOf(element) : 1;
            if(i == last) {
               return total;
            }

            i++;
         }
      }

      return total;
   }

   // Copies source into dest, replacing every slot that holds an element with that element's contents.
   @NotNull
   public final T packInto(@NotNull T source, @NotNull T dest) {
      int last = this.capacity - 1;
      int runStart = 0;
      int off;
      if(last >= 0) {
         int i = 0;
         runStart = 0;
         off = 0;
         while(true) {
            T element = this.items[i];
            if(element != null) {
               // Flushes the run of untouched source positions before this slot. For example, if
               // slots 0 and 1 are empty and slot 2 is filled, source[0..1] is copied before slot
               // 2's element.
               if(runStart < i) {
                  int chunk = i - runStart;
                  System.arraycopy(source, runStart, dest, off, chunk);
                  off += chunk;
               }

               int size = sizeOf(element);
               System.arraycopy(element, 0, dest, off, size);
               off += size;
               runStart = i + 1;
            }

            if(i == last) {
               break;
            }

            i++;
         }
      } else {
         off = 0;
      }

      int capacity = this.capacity;
      // Copies the tail after the last filled slot. With no filled slots, this copies the first
      // capacity positions of source unchanged.
      if(runStart < capacity) {
         System.arraycopy(source, runStart, dest, off, capacity - runStart);
      }

      return dest;
   }
}
