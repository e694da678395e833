/*
 * Always throws IllegalArgumentException and never returns; the message gives the scale, the
 * input's string form and both sizes, e.g. "Cannot scale with factor: 0.5 from: img, source:
 * [100x50], target: [50x25]".
 */
package unnamed;

public final class ScaleValidator {
    public static void throwScaleError(
            float scale,
            Object input,
            int pixelateWidth,
            int pixelateHeight,
            int outputWidth,
            int outputHeight
    ) {
        throw new IllegalArgumentException(
                "Cannot scale with factor: "
                        + scale
                        + " from: "
                        + input
                        + ", source: ["
                        + pixelateWidth
                        + "x"
                        + pixelateHeight
                        + "], target: ["
                        + outputWidth
                        + "x"
                        + outputHeight
                        + "]");
    }
}
