package unnamed;

/**
 * Reflected CRC-64 with an all-ones start and inverted output; one table lookup per input byte.
 */
public class Crc64 extends IntegrityCheck {
    /**
     * The CRC-64 polynomial in reversed form (0xC96C_5795_D787_0F42).
     */
    public static final long POLYNOMIAL = 0xC96C_5795_D787_0F42L;

    /**
     * A table of values used to calculate CRC64s. This is calculated on class
     * load with {@link #POLYNOMIAL} to avoid recalculating it for every
     * instance.
     */
    public static final long[] crcTable = new long[256];
    static {
        for (int crc = 0; crc < crcTable.length; crc++) {
            // Each entry is one byte value pushed through 8 bit steps, low bit first.
            long value = crc;
            for (int i = 0; i < 8; i++) {
                long bit = value & 1;
                value = value >>> 1;
                if (bit == 1) {
                    value ^= POLYNOMIAL;
                }
            }
            crcTable[crc] = value;
        }
    }

    public long crc;

    public Crc64() {
        this.crc = 0xFFFF_FFFF_FFFF_FFFFL;
        size = 8;
        name = "CRC64";
    }

    @Override
    public byte[] finish() {
        long value = ~this.crc;

        // Resets the CRC for future calculations
        this.crc = 0xFFFF_FFFF_FFFF_FFFFL;

        byte[] checksum = new byte[8];
        for (int i = 0; i < checksum.length; i++) {
            // Java's casts chop off the most significant bits.
            // Shift in order to get the nth byte and then chop off the rest.
            checksum[i] = (byte) (value >> (8 * i));
        }
        return checksum;
    }

    @Override
    public void update(byte[] data, int offset, int length) {
        for (int i = offset; i < offset + length; i++) {
            // The low byte of crc xored with the input picks the entry; & 0xFF keeps the index in
            // 0..255. Bytes outside the data array throw.
            crc = crcTable[((byte) crc ^ data[i]) & 0xFF] ^ (crc >>> 8);
        }
    }
}
