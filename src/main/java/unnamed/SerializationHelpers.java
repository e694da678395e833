/*
 * Static helpers that encode and decode values with a BinaryFormat or a StringFormat. Each
 * getClass() call on an argument acts only as a null check that throws NullPointerException.
 * Methods given no serializer look one up with SerializerLookup.findSerializer, passing the
 * format's serializers module and null. For binary formats, the string variants go through
 * TextCodec.Default: decoding turns the text into bytes first, and encoding turns the encoded
 * bytes into text.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializationHelpers {
    public static final <T> T decodeFromByteArray(@NotNull BinaryFormat format, @NotNull byte array[]) {
        format.getClass();
        array.getClass();
        DeserializationStrategy deserializer = (DeserializationStrategy) SerializerLookup.findSerializer(format.getSerializersModule(), null);
        // The result is cast to T unchecked, so a type mismatch only shows where the caller uses
        // it.
        return (T) format.decode(deserializer, array);
    }

    public static final <T> T decodeFromStringWith(@NotNull BinaryFormat format, @NotNull DeserializationStrategy<? extends T> deserializer ,
             @NotNull String string) {
        format.getClass();
        deserializer.getClass();
        string.getClass();
        return format.decode(deserializer, TextCodec.Default.decode(string));
    }

    public static final <T> T decodeFromStringInferred(@NotNull BinaryFormat format,  @NotNull String string) {
        format.getClass();
        string.getClass();
        DeserializationStrategy deserializer = (DeserializationStrategy) SerializerLookup.findSerializer(format.getSerializersModule(), null);
        // Uses the same lookup as the byte-array decoder, then leaves the text step to
        // decodeFromStringWith.
        return (T) decodeFromStringWith(format, deserializer, string);
    }

    public static final <T> T decodeFromStringByDecoder(@NotNull StringFormat format, @NotNull String string) {
        format.getClass();
        string.getClass();
        DeserializationStrategy deserializer = (DeserializationStrategy) SerializerLookup.findSerializer(format.getSerializersModule(), null);
        return (T) format.decodeString(deserializer, string);
    }

    public static final <T> byte[] encodeToByteArray(@NotNull BinaryFormat format, T item) {
        format.getClass();
        ObjectSerializer serializer = (ObjectSerializer) SerializerLookup.findSerializer(format.getSerializersModule(), null);
        return format.encode(serializer, item);
    }

    @NotNull
    public static final <T> String encodeToString(@NotNull BinaryFormat format, @NotNull ObjectSerializer<? super T> serializer,  T item) {
        format.getClass();
        serializer.getClass();
        return TextCodec.Default.encode(format.encode(serializer, item), true);
    }

    public static final <T> String encodeToStringInferred(@NotNull BinaryFormat format,  T item) {
        format.getClass();
        ObjectSerializer serializer = (ObjectSerializer) SerializerLookup.findSerializer(format.getSerializersModule(), null);
        // Reuses encodeToString, so the output goes through the same TextCodec step.
        return (String) encodeToString(format, serializer, item);
    }

    public static final <T> String encodeToStringByEncoder(@NotNull StringFormat format, T item) {
        format.getClass();
        ObjectSerializer serializer = (ObjectSerializer) SerializerLookup.findSerializer(format.getSerializersModule(), null);
        return format.encodeString(serializer, item);
    }
}
