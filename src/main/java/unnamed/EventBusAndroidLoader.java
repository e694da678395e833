/*
 * Detects through reflection whether optional Android support is present, so callers can run with
 * or without it on the classpath. Two methods load the same implementation class by name: one only
 * reports whether it loads, the other instantiates it. The third checks for Android's main Looper
 * by calling Looper.getMainLooper reflectively.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponents;

public class EventBusAndroidLoader {
    public static final String ANDROID_COMPONENTS_CLASS_NAME = "org.greenrobot.eventbus.android.AndroidComponentsImpl";

    /**
     * Only loading is attempted; a missing class gives false.
     */
    public static boolean isAndroidComponentsAvailable() {
        try {
            Class.forName(ANDROID_COMPONENTS_CLASS_NAME);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static AndroidComponents createAndroidComponents() {
        try {
            Class<?> impl = Class.forName(ANDROID_COMPONENTS_CLASS_NAME);
            Constructor<?> constructor = impl.getConstructor();
            // Because Throwable is caught, any failure gives null: a missing class, no public
            // no-arg constructor, a failing constructor, or a failed cast.
            return (AndroidComponents) constructor.newInstance();
        } catch (Throwable ignored) {
            return null;
        }
    }

    /*检查主线程Looper是否可用*/
    public static boolean isMainLooperAvailable() {
        // Off Android the Looper class is missing and the result is false. On Android it is true
        // only when getMainLooper returns a non-null Looper.
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method mainLooper = looperClass.getDeclaredMethod("getMainLooper");
            // getMainLooper is static, so it is invoked with a null receiver.
            return null != mainLooper.invoke(null);
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return false;
        }

    }
}
