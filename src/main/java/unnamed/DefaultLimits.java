/*
 * Holds one shared constant, a default limit of 10.
 */
package unnamed;

public final class DefaultLimits {

    public static final int DEFAULT_LIMIT = 10;

}
