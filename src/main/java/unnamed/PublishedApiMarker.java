/*
 * An empty final class with no members, carrying Kotlin's PublishedApi annotation.
 */
package unnamed;

import kotlin.PublishedApi;

@PublishedApi
public final class PublishedApiMarker {
}
