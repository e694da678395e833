package unnamed;

import java.lang.ref.SoftReference;
import java.util.StringTokenizer;

/**
 * Member info comes either from a SEPARATOR-joined descriptor string, parsed lazily, or from
 * values passed in. Segment 0 holds the hex modifiers, 1 the name and 2 the declaring class name.
 */
public abstract class MemberDescriptor
        implements MemberInfo
{
    public static final char SEPARATOR = '-';
    public static final String LIST_SEPARATOR = ":";
    public static String[] EMPTY_STRINGS = new String[0];
    public static Class[] EMPTY_CLASSES = new Class[0];


    public String descriptor;

    public String name;

    /**
     * Cached fully qualified name of the declaring class.
     */
    public String className;

    /**
     * The declaring class.
     */
    public Class declaringClass;

    /**
     * Modifiers, -1 until parsed.
     */
    public int modifiers = -1;

    /**
     * The cached recognizable descriptions, in String form,
     * for the DESCRIPTION, TO_STRING, and SIGNATURE formats.
     */
    public NameCache cache;

    /**
     * Global for all instances. It is also switched off when creating a cache fails.
     */
    public static boolean useCache = true;

    /**
     * The class loader to use to resolve classes.
     */
    public ClassLoader classLoader = null;

    /**
     * Checks if caching is enabled. Caching is enabled by default
     * @return <code>true</code> if caching is enabled; <code>false</code> otherwise
     */
    public static boolean isCacheEnabled() {
        return useCache;
    }

    /**
     * Enables or disables caching of class description records.
     * Currently caching is implemented using {@link SoftReference}.
     * Global setting
     * @param enabled <code>true</code> to enable caching;
     * <code>false</code> to disable caching.
     */
    public static void setCacheEnabled(boolean enabled) {
        useCache = enabled;
    }

    /**
     * Creates a descriptor from the member's string description.
     * @param descriptor the member's complete string description,
     *        include the declaring class name, etc.
     */
    public MemberDescriptor(String descriptor) {
        // Only the descriptor is stored; each other field is parsed from it on first access.
        this.descriptor = descriptor;
    }

    /**
     * The descriptor stays null here, so name and class must be non-null and modifiers not -1. A
     * missing value would otherwise be parsed from the null descriptor.
     */
    public MemberDescriptor(int modifiers,
                            String name,
                            Class declaringClass) {
        this.modifiers = modifiers;
        this.name = name;
        this.declaringClass = declaringClass;
    }

    @Override
    public Class getDeclaringClass() {
        if (declaringClass == null) {
            declaringClass = parseClass(2);
        }
        return declaringClass;
    }

    @Override
    public final String getDescription() {
        return lookupString(Formatter.DESCRIPTION);
    }

    @Override
    public final String getSignature() {
        return lookupString(Formatter.SIGNATURE);
    }

    /**
     * Format description.
     */
    @Override
    public final String toString() {
        return lookupString(Formatter.TO_STRING);
    }

    @Override
    public String getDeclaringClassName() {
        if (className == null) {
            className = getDeclaringClass().getName();
        }
        return className;
    }

    /**
     * Lookup Result cached for the three different forms.
     */
    public String lookupString(Formatter formatter) {
        String result = null;
        // 1) Fetch the cached result
        if (useCache) {
            if (cache != null) {
                result = cache.get(formatter.index);
            } else {
                try {
                    cache = new SoftNameCache();
                } catch (Throwable t) {
                    // something is wrong, stop caching
                    useCache = false;
                }
            }
        }
        // 2) Result not found; lookup the buildString
        if (result == null) {
            result = buildString(formatter);
        }
        // 3) store the result
        if (useCache) {
            // The cache is non-null here: step 1 either created it or cleared useCache.
            cache.put(formatter.index, result);
        }
        return result;
    }

    @Override
    public int getModifiers() {
        // -1 means not parsed yet. The segment is hex, e.g. "1a" gives 26.
        if (modifiers == -1) {
            modifiers = parseModifiers(0);
        }
        return modifiers;
    }

    @Override
    public String getName() {
        if (name == null) {
            name = segmentAt(1);
        }
        return name;
    }

    public String getTypeName(Class type) {
        // Null gives "ANONYMOUS" and arrays recurse. For example, java.lang.String[][] gives
        // "String[][]" and a.b.Outer$Inner gives "Outer.Inner".
        if (type == null) return "ANONYMOUS";
        if (type.isArray()) {
            return getTypeName(type.getComponentType()) + "[]";
        }
        return getSimpleName(type.getName()).replace('$', '.');
    }

    /**
     * Strips the package part from a class name.
     */
    public String getSimpleName(String typeName) {
        int lastDot = typeName.lastIndexOf('.');
        if (lastDot == -1) {
            return typeName;
        }
        return typeName.substring(lastDot + 1);
    }

    /**
     * Uses simple names; appendParamTypes below keeps full package names.
     */
    public void appendTypeNames(StringBuffer sb, Class[] types) {
        for (int i = 0; i < types.length; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append(getTypeName(types[i]));
        }
    }

    public void appendParameterTypes(StringBuffer sb, Class[] types) {
        appendParamTypes(sb, types);
    }

    public void appendParamTypes(StringBuffer sb, Class[] types) {
        for (int i = 0; i < types.length; i++) {
            if (i > 0)
                sb.append(", ");
            sb.append(formatTypeName(types[i]));
        }
    }

    public final ClassLoader getClassLoader() {
        if (classLoader == null) {
            classLoader = this.getClass().getClassLoader();
        }
        return classLoader;
    }


    public void setClassLoader(ClassLoader loader) {
        classLoader = loader;
    }

    // Parsing

    public abstract String buildString(Formatter formatter);

    /**
     * Segment at a specific index.
     */
    public String segmentAt(int index) {
        // Walks separators to the requested segment, and the last segment runs to the end. For
        // example, "1-foo-java.lang.String" at index 1 gives "foo". The index must be below the
        // segment count.
        int start = 0;
        int end = descriptor.indexOf(SEPARATOR);
        while (index-- > 0) {
            start = end + 1;
            end = descriptor.indexOf(SEPARATOR, start);
        }
        if (end == -1)
            end = descriptor.length();
        return descriptor.substring(start, end);
    }

    public int parseModifiers(int index) {
        return Integer.parseInt(segmentAt(index), 16);
    }

    public String[] parseStrings(int index) {
        String segment = segmentAt(index);
        // StringTokenizer skips empty tokens. An empty segment gives an empty array and "a::b"
        // gives two entries.
        StringTokenizer tokenizer = new StringTokenizer(segment, LIST_SEPARATOR);
        String[] results = new String[tokenizer.countTokens()];
        for (int i = 0; i < results.length; i++) {
            results[i] = tokenizer.nextToken();
        }
        return results;
    }

    public Class parseClass(int index) {
        return ClassResolver.resolve(segmentAt(index), getClassLoader());
    }

    public Class[] parseClasses(int index) {
        String segment = segmentAt(index);
        StringTokenizer tokenizer = new StringTokenizer(segment, LIST_SEPARATOR);
        Class[] results = new Class[tokenizer.countTokens()];
        for (int i = 0; i < results.length; i++) {
            results[i] = ClassResolver.resolve(tokenizer.nextToken(), getClassLoader());
        }
        return results;
    }

    // Formatter

    /**
     * Formats a fully qualified java type name, replaces '$' by '.'.
     *
     * @see java.lang.Class#getName()
     */
    public String formatTypeName(Class type) {
        // Like getTypeName but keeps the package, e.g. java.util.Map$Entry becomes
        // "java.util.Map.Entry".
        if (type == null) return "ANONYMOUS";
        if (type.isArray()) {
            return formatTypeName(type.getComponentType()) + "[]";
        }
        return type.getName().replace('$', '.');
    }

    // Caching

    public interface NameCache {
        String get(int index);
        void put(int index, String name);
    }

    /**
     * The GC may clear the soft reference under memory pressure. get then returns null, and put
     * starts a fresh array, losing the other cached strings.
     */
    public static final class SoftNameCache
            implements NameCache {

        public SoftReference cache;

        public SoftNameCache() {
            resetArray();
        }

        @Override
        public String get(int index) {
            String[] array = getArray();
            return (array == null) ? null : array[index];
        }

        @Override
        public void put(int index, String name) {
            String[] array = getArray();
            if (array == null) {
                array = resetArray();
            }
            array[index] = name;
        }

        public final String[] getArray() {
            return (String[]) cache.get();
        }

        public final String[] resetArray() {
            // One slot per format, so formatter.index must be 0 to 2.
            String[] array = new String[3];
            cache = new SoftReference(array);
            return array;
        }
    }


}
