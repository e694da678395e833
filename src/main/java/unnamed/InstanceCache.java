/*
 * Keeps one descriptor per class while something else still references it. A cleared reference or
 * a missing entry leads to a new DefaultClassDescriptor being created and stored.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/*
 按 Class 缓存对应的描述对象，值以弱引用保存，失效后重新创建
 */
public class InstanceCache {
    /**
     * Keys are weak as well, so an entry disappears once its Class is unreachable. The
     * synchronized wrapper guards each call on its own.
     */
    public static Map<Class, WeakReference<ClassDescriptor>> instances =
            Collections.synchronizedMap(new WeakHashMap<>());

    public static <T> ClassDescriptor<T> getInstance(Class<T> clazz) {
        WeakReference<ClassDescriptor> weakReference = instances.get(clazz);
        if (weakReference != null) {
            ClassDescriptor classDescriptor = weakReference.get();
            if (classDescriptor != null) {
                return classDescriptor;
            }
            // The reference was cleared by the collector, so it is replaced with a fresh one.
            DefaultClassDescriptor descriptor = new DefaultClassDescriptor<>(clazz);
            instances.put(clazz, new WeakReference<>(descriptor));
            return descriptor;
        }
        DefaultClassDescriptor descriptor = new DefaultClassDescriptor<>(clazz);
        instances.put(clazz, new WeakReference<>(descriptor));
        return descriptor;
    }


}
