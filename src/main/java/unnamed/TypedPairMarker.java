/*
 * Marker interface adding two type parameters to ContinuationHooks, with no new methods.
 */
package unnamed;

public interface TypedPairMarker<P, Q> extends ContinuationHooks {
}
