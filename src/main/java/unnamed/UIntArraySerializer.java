/*
 * Serializes Kotlin unsigned int arrays through a shared primitive-array base class and handles
 * each element as an inline int. The base calls the Object-typed overrides. These cast to
 * UIntArray, unbox it to its backing int[] and forward to the typed helpers below. Encoding writes
 * the elements one by one, and decoding appends each value it reads to a UIntArrayBuilder.
 */
package unnamed;

import kotlin.ExperimentalUnsignedTypes;
import kotlin.PublishedApi;

import kotlinx.serialization.ExperimentalSerializationApi;

import org.jetbrains.annotations.NotNull;

@ExperimentalSerializationApi
@ExperimentalUnsignedTypes
@PublishedApi
public final class UIntArraySerializer extends PrimitiveArraySerializer implements KSerializer<UIntArray> {
    @NotNull
    public static final UIntArraySerializer INSTANCE = new UIntArraySerializer();

    public UIntArraySerializer() {
        super(BuiltinSerializers.serializer(UInt.Companion));
    }

    @Override
    public int collectionSize(Object array) {
        return collectionSizeOf(((UIntArray) array).unbox());
    }

    @Override
    public Object empty() {
        return UIntArray.box(emptyArray());
    }

    @Override
    public void encodeValues(CompositeEncoder encoder, Object array, int size) {
        encodeArrayValues(encoder, ((UIntArray) array).unbox(), size);
    }

    @Override
    public Object toBuilder(Object array) {
        return toArrayBuilder(((UIntArray) array).unbox());
    }

    @Override
    public void decodeElement(CompositeDecoder decoder, int index, Object builder, boolean checkIndex) {
        decodeUIntElement(decoder, index, (UIntArrayBuilder) builder, checkIndex);
    }

    @Override
    public void decodeBuilderElement(CompositeDecoder decoder, int index, PrimitiveArrayBuilder builder, boolean checkIndex) {
        decodeUIntElement(decoder, index, (UIntArrayBuilder) builder, checkIndex);
    }

    public int collectionSizeOf(@NotNull int[] uIntArr) {
        // The getClass calls act only as null checks: a null argument throws NullPointerException
        // here.
        uIntArr.getClass();
        return UIntArray.sizeOf(uIntArr);
    }

    @NotNull
    public int[] emptyArray() {
        return UIntArray.allocate(0);
    }

    public void encodeArrayValues(@NotNull CompositeEncoder encoder, @NotNull int[] uIntArr, int size) {
        encoder.getClass();
        uIntArr.getClass();
        // Only the first size elements are written, each as an inline element at its own index,
        // with the unsigned bits passed as a plain int.
        for (int index = 0; index < size; index++) {
            encoder.encodeInlineElement(getDescriptor(), index).encodeInt(UIntArray.get(uIntArr, index));
        }
    }

    public void decodeUIntElement(@NotNull CompositeDecoder decoder, int index, @NotNull UIntArrayBuilder uIntArrayBuilder, boolean checkIndex) {
        decoder.getClass();
        uIntArrayBuilder.getClass();
        // The value is appended whatever the index, so elements must be decoded in index order.
        uIntArrayBuilder.append(UInt.constructorImpl(decoder.decodeInlineElement(getDescriptor(), index).decodeInt()));
    }

    @NotNull
    public UIntArrayBuilder toArrayBuilder(@NotNull int[] uIntArr) {
        uIntArr.getClass();
        return new UIntArrayBuilder(uIntArr, null);
    }
}
