/*
 * Sends layer tile information to the map service, one report at a time across all instances. The
 * static tileIdsReportResult also serves as a state flag: "-1" while a report is in flight,
 * otherwise the last return code or empty. submitReport sets the flag and starts the task on the
 * io scheduler. The task calls the report client and, on success, the instance's callback. The
 * main-thread consumers then store the final code and clear the subscription through cancelReport.
 */
package com.huawei.hms.maps.provider.cache;

import com.huawei.hms.maps.foundation.cache.ReturnCodeResolver;
import com.huawei.hms.maps.foundation.consts.ErrorCodeConsts;
import com.huawei.hms.maps.foundation.consts.ReturnCodeChecker;
import com.huawei.hms.maps.foundation.dto.BaseResponseDTO;
import com.huawei.hms.maps.provider.client.tile.LayerTileReportClient;
import com.huawei.hms.maps.provider.client.tile.dto.LayerTileInfo;
import com.huawei.hms.maps.utils.LogM;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Reports layer tile ids to the map service.
 */
public class LayerTileReportCache {
    /**
     * Shared by all instances; "-1" marks a running report, and any other value lets a new one
     * start.
     */
    public static volatile String tileIdsReportResult = "";

    private static Disposable reportDisposable;

    private static final String TAG = "LayerTileReportCache";

    private static final Object reportLock = new Object();

    /**
     * Called from the task's io thread, not the main thread, when the service returns success.
     */
    private TileIdsReportCallback reportCallback = null;

    /**
     * Public API to request report tileIds.
     */
    public void reportTileIdsAsync(List<LayerTileInfo> tileInfos, TileIdsReportCallback callback) {
        // The callback is replaced even when the report is then skipped because another one is
        // running.
        reportCallback = callback;
        submitReport(tileInfos);
    }

    public class TileIdsReportTask implements Callable {
        private final List<LayerTileInfo> tileInfos;

        public TileIdsReportTask(List<LayerTileInfo> tileInfos) {
            this.tileInfos = tileInfos;
        }

        public String executeReport() {
            tileIdsReportResult = "-1";
            // The flag stays "-1" until the request returns, then holds its return code.
            tileIdsReportResult = requestTileReport(tileInfos);
            if (ReturnCodeChecker.SUCCESS.matches(tileIdsReportResult)) {
                LogM.d(TAG, "reportFlowInfo reportResult success");
                if (reportCallback != null) {
                    reportCallback.reportTileIds();
                }
            } else {
                LogM.e(TAG, "reportFlowInfo reportResult err "
                        + ReturnCodeResolver.resolve(tileIdsReportResult).getMessage());
            }
            return tileIdsReportResult;
        }

        @Override
        public Object call() {
            return executeReport();
        }
    }

    private void submitReport(List<LayerTileInfo> tileInfos) {
        // The lock makes the busy check and the start of a new report one step, so two callers
        // cannot both start a report.
        synchronized (reportLock) {
            if (isReporting()) {
                return;
            }
            disposeReport();
            // Set before subscribing, so a caller arriving before the task runs sees the report as
            // busy.
            tileIdsReportResult = "-1";
            reportDisposable = Observable.fromCallable(new TileIdsReportTask(tileInfos))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TileIdsReportSuccessConsumer(), new TileIdsReportErrorConsumer());
        }
    }

    public static class TileIdsReportSuccessConsumer implements Consumer<String> {
        private TileIdsReportSuccessConsumer() {}

        @Override
        public void accept(String result) {
            // Stores the task's code and releases the subscription.
            tileIdsReportResult = result;
            cancelReport();
        }
    }

    public static class TileIdsReportErrorConsumer implements Consumer<Throwable> {
        private TileIdsReportErrorConsumer() {}

        @Override
        public void accept(Throwable throwable) {
            LogM.e(TAG, "tileIds report failed, errorMessage is " + throwable.getMessage());
            // A failure stores the REQUEST_FAILED code, which clears the busy state so later
            // reports can start.
            tileIdsReportResult = ErrorCodeConsts.REQUEST_FAILED.getCode();
            cancelReport();
        }
    }

    /**
     * TileIdsReportCallback.
     */
    public interface TileIdsReportCallback {
        /**
         * Called once per successful report.
         */
        void reportTileIds();
    }

    private static boolean isReporting() {
        if ("-1".equals(tileIdsReportResult)) {
            LogM.w(TAG, "is reporting.");
            return true;
        }
        return false;
    }

    /**
     * Cancels the running tile ids report.
     */
    public static void cancelReport() {
        disposeReport();
        // A report cancelled before its task ran would otherwise keep "-1" and block later reports.
        if ("-1".equals(tileIdsReportResult)) {
            tileIdsReportResult = "";
        }
    }

    private static void disposeReport() {
        if (reportDisposable != null && !reportDisposable.isDisposed()) {
            reportDisposable.dispose();
            reportDisposable = null;
            LogM.d(TAG, "disposable TileIdsReport");
        }
    }

    private String requestTileReport(List<LayerTileInfo> tileInfos) {
        LayerTileReportClient client = new LayerTileReportClient();
        BaseResponseDTO responseDTO = client.reportTileInfos(tileInfos);
        if (responseDTO == null) {
            LogM.e(TAG, "response is null ");
            // A missing response maps to the REQUEST_FAILED code, so the task always has a code to
            // check and store.
            return ErrorCodeConsts.REQUEST_FAILED.getCode();
        }

        String returnCode = responseDTO.getReturnCode();
        LogM.d(TAG, "returnCode = " + returnCode);
        return returnCode;
    }
}
