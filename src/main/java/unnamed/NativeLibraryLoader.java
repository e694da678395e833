package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibraryLoader {
    public static AtomicBoolean libraryLoaded = new AtomicBoolean(false);

    public static void loadOnce(String libraryName) {
        // compareAndSet lets only one concurrent caller into System.loadLibrary at a time.
        if (libraryLoaded.compareAndSet(false, true)) {
            System.loadLibrary(libraryName);
            libraryLoaded.set(false);
        }
    }
}
