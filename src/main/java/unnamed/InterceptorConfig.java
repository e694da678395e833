/*
 * Holds one shared set of interceptor switches and an ordered list of interceptor instances,
 * reached through getInstance; setters return the same object so calls can be chained.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class InterceptorConfig {
    public static volatile InterceptorConfig instance;
    public boolean interceptEnabled = true;
    public boolean callbackEnabled = true;
    public boolean logEnabled = true;
    public List<Interceptor> interceptors = new ArrayList();

    /**
     * Double-checked locking: the volatile field makes the instance built inside the lock visible
     * to threads that skip the lock.
     */
    public static InterceptorConfig getInstance() {
        if (instance == null) {
            synchronized (InterceptorConfig.class) {
                if (instance == null) {
                    instance = new InterceptorConfig();
                }
            }
        }
        return instance;
    }

    public List<Interceptor> getInterceptors() {
        return this.interceptors;
    }

    public boolean isInterceptEnabled() {
        return this.interceptEnabled;
    }

    public boolean isLogEnabled() {
        return this.logEnabled;
    }

    public boolean isCallbackEnabled() {
        return this.callbackEnabled;
    }

    public InterceptorConfig setInterceptEnabled(boolean enabled) {
        this.interceptEnabled = enabled;
        return this;
    }

    /**
     * Each class is built with its no-argument constructor and inserted at index 0, so later
     * arguments come first: addInterceptors(A, B) on an empty list gives [B, A]. A class that
     * fails to instantiate is printed and skipped.
     */
    public InterceptorConfig addInterceptors(Class<? extends Interceptor>... classes) {
        for (Class<? extends Interceptor> cls : classes) {
            try {
                this.interceptors.add(0, cls.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return this;
    }

    public InterceptorConfig setCallbackEnabled(boolean enabled) {
        this.callbackEnabled = enabled;
        return this;
    }
}
