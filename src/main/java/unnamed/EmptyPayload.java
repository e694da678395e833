/*
 * A Digest named "None" with length 0, whose toBytes yields an empty array and whose write ignores
 * its input.
 */
package unnamed;

public class EmptyPayload extends Digest {

    public EmptyPayload() {
        super();
        this.name = "None";
        this.length = 0;
    }

    @Override
    public byte[] toBytes() {
        return new byte[0];
    }

    @Override
    public void write(byte[] buffer, int start, int size) {

    }
}
