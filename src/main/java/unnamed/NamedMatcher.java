/*
 * Abstract matcher carrying a name and a precomputed hash. Subclasses decide matches for one, two
 * or three int values, or for the first count entries of an array.
 */
package unnamed;

public abstract class NamedMatcher {
    public final String name;
    public final int hash;

    public abstract boolean matchesArray(int[] values, int count);

    public abstract boolean matchesOne(int value);

    public abstract boolean matchesThree(int firstValue, int secondValue, int thirdValue);

    public abstract boolean matchesTwo(int firstValue, int secondValue);

    public NamedMatcher(String name, int hash) {
        this.name = name;
        this.hash = hash;
    }

    public String getName() {
        return this.name;
    }

    /**
     * Equality here is identity, while the final hashCode returns the constructor's hash, so
     * distinct instances may share a hash without being equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
