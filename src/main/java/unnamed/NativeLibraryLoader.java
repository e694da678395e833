package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public class NativeLibraryLoader {
    public static AtomicBoolean libraryLoaded = new AtomicBoolean(false);

    public static synchronized void loadOnce(String libraryName) {
        // The class lock lets only one concurrent caller into System.loadLibrary at a time.
        if (!libraryLoaded.get()) {
            System.loadLibrary(libraryName);
            libraryLoaded.set(true);
        }
    }
}
