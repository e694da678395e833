/*
 * Collects an unknown number of objects in a linked list of full chunks whose lengths grow, then
 * flattens them into one list or array. A caller starts with getScratchArray or copyToScratch,
 * fills that array, and when it is full hands it to appendChunk, which links it in and returns a
 * bigger empty array to keep filling. The flattening methods take the last, partly filled array
 * with its count, copy every chunk and then that prefix, and end with recycle, which empties the
 * list and keeps the tail chunk as the next scratch array.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.List;

public final class ChunkedObjectBuffer {
   public static final int MAX_CHUNK_SIZE = 16384;
   public static final int MAX_GROWTH_THRESHOLD = 262144;
   /**
    * Chunks handed to appendChunk, in order; each is counted at its full length, so each must be
    * completely filled.
    */
   public ChunkNode<Object[]> head;
   public ChunkNode<Object[]> tail;
   /**
    * Sum of the lengths of the linked chunks, not counting the caller's current partial array.
    */
   public int size;
   /**
    * Array reused as the first chunk of the next run; after recycle it is the previous tail chunk
    * and still holds its old elements.
    */
   public Object[] scratch;

   public int size() {
      return this.size;
   }

   public void copyToList(Object[] lastChunk, int lastCount, List<Object> output) {
      ChunkNode node = this.head;

      int index;
      int chunkLength;
      for(; node != null; node = node.getNext()) {
         Object[] chunk = (Object[])node.getValue();
         chunkLength = chunk.length;

         for(index = 0; index < chunkLength; ++index) {
            output.add(chunk[index]);
         }
      }

      chunkLength = lastCount;

      for(index = 0; index < chunkLength; ++index) {
         output.add(lastChunk[index]);
      }

      this.recycle();
   }

   public Object[] toArray(Object[] lastChunk, int lastCount) {
      int total = this.size + lastCount;
      Object[] result = new Object[total];
      this.copyInto(result, total, lastChunk, lastCount);
      this.recycle();
      return result;
   }

   public <T> T[] toTypedArray(Object[] lastChunk, int lastCount, Class<T> type) {
      int total = this.size + lastCount;
      // Array.newInstance gives the result the runtime component type, so the cast to T[] at the
      // end holds.
      Object[] result = (Object[])Array.newInstance(type, total);
      this.copyInto(result, total, lastChunk, lastCount);
      this.recycle();
      return (T[])result;
   }

   public final void copyInto(Object target, int expected, Object[] lastChunk, int lastCount) {
      ChunkNode node = this.head;

      int offset = 0;
      for(; node != null; node = node.getNext()) {
         Object[] chunk = (Object[])node.getValue();
         int chunkLength = chunk.length;
         System.arraycopy(chunk, 0, target, offset, chunkLength);
         offset += chunkLength;
      }

      System.arraycopy(lastChunk, 0, target, offset, lastCount);
      int copied = offset + lastCount;
      // A mismatch means size no longer agrees with the linked chunks; it is passed to
      // ErrorReporter.report instead of being thrown here.
      if (copied != expected) {
         ErrorReporter.report("Should have gotten ", expected, " entries, got ", copied);
      }
   }

   public int scratchCapacity() {
      Object[] current = this.scratch;
      int capacity;
      if (current == null) {
         capacity = 0;
      } else {
         capacity = current.length;
      }

      return capacity;
   }

   public Object[] getScratchArray() {
      // Recycles first, so any chunks still linked are dropped and the old tail becomes the
      // scratch array.
      this.recycle();
      Object[] current = this.scratch;
      Object[] result = current;
      if (current == null) {
         result = new Object[12];
         this.scratch = result;
      }

      return result;
   }

   public Object[] copyToScratch(Object[] source, int count) {
      this.recycle();
      Object[] current = this.scratch;
      if (current == null || current.length < count) {
         // Grows to at least 12 slots; for example count 5 gives 12 and count 40 gives 40.
         this.scratch = new Object[Math.max(12, count)];
      }

      System.arraycopy(source, 0, this.scratch, 0, count);
      return this.scratch;
   }

   public Object[] appendChunk(Object[] chunk) {
      ChunkNode<Object[]> node = new ChunkNode<>(chunk, null);
      if (this.head == null) {
         this.tail = node;
         this.head = node;
      } else {
         this.tail.setNext(node);
         this.tail = node;
      }

      // Next chunk doubles while small, then grows by a quarter
      int nextLength = chunk.length;
      this.size += nextLength;
      // Example: length 12 gives 24, 16384 gives 20480, and 262144 or more stays the same.
      if (nextLength < 16384) {
         nextLength += nextLength;
      } else if (nextLength < 262144) {
         nextLength += nextLength >> 2;
      }

      return new Object[nextLength];
   }

   public void recycle() {
      ChunkNode<Object[]> last = this.tail;
      if (last != null) {
         this.scratch = last.getValue();
      }

      this.tail = null;
      this.head = null;
      this.size = 0;
   }
}
