/*
 * Kotlin's unsigned 16-bit integer as an inline value class: a short holds the raw bits. The
 * arithmetic, comparison and widening helpers read those bits as 0..65535 by masking with 65535.
 * With byte, short, int or long operands they widen both sides to unsigned int or long, compute
 * there and return the wider result. Bitwise operations, inc, dec and remShort narrow back to 16
 * bits. box and the constructor create instances, and equals, hashCode, compareTo and toString
 * forward to the static Impl helpers on the stored bits.
 */
package unnamed;

import kotlin.ExperimentalStdlibApi;
import kotlin.PublishedApi;
import kotlin.SinceKotlin;
import kotlin.WasExperimental;
import kotlin.internal.InlineOnly;
import kotlin.internal.IntrinsicConstEvaluation;
import kotlin.jvm.JvmInline;

import org.jetbrains.annotations.NotNull;

@JvmInline
@SinceKotlin(version = "1.5")
public final class UShortValue implements Comparable {
    /**
     * All 16 bits set; read unsigned through s & 65535 this is 65535, the largest value.
     */
    public static final short MAX_VALUE = -1;
    public static final short MIN_VALUE = 0;
    public static final int SIZE_BITS = 16;
    public static final int SIZE_BYTES = 2;

    @NotNull
    public static final Companion Companion = new Companion(null);

    /**
     * Raw bits: a negative short here stands for a value above 32767, e.g. -32768 means 32768.
     */
    public final short data;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @PublishedApi
    @IntrinsicConstEvaluation
    public UShortValue(short s) {
        this.data = s;
    }

    @PublishedApi
    @IntrinsicConstEvaluation
    public static short constructorImpl(short s) {
        return s;
    }

    public static final UShortValue box(short s) {
        return new UShortValue(s);
    }

    public static int hashCodeImpl(short s) {
        return Short.hashCode(s);
    }

    @InlineOnly
    public static final short inv(short s) {
        return constructorImpl((short) (~s));
    }

    /**
     * Both sides are zero-extended to int before subtracting, so the result wraps modulo 2^32: 1
     * minus 2 gives the int -1, which read unsigned is 4294967295.
     */
    @InlineOnly
    public static final int minusByte(short s, byte other) {
        return UInt.constructorImpl(UInt.constructorImpl(s & 65535) - UInt.constructorImpl(other & 255));
    }

    /**
     * other is not masked because it already uses all 64 bits as an unsigned value; the difference
     * wraps modulo 2^64.
     */
    @InlineOnly
    public static final long minusLong(short s, long other) {
        return ULongKt.constructorImpl(ULongKt.constructorImpl(s & 65535) - other);
    }

    @InlineOnly
    public static final int minusInt(short s, int other) {
        return UInt.constructorImpl(UInt.constructorImpl(s & 65535) - other);
    }

    @InlineOnly
    public static final int minusShort(short s, short other) {
        return UInt.constructorImpl(UInt.constructorImpl(s & 65535) - UInt.constructorImpl(other & 65535));
    }

    /**
     * Narrowing the remainder to byte loses nothing, because it is below the divisor, which is at
     * most 255; a zero divisor makes Integer.remainderUnsigned throw ArithmeticException.
     */
    @InlineOnly
    public static final byte remByte(short s, byte other) {
        return UByteMath.constructorImpl((byte) Integer.remainderUnsigned(UInt.constructorImpl(s & 65535), UInt.constructorImpl(other & 255)));
    }

    @InlineOnly
    public static final long remLong(short s, long other) {
        return Long.remainderUnsigned(ULongKt.constructorImpl(s & 65535), other);
    }

    @InlineOnly
    public static final int remInt(short s, int other) {
        return Integer.remainderUnsigned(UInt.constructorImpl(s & 65535), other);
    }

    /**
     * By the same reasoning the remainder is below a divisor of at most 65535, so it fits in 16
     * bits.
     */
    @InlineOnly
    public static final short remShort(short s, short other) {
        return constructorImpl((short) Integer.remainderUnsigned(UInt.constructorImpl(s & 65535), UInt.constructorImpl(other & 65535)));
    }

    /**
     * Bitwise results stay within 16 bits, so the raw shorts are combined directly without
     * masking; and and xor below work the same way.
     */
    @InlineOnly
    public static final short or(short s, short other) {
        return constructorImpl((short) (s | other));
    }

    @InlineOnly
    public static final int plusByte(short s, byte other) {
        return UInt.constructorImpl(UInt.constructorImpl(s & 65535) + UInt.constructorImpl(other & 255));
    }

    @InlineOnly
    public static final long plusLong(short s, long other) {
        return ULongKt.constructorImpl(ULongKt.constructorImpl(s & 65535) + other);
    }

    @InlineOnly
    public static final int plusInt(short s, int other) {
        return UInt.constructorImpl(UInt.constructorImpl(s & 65535) + other);
    }

    /**
     * The largest sum, 65535 + 65535 = 131070, fits in an int, so this never wraps; plusInt can
     * wrap because other uses all 32 bits.
     */
    @InlineOnly
    public static final int plusShort(short s, short other) {
        return UInt.constructorImpl(UInt.constructorImpl(s & 65535) + UInt.constructorImpl(other & 65535));
    }

    /**
     * Both ends are zero-extended, so rangeTo from raw -1 to raw 0 runs from 65535 down to 0,
     * which is empty, rather than from -1 to 0.
     */
    @InlineOnly
    public static final UIntRange rangeTo(short s, short other) {
        return new UIntRange(UInt.constructorImpl(s & 65535), UInt.constructorImpl(other & 65535), null);
    }

    @SinceKotlin(version = "1.9")
    @WasExperimental(markerClass = {ExperimentalStdlibApi.class})
    @InlineOnly
    public static final UIntRange rangeUntil(short s, short other) {
        // Unlike rangeTo, this leaves the upper end out of the range.
        return UIntRanges.until(UInt.constructorImpl(s & 65535), UInt.constructorImpl(other & 65535));
    }

    /**
     * Same computation as remByte, but the int remainder is returned without narrowing to a byte.
     */
    @InlineOnly
    public static final int remainderByte(short s, byte other) {
        return Integer.remainderUnsigned(UInt.constructorImpl(s & 65535), UInt.constructorImpl(other & 255));
    }

    @InlineOnly
    public static final long remainderLong(short s, long other) {
        return Long.remainderUnsigned(ULongKt.constructorImpl(s & 65535), other);
    }

    @InlineOnly
    public static final int remainderInt(short s, int other) {
        return Integer.remainderUnsigned(UInt.constructorImpl(s & 65535), other);
    }

    @InlineOnly
    public static final int remainderShort(short s, short other) {
        return Integer.remainderUnsigned(UInt.constructorImpl(s & 65535), UInt.constructorImpl(other & 65535));
    }

    @InlineOnly
    public static final int timesByte(short s, byte other) {
        return UInt.constructorImpl(UInt.constructorImpl(s & 65535) * UInt.constructorImpl(other & 255));
    }

    @InlineOnly
    public static final long timesLong(short s, long other) {
        return ULongKt.constructorImpl(ULongKt.constructorImpl(s & 65535) * other);
    }

    @InlineOnly
    public static final int timesInt(short s, int other) {
        return UInt.constructorImpl(UInt.constructorImpl(s & 65535) * other);
    }

    @InlineOnly
    public static final int timesShort(short s, short other) {
        // 65535 * 65535 = 4294836225 overflows a signed int, but it is below 2^32, so the wrapped
        // int read as unsigned is still exact.
        return UInt.constructorImpl(UInt.constructorImpl(s & 65535) * UInt.constructorImpl(other & 65535));
    }

    @InlineOnly
    public static final byte toByte(short s) {
        // Keeps only the low 8 bits: raw 0x1234 becomes 0x34.
        return (byte) s;
    }

    @InlineOnly
    public static final double toDouble(short s) {
        // Converts the zero-extended value, e.g. 65535 for raw -1, not the signed short.
        return UDoubleMath.uintToDouble(s & 65535);
    }

    @InlineOnly
    public static final float toFloat(short s) {
        return (float) UDoubleMath.uintToDouble(s & 65535);
    }

    @InlineOnly
    public static final int toInt(short s) {
        // Masking zero-extends: raw -1 gives 65535, whereas a plain cast would give -1.
        return s & 65535;
    }

    @InlineOnly
    public static final long toLong(short s) {
        return s & 65535;
    }

    @InlineOnly
    public static final short toShort(short s) {
        return s;
    }

    @InlineOnly
    public static final byte toUByte(short s) {
        return UByteMath.constructorImpl((byte) s);
    }

    @InlineOnly
    public static final int toUInt(short s) {
        return UInt.constructorImpl(s & 65535);
    }

    @InlineOnly
    public static final long toULong(short s) {
        return ULongKt.constructorImpl(s & 65535);
    }

    @InlineOnly
    public static final short toUShort(short s) {
        return s;
    }

    @InlineOnly
    public static final short dec(short s) {
        // Wraps at the bottom: raw 0 becomes -1, which reads as 65535.
        return constructorImpl((short) (s - 1));
    }

    @InlineOnly
    public static final int divByte(short s, byte other) {
        // Unsigned division on the widened values, and a zero divisor throws ArithmeticException;
        // the divideUnsigned helpers below compute the same results.
        return Integer.divideUnsigned(UInt.constructorImpl(s & 65535), UInt.constructorImpl(other & 255));
    }

    @InlineOnly
    public static final long divLong(short s, long other) {
        return Long.divideUnsigned(ULongKt.constructorImpl(s & 65535), other);
    }

    @InlineOnly
    public static final int divInt(short s, int other) {
        return Integer.divideUnsigned(UInt.constructorImpl(s & 65535), other);
    }

    @InlineOnly
    public static final int divShort(short s, short other) {
        return Integer.divideUnsigned(UInt.constructorImpl(s & 65535), UInt.constructorImpl(other & 65535));
    }

    @InlineOnly
    public static final int divideUnsignedByte(short s, byte other) {
        return Integer.divideUnsigned(UInt.constructorImpl(s & 65535), UInt.constructorImpl(other & 255));
    }

    @InlineOnly
    public static final long divideUnsignedLong(short s, long other) {
        return Long.divideUnsigned(ULongKt.constructorImpl(s & 65535), other);
    }

    @InlineOnly
    public static final int divideUnsignedInt(short s, int other) {
        return Integer.divideUnsigned(UInt.constructorImpl(s & 65535), other);
    }

    @InlineOnly
    public static final int divideUnsignedShort(short s, short other) {
        return Integer.divideUnsigned(UInt.constructorImpl(s & 65535), UInt.constructorImpl(other & 65535));
    }

    @InlineOnly
    public static final short inc(short s) {
        // Wraps at the top: 65535 (raw -1) plus one becomes 0.
        return constructorImpl((short) (s + 1));
    }

    @InlineOnly
    public static final short and(short s, short other) {
        return constructorImpl((short) (s & other));
    }

    @InlineOnly
    public static final short xor(short s, short other) {
        return constructorImpl((short) (s ^ other));
    }

    @InlineOnly
    public static final int compareToByte(short s, byte other) {
        // Both operands are masked to non-negative ints first, so comparing raw -1 (65535) with
        // byte 1 finds 65535 larger.
        return NodeUtilsKt.compare(s & 65535, other & 255);
    }

    @InlineOnly
    public static int compareToShort(short s, short other) {
        return NodeUtilsKt.compare(s & 65535, other & 65535);
    }

    @InlineOnly
    public static final int compareToLong(short s, long other) {
        // An unsigned comparison is needed because other, read as unsigned, can exceed
        // Long.MAX_VALUE.
        return Long.compareUnsigned(ULongKt.constructorImpl(s & 65535), other);
    }

    @InlineOnly
    public static final int compareToInt(short s, int other) {
        return Integer.compareUnsigned(UInt.constructorImpl(s & 65535), other);
    }

    @InlineOnly
    public final int compareToUShort(short other) {
        return NodeUtilsKt.compare(unboxImpl() & 65535, other & 65535);
    }

    public static boolean equalsImpl(short s, Object obj) {
        // Only another UShortValue with identical bits is equal; a java.lang.Short holding the
        // same number is not.
        return (obj instanceof UShortValue) && s == ((UShortValue) obj).unboxImpl();
    }

    public static final boolean equalsImpl0(short s, short other) {
        return s == other;
    }

    @PublishedApi
    public static void getData$annotations() {
    }

    @Override
    public int compareTo(Object obj) {
        // The cast throws ClassCastException for any argument that is not a UShortValue.
        short other = ((UShortValue) obj).unboxImpl();
        return NodeUtilsKt.compare(unboxImpl() & 65535, other & 65535);
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(this.data, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(this.data);
    }

    public final short unboxImpl() {
        return this.data;
    }

    @Override
    @NotNull
    public String toString() {
        return toStringImpl(this.data);
    }

    @NotNull
    public static String toStringImpl(short s) {
        // Prints the unsigned value, so MAX_VALUE renders as 65535.
        return String.valueOf(s & 65535);
    }
}
