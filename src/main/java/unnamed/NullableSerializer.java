/*
 * Wraps another serializer so values may be null. A null is written and read as a single null
 * marker; anything else is written as a not-null mark followed by the wrapped serializer's output.
 */
package unnamed;

import kotlin.PublishedApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PublishedApi
public final class NullableSerializer<T> implements qe1<T> {
    @NotNull
    public final i73 descriptor;
    @NotNull
    public final qe1<T> serializer;

    @Override
    public void serialize(@NotNull zf0 encoder, @Nullable T value) {
        if (value != null) {
            encoder.encodeNotNullMark();
            encoder.encodeSerializableValue((y73) this.serializer, value);
            return;
        }
        encoder.encodeNull();
    }

    @Override
    @Nullable
    public T deserialize(@NotNull g50 decoder) {
        // Reads the mark first, mirroring serialize, and uses the inner serializer only when the
        // mark says a value follows.
        return decoder.decodeNotNullMark() ? (T) decoder.decodeSerializableValue((db0) this.serializer) : (T) decoder.decodeNull();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Equality needs the exact class NullableSerializer, not a subclass, and depends only on
        // the wrapped serializer, which keeps it consistent with hashCode.
        return this == obj || ((obj != null ? obj.getClass() : null) == NullableSerializer.class && c91.g(this.serializer, ((NullableSerializer) obj).serializer));
    }

    @Override
    public int hashCode() {
        return this.serializer.hashCode();
    }

    public NullableSerializer(@NotNull qe1<T> serializer) {
        this.serializer = serializer;
        this.descriptor = new j73(serializer.getDescriptor());
    }

    @Override
    @NotNull
    public i73 getDescriptor() {
        return this.descriptor;
    }
}
