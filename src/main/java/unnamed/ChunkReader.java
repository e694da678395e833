/*
 * Reads one 8-byte entry by index. The buffer takes the header's byte order, and the position is
 * dataOffset plus index times entrySize plus a fixed 44. For example, dataOffset 100, entrySize 16
 * and index 2 read at 176. Whatever readAt returns becomes this entry's data.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkReader extends ChunkFormat.ChunkEntry {
    public ChunkReader(final ChunkParser chunkParser, final ChunkFormat.ChunkHeader chunkHeader, final int i2) throws IOException {
        ByteBuffer byteBufferAllocate = ByteBuffer.allocate(8);
        byteBufferAllocate.order(chunkHeader.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.data = chunkParser.readAt(byteBufferAllocate, chunkHeader.dataOffset + (i2 * chunkHeader.entrySize) + 44L);
    }
}
