/*
 * Reads and writes a visual sample entry box. The box is a fixed 78-byte block of video fields
 * (data reference index, width and height, resolutions, frame count, compressor name, depth),
 * followed by child boxes that the container code handles. parse fills the public fields from
 * those 78 bytes, then passes the rest of the box to initContainer through a data source that ends
 * at this box's end. getBox writes the header, the same 78-byte layout and then the children, and
 * getSize adds these parts together. Both constructors set a resolution of 72, one frame, depth
 * 24, an empty name and three zero pre-defined words.
 */
package unnamed;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public final class VisualSampleEntry extends AbstractBox implements ParsableBox {
    public static final String CODEC_DRMI = "drmi";
    public static final String CODEC_HVC1 = "hvc1";
    public static final String CODEC_HEV1 = "hev1";
    public static final String CODEC_ENCV = "encv";
    public static final String CODEC_MP4V = "mp4v";
    public static final String CODEC_S263 = "s263";
    public static final String CODEC_AVC1 = "avc1";
    public static final String CODEC_AVC3 = "avc3";
    public String compressorname;
    public int depth;
    public double horizontalResolution;
    public int frameCount;
    public int height;
    public double verticalResolution;
    public int width;
    /**
     * Holds the three 32-bit pre-defined words, which parse reads and getBox writes back, so they
     * round-trip unchanged.
     */
    public long[] predefined;

    /**
     * Width and height stay 0 until they are set or parsed.
     */
    public VisualSampleEntry(String type) {
        super(type);
        horizontalResolution = 72;
        verticalResolution = 72;
        frameCount = 1;
        compressorname = "";
        depth = 24;
        predefined = new long[3];

    }

    /**
     * Same defaults as the typed constructor, with the box type fixed to avc1.
     */
    public VisualSampleEntry() {
        super("avc1");
        horizontalResolution = 72;
        verticalResolution = 72;
        frameCount = 1;
        compressorname = "";
        depth = 24;
        predefined = new long[3];

    }

    /**
     * Gets compressor name.
     *
     * @return the compressor name
     */
    public String getCompressorName() {
        return compressorname;
    }

    /**
     * Gets depth.
     *
     * @return the depth
     */
    public int getDepth() {
        return depth;
    }

    /**
     * Gets frame count.
     *
     * @return the frame count
     */
    public int getFrameCount() {
        return frameCount;
    }

    /**
     * Gets height.
     *
     * @return the height
     */
    public int getHeight() {
        return height;
    }

    /**
     * Gets horizontal resolution.
     *
     * @return the horizontal resolution
     */
    public double getHorizontalResolution() {
        return horizontalResolution;
    }

    /**
     * Gets vertical resolution.
     *
     * @return the vertical resolution
     */
    public double getVerticalResolution() {
        return verticalResolution;
    }

    /**
     * Gets width.
     *
     * @return the width
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets compressor name.
     *
     * @param compressorName the compressor name
     */
    public void setCompressorName(String compressorName) {
        this.compressorname = compressorName;
    }

    /**
     * Sets depth.
     *
     * @param depth the depth
     */
    public void setDepth(int depth) {
        this.depth = depth;
    }

    /**
     * Sets frame count.
     *
     * @param frameCount the frame count
     */
    public void setFrameCount(int frameCount) {
        this.frameCount = frameCount;
    }

    /**
     * Sets height.
     *
     * @param height the height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Sets horizontal resolution.
     *
     * @param horizontalResolution the horizontal resolution
     */
    public void setHorizontalResolution(double horizontalResolution) {
        this.horizontalResolution = horizontalResolution;
    }

    /**
     * Sets type.
     *
     * @param type the type
     */
    public void setType(String type) {
        // Replaces the type string held in the base box.
        this.type = type;
    }

    /**
     * Sets vertical resolution.
     *
     * @param verticalResolution the vertical resolution
     */
    public void setVerticalResolution(double verticalResolution) {
        this.verticalResolution = verticalResolution;
    }

    /**
     * Sets width.
     *
     * @param width the width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        // Layout: 6 leading bytes, reference index 2, two zero words 4, pre-defined 12, width and
        // height 4, resolutions 8, reserved 4, frame count 2, name area 32, depth 2 and final word
        // 2, for a total of 78.
        ByteBuffer byteBuffer = ByteBuffer.allocate(78);
        ((Buffer) byteBuffer).position(6);
        // Position 6 skips the six leading bytes, which stay zero because allocate zero-fills the
        // buffer.
        Mp4Writer.writeUInt16(byteBuffer, dataReferenceIndex);
        Mp4Writer.writeUInt16(byteBuffer, 0);
        Mp4Writer.writeUInt16(byteBuffer, 0);
        Mp4Writer.writeUInt32(byteBuffer, predefined[0]);
        Mp4Writer.writeUInt32(byteBuffer, predefined[1]);
        Mp4Writer.writeUInt32(byteBuffer, predefined[2]);
        Mp4Writer.writeUInt16(byteBuffer, getWidth());
        Mp4Writer.writeUInt16(byteBuffer, getHeight());
        // Resolutions are written as 16.16 fixed point, so 72 becomes 72 in the high 16 bits and 0
        // in the low 16 bits.
        Mp4Writer.writeFixedPoint1616(byteBuffer, getHorizontalResolution());
        Mp4Writer.writeFixedPoint1616(byteBuffer, getVerticalResolution());
        Mp4Writer.writeUInt32(byteBuffer, 0L);
        Mp4Writer.writeUInt16(byteBuffer, getFrameCount());
        // The name area is one length byte followed by 31 bytes of name and zero padding. The
        // encoded name must fit in 31 bytes, or the 78-byte buffer cannot hold it.
        Mp4Writer.writeUInt8(byteBuffer, PascalStrings.encodedLength(getCompressorName()));
        byteBuffer.put(PascalStrings.encode(getCompressorName()));
        // Pads from the encoded length up to 31; for example, a 4-byte name gets 27 zero bytes.
        for (int i = PascalStrings.encodedLength(getCompressorName()); i < 31; i++) {
            byteBuffer.put((byte) 0);
        }


        Mp4Writer.writeUInt16(byteBuffer, getDepth());
        // The last field is written as 65535, the all-ones 16-bit value, which parse reads and
        // discards.
        Mp4Writer.writeUInt16(byteBuffer, 65535);

        // rewind moves back to position 0, so all 78 bytes are written, including the six leading
        // zeros. The child boxes are written after them.
        writableByteChannel.write((ByteBuffer) ((Buffer) byteBuffer).rewind());
        writeContainer(writableByteChannel);
    }

    @Override
    public long getSize() {
        long s = getContainerSize();
        long t = 78 + s;
        // Uses a 16-byte header when largeBox is set, or when the total with an 8-byte header
        // would reach 2^32; otherwise it uses 8. For example, 100 bytes of children give 78 + 100
        // + 8 = 186.
        return t + ((largeBox || (t + 8) >= 1L << 32) ? 16 : 8);
    }

    @Override
    public void parse(DataSource dataSource, ByteBuffer header, long contentSize, ParseContext parseContext) throws IOException {
        // end is the offset just past this box's content. It bounds child parsing, and the
        // children are given contentSize - 78 bytes.
        final long end = dataSource.position() + contentSize;
        ByteBuffer sh = ByteBuffer.allocate(78);
        dataSource.read(sh);
        ((Buffer) sh).position(6);                                    // Skip garbage & reserved
        dataReferenceIndex = MediaReader.readUInt16(sh);
        MediaReader.readUInt16(sh);                                   // pre defined & reserved
        MediaReader.readUInt16(sh);                                    // pre defined
        predefined[0] = MediaReader.readUInt32(sh);
        predefined[1] = MediaReader.readUInt32(sh);
        predefined[2] = MediaReader.readUInt32(sh);
        width = MediaReader.readUInt16(sh);
        height = MediaReader.readUInt16(sh);
        horizontalResolution = MediaReader.readFixedPoint1616(sh);
        verticalResolution = MediaReader.readFixedPoint1616(sh);
        MediaReader.readUInt32(sh);                                   // reserved
        frameCount = MediaReader.readUInt16(sh);
        int compressornameLength = MediaReader.readUInt8(sh);
        // A length byte above 31 is clamped so that the read stays inside the name area. For
        // example, a length of 40 reads 31 bytes and skips none.
        if (compressornameLength > 31) {
            compressornameLength = 31;
        }
        byte[] name = new byte[compressornameLength];
        sh.get(name);
        compressorname = PascalStrings.decode(name);
        // Skips the rest of the 31-byte area so that depth is read at its fixed offset; for
        // example, a 10-byte name skips 21 bytes.
        if (compressornameLength < 31) {
            sh.get(new byte[31 - compressornameLength]);
        }

        depth = MediaReader.readUInt16(sh);
        MediaReader.readUInt16(sh);  // reserved = -1
        // config
        initContainer(
                new DataSource() {

                    @Override
                    public int read(ByteBuffer byteBuffer) throws IOException {
                        // Reports end of data once the parent source reaches this box's end, which
                        // stops child parsing at the box boundary.
                        if (end == dataSource.position()) {
                            return -1;
                        } else if (byteBuffer.remaining() > end - dataSource.position()) {
                            // When more is requested than remains, only the remaining bytes are
                            // read into a temporary buffer and copied, so reads never run into the
                            // next box. For example, 100 bytes requested with 30 left reads 30 and
                            // returns 30.
                            ByteBuffer bb = ByteBuffer.allocate(BufferUtil.toInt(end - dataSource.position()));
                            dataSource.read(bb);
                            byteBuffer.put((ByteBuffer) ((Buffer) bb).rewind());
                            return bb.capacity();
                        } else {
                            return dataSource.read(byteBuffer);
                        }
                    }

                    @Override
                    public void position(long l) throws IOException {
                        dataSource.position(l);
                    }

                    @Override
                    public void close() throws IOException {
                        dataSource.close();
                    }

                    @Override
                    public ByteBuffer map(long l, long l1) throws IOException {
                        return dataSource.map(l, l1);
                    }

                    @Override
                    public long transferTo(long l, long l1, WritableByteChannel writableByteChannel) throws IOException {
                        return dataSource.transferTo(l, l1, writableByteChannel);
                    }

                    @Override
                    public long position() throws IOException {
                        return dataSource.position();
                    }

                    @Override
                    public long size() throws IOException {
                        // Reports the end offset as the size, so the child parser sees the stream
                        // as ending at this box's boundary.
                        return end ;
                    }

                }
                , contentSize - 78, parseContext);
    }


}
