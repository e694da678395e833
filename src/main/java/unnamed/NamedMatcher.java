package unnamed;

/**
 * Equality is by identity. Two matchers with the same name and hash are still not equal.
 */
public abstract class NamedMatcher {
    public final String name;
    public final int hash;

    public abstract boolean matchesArray(int[] iArr, int i2);

    public abstract boolean matchesOne(int i2);

    public abstract boolean matchesThree(int i2, int i3, int i4);

    public abstract boolean matchesTwo(int i2, int i3);

    public NamedMatcher(String str, int i2) {
        this.name = str;
        this.hash = i2;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    /**
     * Returns the hash given to the constructor. Identity equality means it need not differ
     * between instances.
     */
    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
