/*
 * Generic marker interface that extends ContinuationHooks and adds no members of its own.
 */
package unnamed;

public abstract interface TypedMarker<Q> extends ContinuationHooks {
}
