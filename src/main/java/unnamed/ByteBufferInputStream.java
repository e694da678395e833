/*
 * Exposes the remaining bytes of a ByteBuffer as an InputStream. Each read advances the buffer's
 * own position, so anyone else holding the buffer sees what was consumed.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteBufferInputStream extends InputStream {
    public final ByteBuffer buffer;

    public ByteBufferInputStream(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int read() throws IOException {
        // 数据已经读取完毕
        if (!this.buffer.hasRemaining()) {
            return (-1);
        }
        // Masking with 0xFF turns a signed byte such as -1 into 255, which keeps -1 free to mean
        // end of stream.
        return (this.buffer.get() & 0xFF);
    }

    @Override
    public int available() {
        return this.buffer.remaining();
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int realNum;
        // 数据已经读取完毕
        if (!this.buffer.hasRemaining()) {
            return (-1);
        }
        // A short buffer gives a short read: asking for 10 with 4 left copies and returns 4.
        realNum = Math.min(len, this.buffer.remaining());
        this.buffer.get(b, off, realNum);
        return realNum;
    }
}
