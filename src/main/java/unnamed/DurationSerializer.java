/*
 * Serializes a duration as a string through encodeString and reads it back with decodeString.
 * serialize unwraps the boxed Duration to a long for writeDuration, and deserialize boxes the long
 * returned by readDuration.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;

@PublishedApi
public final class DurationSerializer implements KSerializer {
    @NotNull
    public static final DurationSerializer INSTANCE = new DurationSerializer();
    @NotNull
    public static final SerialDescriptor descriptor;

    @Override
    @NotNull
    public SerialDescriptor getDescriptor() {
        return descriptor;
    }

    public void writeDuration(@NotNull Encoder encoder, long duration) {
        encoder.encodeString(kotlin.time.Duration.f0(duration));
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
        this.writeDuration(encoder, ((kotlin.time.Duration) value).m0());
    }

    public long readDuration(@NotNull Decoder decoder) {
        return kotlin.time.Duration.b.V(decoder.decodeString());
    }

    @Override
    public Object deserialize(Decoder decoder) {
        return kotlin.time.Duration.i(this.readDuration(decoder));
    }

    static {
        // Registered under the name kotlin.time.Duration with the string kind, so formats treat
        // the value as a primitive string.
        descriptor = new PrimitiveDurationDescriptor("kotlin.time.Duration", PrimitiveKind.StringDescriptorKind.INSTANCE);
    }
}
