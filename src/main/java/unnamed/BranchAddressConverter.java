package unnamed;

/**
 * Re-base branch addresses according to actual code movements.
 */
public final class BranchAddressConverter implements CodeFilter {

  /** Encodes the branches if true, otherwise decodes. */
  public final boolean encoding;

  /** Stream position at which the next processed chunk starts. */
  public int position;

  /**
   * Constructs a branch address converter.
   *
   * @param encoding if true then relative branch targets are converted to absolute ones,
   *     if false then absolute targets are converted back to relative ones
   * @param initialPosition the initial position to assume, in case this chunk of code is not
   *     starting from the beginning of the stream
   */
  public BranchAddressConverter(boolean encoding, int initialPosition) {
    this.encoding = encoding;
    this.position = initialPosition;
  }

  @Override
  public int convert(byte[] buf, int offset, int len) {
    // This is the last offset where a whole 4-byte word fits. Trailing 1–3 bytes are left
    // unprocessed and not counted.
    int end = offset + len - 4;

    int i;
    for (i = offset; i <= end; i += 4) {
      // Branch instruction: top six bits 010010, the two low bits of the last byte equal 1.
      // The 24-bit target field is stored in the remaining bits.
      if ((buf[i] & 0xFC) == 0x48 && (buf[i + 3] & 3) == 1) {
        int pc = (buf[i] & 3) << 24 | (buf[i + 1] & 0xFF) << 16 |
                 (buf[i + 2] & 0xFF) << 8  |  buf[i + 3] & 0xFC;
        // Target stays word-aligned; at position 0x100 and word offset 8 the adjustment is 0x108.
        if (encoding)
          pc += position + i - offset;
        else
          pc -= position + i - offset;

        // Only the low 26 bits of pc are written back, and the two flag bits of the last byte are
        // kept.
        buf[i]     = (byte)(0x48 | pc >>> 24 & 3);
        buf[i + 1] = (byte)(pc >>> 16);
        buf[i + 2] = (byte)(pc >>> 8);
        buf[i + 3] = (byte)(pc | buf[i + 3] & 3);
      }
    }

    // Bytes consumed, a multiple of four: len 10 returns 8, and len under 4 returns 0.
    i -= offset;
    position += i;
    return i;
  }
}
