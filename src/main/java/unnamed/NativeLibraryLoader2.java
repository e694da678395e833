package unnamed;

import android.annotation.SuppressLint;
import android.os.Build;

public final class NativeLibraryLoader2 implements NativeLibraryLinker.LibraryLoader {
    /**
     * Extracts name from mapped library
     *
     * @param library library string
     * @return name of extracted mapped library
     */
    @Override
    public String extractLibraryName(String library) {
        // Strips a three-character prefix and suffix, so "libfoo.so" gives "foo". Input shorter
        // than six characters throws StringIndexOutOfBoundsException.
        return library.substring(3, library.length() - 3);
    }

    /**
     * An array of supported ABIs.
     */
    @Override
    public String[] getSupportedAbis() {
        String cpuAbi2;
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        // Prefers SUPPORTED_ABIS and falls back to CPU_ABI, plus CPU_ABI2 only when it is
        // non-empty.
        if (supportedAbis.length > 0) {
            return supportedAbis;
        }
        cpuAbi2 = Build.CPU_ABI2;
        if (!StringUtil.isEmpty(cpuAbi2)) {
            return new String[] { Build.CPU_ABI, cpuAbi2 };
        }
        return new String[] { Build.CPU_ABI };
    }

    /**
     * Loads a file located at an absolute path into the Java virtual machine.
     *
     * @param absolutePath the complete path to the library to be loaded.
     */
    @Override
    @SuppressLint({ "UnsafeDynamicallyLoadedCode" })
    public void load(final String absolutePath) {
        System.load(absolutePath);
    }

    /**
     * Convert the library name to a platform specific library name.
     *
     * @param libraryName the library name to convert
     * @return the converted library name
     */
    @Override
    public String toMappedLibraryName(final String libraryName) {
        // Names already in "lib…so" form come back unchanged, so "libfoo.so" is not mapped again
        // into "liblibfoo.so.so".
        if (libraryName.startsWith("lib") && libraryName.endsWith(".so")) {
            return libraryName;
        }
        // System e.g. on Android will return the platform specific library name
        return System.mapLibraryName(libraryName);
    }

    /**
     * Loads the system library with the given name.
     *
     * @param libraryName name of the library without platform specific parts
     */
    @Override
    public void loadLibrary(final String libraryName) {
        System.loadLibrary(libraryName);
    }
}
