/*
 * Feeds primitives and byte arrays into a running MurmurHash3 state through the Checksum
 * interface. The primitive update methods lay their values out as little-endian bytes after any 0
 * to 3 pending bytes; each time four bytes are complete, mixBlock folds them into h1, and length
 * counts every byte fed. getValue mixes the pending bytes and the length into a copy of h1 and
 * finalizes it without changing the state, so it can be read mid-stream and updating may continue.
 * reset returns to the seed.
 */
package unnamed;

import java.util.zip.Checksum;

/**
 * Incremental 32-bit MurmurHash3; bytes that do not yet fill a 4-byte block are kept in {@code buffer}.
 */
public class Murmur3Hasher implements Checksum {
   /**
    * Total bytes fed since construction or reset; mixed in by getValue.
    */
   public int length;
   /**
    * Pending byte count, 0 to 3; buffer is ignored when it is 0, which is why reset does not need
    * to clear buffer.
    */
   public int bufferSize;
   /**
    * Pending bytes are packed from the lowest byte up; bytes above bufferSize must be zero because
    * later updates OR into them.
    */
   public int buffer;
   public int h1;
   public final int seed;
   public static final int MULT_C1 = -862048943;
   public static final int MULT_C2 = 461845907;
   /**
    * Shared reader that update(byte[], int, int) uses to load each whole 4-byte block as one int.
    */
   public static ByteReader byteReader = ByteReader.getInstance();

   @Override
   public long getValue() {
      int hash = this.h1;
      // Pending 1 to 3 bytes are mixed as a partial block, without the h1 rotation and multiply
      // that full blocks get.
      if (this.bufferSize > 0) {
         int block = this.buffer * -862048943;
         hash ^= (block << 15 | block >>> 17) * 461845907;
      }

      // Without the length, inputs differing only by trailing zero bytes would hash the same,
      // since a zero partial block XORs in nothing.
      hash ^= this.length;
      hash = (hash ^ hash >>> 16) * -2048144789;
      hash = (hash ^ hash >>> 13) * -1028477387;
      // The mask keeps the 32-bit result unsigned inside the long; for example hash -1 becomes
      // 4294967295.
      return (long)(hash ^ hash >>> 16) & 4294967295L;
   }

   @Override
   public void reset() {
      this.h1 = this.seed;
      this.length = 0;
      this.bufferSize = 0;
   }

   public final void mixBlock(int block) {
      int mixed = block * -862048943;
      mixed = mixed << 15 | mixed >>> 17;
      this.h1 ^= mixed * 461845907;
      // After the scrambled block is XORed in, h1 is rotated left by 13, multiplied by 5 and
      // offset by a constant.
      this.h1 = (this.h1 << 13 | this.h1 >>> 19) * 5 - 430675100;
   }

   @Override
   public void update(int value) {
      // Only the low 8 bits of value are used, as Checksum expects for update(int).
      switch(this.bufferSize) {
         case 0:
            this.buffer = value & 255;
            this.bufferSize = 1;
            break;
         case 1:
            this.buffer |= (value & 255) << 8;
            this.bufferSize = 2;
            break;
         case 2:
            this.buffer |= (value & 255) << 16;
            this.bufferSize = 3;
            break;
         case 3:
            this.buffer |= (value & 255) << 24;
            // The fourth byte completes the block, which is mixed; the buffer then starts empty
            // again.
            this.mixBlock(this.buffer);
            this.bufferSize = 0;
      }

      ++this.length;
   }

   public void updateBoolean(boolean value) {
      this.update(value ? 1 : 0);
   }

   /**
    * Hashes the raw IEEE bits; doubleToLongBits maps every NaN to one pattern, while 0.0 and -0.0
    * still differ.
    */
   public void updateDouble(double value) {
      this.updateLong(Double.doubleToLongBits(value));
   }

   public void updateFloat(float value) {
      this.updateInt(Float.floatToIntBits(value));
   }

   public void updateInt(int value) {
      // Four bytes always complete exactly one block and leave bufferSize unchanged; for example,
      // with 1 pending byte the int's low 3 bytes finish the block and its top byte becomes the
      // single pending byte.
      switch(this.bufferSize) {
         case 0:
            this.mixBlock(value);
            break;
         case 1:
            this.mixBlock(this.buffer |= (value & 16777215) << 8);
            this.buffer = value >>> 24;
            break;
         case 2:
            this.mixBlock(this.buffer |= (value & '\uffff') << 16);
            this.buffer = value >>> 16;
            break;
         case 3:
            this.mixBlock(this.buffer |= (value & 255) << 24);
            this.buffer = value >>> 8;
      }

      this.length += 4;
   }

   public void updateInts(int... values) {
      int index;
      int count;
      // Aligned fast path: each int is one whole block, so no buffering is needed.
      if (this.bufferSize == 0) {
         for(index = 0; index < values.length; ++index) {
            count = values[index];
            this.mixBlock(count);
         }

         this.length += values.length * 4;
      } else {
         count = values.length;

         for(index = 0; index < count; ++index) {
            this.updateInt(values[index]);
         }
      }

   }

   public void updateLong(long value) {
      // Eight bytes complete two blocks and leave bufferSize unchanged, with the long's top
      // bufferSize bytes becoming the new pending bytes.
      switch(this.bufferSize) {
         case 0:
            this.mixBlock((int)value);
            this.mixBlock((int)(value >>> 32));
            break;
         case 1:
            this.mixBlock(this.buffer = (int)((long)this.buffer | (value & 16777215L) << 8));
            this.mixBlock((int)(value >>> 24));
            this.buffer = (int)(value >>> 56);
            break;
         case 2:
            this.mixBlock(this.buffer = (int)((long)this.buffer | (value & 65535L) << 16));
            this.mixBlock((int)(value >>> 16));
            this.buffer = (int)(value >>> 48);
            break;
         case 3:
            this.mixBlock(this.buffer = (int)((value & 255L) << 24 | (long)this.buffer));
            this.mixBlock((int)(value >>> 8));
            this.buffer = (int)(value >>> 40);
            break;
      }

      this.length += 8;
   }

   public void updateLongs(long... values) {
      int index;
      int count;
      if (this.bufferSize == 0) {
         for(index = 0; index < values.length; ++index) {
            long value = values[index];
            this.mixBlock((int)value);
            this.mixBlock((int)(value >>> 32));
         }

         this.length += values.length * 8;
      } else {
         count = values.length;

         for(index = 0; index < count; ++index) {
            this.updateLong(values[index]);
         }
      }

   }

   public void updateShort(short value) {
      switch(this.bufferSize) {
         case 0:
            this.buffer = value & '\uffff';
            this.bufferSize = 2;
            break;
         case 1:
            this.buffer |= (value & '\uffff') << 8;
            this.bufferSize = 3;
            break;
         case 2:
            this.mixBlock(this.buffer = (value & '\uffff') << 16 | this.buffer);
            this.bufferSize = 0;
            break;
         // Only the low byte fits; for example, with 3 pending bytes and 0x1234, 0x34 completes
         // the block and 0x12 stays pending with bufferSize 1.
         case 3:
            this.buffer |= (value & 255) << 24;
            this.mixBlock(this.buffer);
            this.buffer = value >> 8 & 255;
            this.bufferSize = 1;
      }

      this.length += 2;
   }

   public void updateShorts(short... values) {
      int count = values.length;
      byte start = 0;
      // An empty array changes nothing, not even length.
      if (count > 0) {
         // Even pending counts keep shorts on 2-byte boundaries, so they can be packed in pairs;
         // odd counts fall back to one short at a time.
         switch(this.bufferSize) {
            case 0:
            case 2:
               int index = start;
               count = values.length;
               if (this.bufferSize == 2) {
                  this.buffer |= (values[0] & '\uffff') << 16;
                  this.mixBlock(this.buffer);
                  this.bufferSize = 0;
                  index = 1;
                  count = values.length - 1;
               }

               // Rounds the remaining count down to even; for example 5 shorts from index 0 give
               // pairEnd 4, two blocks, and values[4] buffered.
               int pairEnd = (count & -2) + index;

               for(; index < pairEnd; index += 2) {
                  int low = values[index] & '\uffff';
                  int high = values[index + 1] & '\uffff';
                  // The earlier short takes the low half, matching little-endian byte order.
                  this.mixBlock(high << 16 | low);
               }

               if (pairEnd < values.length) {
                  this.buffer = values[pairEnd] & '\uffff';
                  this.bufferSize = 2;
               }

               this.length += values.length * 2;
               return;
            case 1:
            case 3:
               count = values.length;

               for(int i = start; i < count; ++i) {
                  this.updateShort(values[i]);
               }

               return;
         }
      }

   }

   @Override
   public void update(byte[] bytes, int offset, int count) {
      // Feeds single bytes until the buffer is empty, so the block loop starts on a block
      // boundary.
      while(this.bufferSize != 0 && count > 0) {
         this.update(bytes[offset]);
         --count;
         ++offset;
      }

      int remainder = count & 3;
      // Example: bufferSize 2 and count 9 drain 2 bytes, leaving 7, so one block is read and 3
      // bytes are buffered.
      int blockEnd = count + offset - remainder;

      for(int position = offset; position < blockEnd; position += 4) {
         this.mixBlock(byteReader.readInt(bytes, position));
      }

      // Only the block bytes are added here; the drained and trailing bytes are counted by
      // update(int).
      this.length += blockEnd - offset;

      for(int index = 0; index < remainder; ++index) {
         this.update(bytes[blockEnd + index]);
      }

   }

   @Override
   public void update(byte[] bytes) {
      this.update(bytes, 0, bytes.length);
   }

   public Murmur3Hasher(int seed) {
      this.seed = seed;
      this.h1 = seed;
   }

   public Murmur3Hasher() {
      this(0);
   }
}
