/*
 * Stores annotations keyed by their annotation type, so each type holds at most one annotation.
 * putAnnotation creates the map lazily, and every reader treats a null map as empty. merge
 * combines two collections, and the primary's entries win.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

/**
 * Implementation of {@link AnnotationSet} backed by a map from
 * annotation type to annotation.
 */
public final class AnnotationCollection implements AnnotationSet
{
    public HashMap<Class<?>, Annotation> annotations;

    public AnnotationCollection() { }

    public AnnotationCollection(HashMap<Class<?>, Annotation> annotations)
    {
        this.annotations = annotations;
    }

    public static AnnotationCollection merge(AnnotationCollection primary, AnnotationCollection secondary)
    {
        // When either side is null or empty, the other argument is returned as is rather than
        // copied, so the result may be one of the inputs or null.
        if ((primary == null) || (primary.annotations == null) || primary.annotations.isEmpty()) return secondary;
        if ((secondary == null) || (secondary.annotations == null) || secondary.annotations.isEmpty()) return primary;

        HashMap<Class<?>, Annotation> m2 = new HashMap<Class<?>, Annotation>();

        for (Annotation a2 : secondary.annotations.values()) {
            m2.put(a2.annotationType(), a2);
        }

        // Primary entries are put after secondary ones, so on a type clash the primary wins:
        // secondary {A:a2, B:b2} and primary {A:a1} give {A:a1, B:b2}.
        for (Annotation a : primary.annotations.values()) {
            m2.put(a.annotationType(), a);
        }

        return new AnnotationCollection(m2);
    }

    public static AnnotationCollection singleton(Class<?> key, Annotation value)
    {
        HashMap<Class<?>, Annotation> m = new HashMap<Class<?>, Annotation>(4);
        m.put(key, value);
        return new AnnotationCollection(m);
    }

    public final boolean putAnnotation(Annotation prev) {
        if (this.annotations == null) {
            this.annotations = new HashMap<Class<?>, Annotation>();
        }
        Annotation old = this.annotations.put(prev.annotationType(), prev);
        // Returns true when the type was absent or mapped to an annotation not equal to this one;
        // re-adding an equal annotation returns false.
        return (old == null || !old.equals(prev));
    }

    public boolean add(Annotation prev) {
        return putAnnotation(prev);
    }

    public boolean addIfMissing(Annotation ann)
    {
        if (annotations != null) {
            // An existing entry for the type is kept and false is returned; otherwise the
            // annotation is stored and true is returned.
            if (annotations.containsKey(ann.annotationType())) {
                return false;
            }
        }
        putAnnotation(ann);

        return true;
    }

    public Iterable<Annotation> getAnnotations() {
        if (annotations == null || annotations.size() == 0) {
            return Collections.emptyList();
        }

        // Returns the map's live values view, so later puts show up in it.
        return annotations.values();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <A extends Annotation> A get(Class<A> cls)
    {
        if (annotations == null) return null;
        return (A) annotations.get(cls);
    }

    @Override
    public boolean has(Class<?> ann)
    {
        return (annotations == null) ? false : annotations.containsKey(ann);
    }

    @Override
    public boolean hasOneOf(Class<? extends Annotation>[] list)
    {
        if (annotations == null) return false;
        for (int i = 0, len = list.length; i < len; ++i) {
            if (annotations.containsKey(list[i])) return true;
        }
        return false;
    }

    @Override
    public int size() { return (annotations == null) ? 0 : annotations.size(); }

    @Override
    public String toString()
    {
        return (annotations == null) ? "[null]" : annotations.toString();
    }

}
