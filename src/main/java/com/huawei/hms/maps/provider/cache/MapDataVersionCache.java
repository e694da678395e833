/*
 * Queries the map data version from the service as an RxJava Observable. Each subscription runs
 * the fetch task on the io scheduler and delivers the result on the main thread. A failed call or
 * a non-success return code becomes an error that the retry function turns into up to three
 * delayed retries before the error reaches the subscriber.
 */
package com.huawei.hms.maps.provider.cache;

import com.huawei.hms.maps.foundation.consts.ReturnCodeChecker;
import com.huawei.hms.maps.provider.client.dataversion.MapDataVersionClient;
import com.huawei.hms.maps.provider.client.dataversion.dto.QueryDataVersionResponseDTO;
import com.huawei.hms.maps.provider.util.MapStatisticsReporter;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import unnamed.ErrorReporter;

/**
 * MapDataVersionCache.
 */
public class MapDataVersionCache {

    /**
     * Request map data version.
     */
    public static Observable<QueryDataVersionResponseDTO> queryDataVersion() {
        return Observable.fromCallable(new MapDataVersionFetchTask())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .retryWhen(new MapDataVersionRetryFunction());
    }

    /**
     * Retries three times, 5 seconds apart, so there are at most four requests. After the fourth
     * failure it reports statistic 1 and passes the error on. The count belongs to the function
     * instance, and each queryDataVersion call creates a new one.
     */
    public static class MapDataVersionRetryFunction implements Function<Observable<? extends Throwable>, ObservableSource<?>> {
        private static final int MAX_RETRY_COUNT = 3;

        private static final int DELAY_TIME_INTERVAL = 5000;

        private int retryCount = 0;

        private MapDataVersionRetryFunction() {}

        private ObservableSource<?> scheduleRetry(Throwable err) {
            retryCount++;
            if (retryCount <= MAX_RETRY_COUNT) {
                LogM.d("MapDataVersionCache", "Get map data version failed, retry counter :" + retryCount);
                return Observable.timer(DELAY_TIME_INTERVAL, TimeUnit.MILLISECONDS);
            }
            MapStatisticsReporter.getInstance().report(1);
            return Observable.error(err);
        }

        @Override
        public ObservableSource<?> apply(Observable<? extends Throwable> observableErr) {
            // Each upstream error maps either to a timer, whose tick makes retryWhen resubscribe,
            // or to an error that ends the retries.
            return observableErr.flatMap(err -> scheduleRetry(err));
        }
    }

    public static class MapDataVersionFetchTask implements Callable {
        public QueryDataVersionResponseDTO fetchDataVersion() {
            QueryDataVersionResponseDTO dataVersionResponseDTO = MapDataVersionClient.queryDataVersion();
            if (!ReturnCodeChecker.SUCCESS.matches(dataVersionResponseDTO.getReturnCode())) {
                LogM.e("MapDataVersionCache", "mapStyleVersion is invalid, start retry...");
                ErrorReporter.report("get map style version invalid.");
                // Returning null makes RxJava's fromCallable signal a NullPointerException, and
                // that error is what starts the retry function.
                return null;
            }

            return dataVersionResponseDTO;
        }

        @Override
        public Object call() {
            return fetchDataVersion();
        }
    }
}
