/*
 * Adapts java.util.zip.CRC32 to the Digest base class. update feeds bytes into the running
 * checksum, and digest emits the 32-bit value as four bytes.
 */
package unnamed;

import java.util.zip.CRC32;

public class Crc32Digest extends Digest {
   public final CRC32 crc = new CRC32();

   public Crc32Digest() {
      this.digestLength = 4;
      this.algorithm = "CRC32";
   }

   // Returns the checksum as 4 little-endian bytes and resets the state.
   @Override
   public byte[] digest() {
      long value = this.crc.getValue();
      byte[] digest = new byte[4];
      // Byte 0 takes the lowest 8 bits, so the value 0x12345678 yields the bytes 78 56 34 12.
      digest[0] = (byte)((int)value);
      digest[1] = (byte)((int)(value >>> 8));
      digest[2] = (byte)((int)(value >>> 16));
      digest[3] = (byte)((int)(value >>> 24));
      this.crc.reset();
      return digest;
   }

   @Override
   public void update(byte[] data, int offset, int length) {
      this.crc.update(data, offset, length);
   }
}
