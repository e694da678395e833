/*
 * Greatest common divisor by Euclid's remainder loop, and least common multiple derived from it,
 * in int and long versions.
 */
package unnamed;

public class MathUtils {
    public static int lcmInt(int a, int b) {
        // Dividing before multiplying keeps the intermediate value small: lcm(12, 18) is 18 / gcd
        // 6 = 3, then 3 * 12 = 36.
        return (b / gcdInt(a, b)) * a;
    }

    public static long lcmLong(long a, long b) {
        return (b / gcdLong(a, b)) * a;
    }

    public static int gcdInt(int a, int b) {
        while (b > 0) {
            int remainder = a % b;
            a = b;
            b = remainder;
        }
        return a;
    }

    public static long gcdLong(long a, long b) {
        while (b > 0) {
            long remainder = a % b;
            a = b;
            b = remainder;
        }
        return a;
    }
}
