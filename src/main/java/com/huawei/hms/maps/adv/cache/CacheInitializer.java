/*
 * Sets up the SDK caches in two stages: GrsCache is initialized on an IO thread, then the
 * foundation, app-info and auth caches are initialized on the Android main thread, in that order.
 * Every init call first cancels a still-pending earlier chain under a shared lock, so only the
 * latest subscription stays active.
 */
package com.huawei.hms.maps.adv.cache;

import com.huawei.hms.maps.auth.cache.AuthCache;
import com.huawei.hms.maps.foundation.FoundationInitializer;
import com.huawei.hms.maps.foundation.cache.AppInfoCache;
import com.huawei.hms.maps.foundation.cache.GrsCache;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class CacheInitializer {
    private static final String TAG = "InitCache";

    private static final byte[] lock = new byte[0];

    private static Disposable disposable;

    /**
     * The flag from initGrs is always true and is not used here. A throw from any of the three
     * inits is caught and only logged, so the inits after the failing one are skipped.
     */
    private static void initModules(boolean isGrsInit) {
        try {
            FoundationInitializer.init();
            AppInfoCache.init();
            AuthCache.init();
        } catch (Throwable e) {
            LogM.e(TAG, "startAuth error!");
        }
    }

    public static void init() {
        synchronized (lock) {
            LogM.d(TAG, "Grs is not init, start init.");
            // Disposing first means a repeated init abandons the earlier chain before it can reach
            // initModules.
            disposeSubscription();
            // 初始化grs相关请求
            disposable = Observable.fromCallable(() -> initGrs())
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CacheInitializer::initModules);
        }
    }

    private static boolean initGrs() {
        GrsCache.init();
        return true;
    }

    /**
     * 清理方法，释放所有欲释放的资源。
     */
    private static void disposeSubscription() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
            LogM.d(TAG, "disposable SysParamQuery");
        }
    }


}
