/*
 * Uploads a device push token and the network status to the server. Honor devices go through
 * uploadHonorToken and all others through uploadHmsToken. Once the server accepts a token it is
 * cached in PrefsUtil under a per-vendor key, and while that key holds a value later calls send
 * only the network status. Each call reads the current network status, saves it under "net_status"
 * when non-empty, and sends battery level, charge state and health with the token. Requests run on
 * the io scheduler and report back on the main thread, where every failure and loading callback is
 * left empty.
 */
package com.draririo.app.viewmodel.login;

import android.text.TextUtils;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.NetworkUtil;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.RomUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PushTokenUploader {

    // 荣耀 token
    synchronized public void uploadHonorToken(final String token) {
        // The cached value is only tested for emptiness and is never compared with token. Once any
        // token is stored, a new token passed here is not sent.
        String honorToken = PrefsUtil.getString("honor_push_token");
        if (!TextUtils.isEmpty(honorToken)) {
            // token 已上传过，只上报网络状态
            String netInfo = NetworkUtil.getNetStatus();
            if (!TextUtils.isEmpty(netInfo)){
                PrefsUtil.putString("net_status",netInfo);
            }
            // This is sent even when netInfo is empty; only the pref write above is skipped in
            // that case.
            ApiClient.apiService.reportNetStatus(netInfo)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    // All four callbacks are empty, so a failed status report leaves no trace and
                    // shows no dialog.
                    @Override
                    protected void onSuccess(BaseEntity data) {
                    }

                    @Override
                    protected void showError(String desc) {
                    }

                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void showLoading() {
                    }
                });
        } else {
            // This check runs only on this branch, so an empty token still lets the status report
            // above run when a token is cached.
            if (TextUtils.isEmpty(token)) return;
            String netInfo = NetworkUtil.getNetStatus();
            if (!TextUtils.isEmpty(netInfo)){
                PrefsUtil.putString("net_status",netInfo);
            }
            // The device id argument is always empty for Honor tokens; only the non-Huawei branch
            // of uploadHmsToken sends an id.
            ApiClient.apiService.uploadPushToken(token, "", BatteryUtils.getBatteryLevel(), BatteryUtils.getChargeStatus(), BatteryUtils.getBatteryHealth(), netInfo)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        // The token is cached only on success, so after a failure the next call
                        // retries the full upload. This write runs on the main thread after the
                        // synchronized method has returned, so the lock does not cover it.
                        PrefsUtil.putString("honor_push_token", token);
                    }

                    // Errors are dropped without a toast, and the token stays uncached.
                    @Override
                    protected void showError(String desc) {
                    }

                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void showLoading() {
                    }
                });
        }
    }

    // HMS token
    synchronized public void uploadHmsToken(final String token) {
        // Huawei-family devices follow the same cache-then-report flow as uploadHonorToken, under
        // the "hms_push_token" key.
        if (RomUtil.isHuaweiFamily()) {
            String hmsToken = PrefsUtil.getString("hms_push_token");
            if (!TextUtils.isEmpty(hmsToken)) {
                // token 已上传过，只上报网络状态
                String netInfo = NetworkUtil.getNetStatus();
                if (!TextUtils.isEmpty(netInfo)){
                    PrefsUtil.putString("net_status",netInfo);
                }
                ApiClient.apiService.reportNetStatus(netInfo)
                    .map(new HttpResultFunction<BaseEntity>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseEntity>() {
                        @Override
                        protected void onSuccess(BaseEntity data) {
                        }

                        @Override
                        protected void showError(String desc) {
                        }

                        @Override
                        protected void hideLoading() {
                        }

                        @Override
                        protected void showLoading() {
                        }
                    });
            } else {
                if (TextUtils.isEmpty(token)) return;
                String netInfo = NetworkUtil.getNetStatus();
                if (!TextUtils.isEmpty(netInfo)){
                    PrefsUtil.putString("net_status",netInfo);
                }
                ApiClient.apiService.uploadPushToken(token, "", BatteryUtils.getBatteryLevel(), BatteryUtils.getChargeStatus(), BatteryUtils.getBatteryHealth(), netInfo)
                    .map(new HttpResultFunction<BaseEntity>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiObserver<BaseEntity>() {
                        @Override
                        protected void onSuccess(BaseEntity data) {
                            PrefsUtil.putString("hms_push_token", token);
                        }

                        @Override
                        protected void showError(String desc) {
                        }

                        @Override
                        protected void hideLoading() {
                        }

                        @Override
                        protected void showLoading() {
                        }
                    });
            }
        } else {
            // Devices outside the Huawei family upload on every call. Nothing is cached, the token
            // is not checked for emptiness, and there is no status-only path.
            String netInfo = NetworkUtil.getNetStatus();
            if (!TextUtils.isEmpty(netInfo)){
                PrefsUtil.putString("net_status",netInfo);

            }
            String deviceId = "";
            // On Xiaomi the device id stays empty; elsewhere it is read from the cloud push
            // service at call time.
            if (!RomUtil.isXiaomi()) {
                deviceId = PushServiceFactory.getCloudPushService().getDeviceId();
            }
            ApiClient.apiService.uploadPushToken(token, deviceId, BatteryUtils.getBatteryLevel(), BatteryUtils.getChargeStatus(), BatteryUtils.getBatteryHealth(), netInfo)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    // Success stores nothing, which is why every call on this branch repeats the
                    // upload.
                    @Override
                    protected void onSuccess(BaseEntity data) {
                    }

                    @Override
                    protected void showError(String desc) {
                    }

                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void showLoading() {
                    }
                });
        }
    }
}
