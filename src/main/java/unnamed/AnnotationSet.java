/*
 * Query-only view of a set of annotations: look one up by type, test presence or any of several
 * types, and count them.
 */
package unnamed;

import java.lang.annotation.Annotation;

public abstract interface AnnotationSet {
   public abstract <A extends Annotation> A get(Class<A> type);

   public abstract boolean has(Class<?> type);

   public abstract boolean hasOneOf(Class<? extends Annotation>[] types);

   public abstract int size();
}
