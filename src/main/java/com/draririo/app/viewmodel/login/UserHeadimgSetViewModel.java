/*
 * Handles avatar setup: two commands ask the view to open the gallery or camera, uploadAvatar
 * pushes a chosen file to Qiniu storage and then records its URL, and decodeQrCode asks the server
 * to decode a scanned code. The upload path chains three steps, each started from the previous
 * one's success callback, and the shared avatarUrl field ends up holding the uploaded file's URL.
 * Results reach the view only through the one-shot events on ui, while errors become toasts or
 * errorEvent.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.DecodeQRCodeEntity;
import com.draririo.app.entity.app.QiniuEntity;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.http.ApiClient;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class UserHeadimgSetViewModel extends BaseViewModel {
    public UserHeadimgSetViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableField<String> avatarUrl = new ObservableField<>();

    public class UserHeadimgUiEvents{
        public SingleLiveEvent<Void> avatarSavedEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> openGalleryEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> openCameraEvent = new SingleLiveEvent<>();

        /**
         * Carries the decoded value that passed every check in decodeQrCode.
         */
        public SingleLiveEvent<String> qrResultEvent = new SingleLiveEvent<>();

        /**
         * Shared by every decode failure, so the view cannot tell which rule failed.
         */
        public SingleLiveEvent<Void> errorEvent = new SingleLiveEvent<>();
    }

    public UserHeadimgUiEvents ui = new UserHeadimgUiEvents();

    public BindingCommand onGalleryCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            ui.openGalleryEvent.call();
        }
    });

    public BindingCommand onCameraCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            ui.openCameraEvent.call();
        }
    });

    public void decodeQrCode(String qrCode){
        ApiClient.apiService.decodeQrCode(qrCode).map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DecodeQRCodeEntity>() {
                    @Override
                    protected void onSuccess(DecodeQRCodeEntity data) {
                        // Status is compared as the string "200"; any other value, including null,
                        // is an error.
                        if(TextUtils.equals("200", data.getStatus())){

                            // Rejects an empty result, a getFri_status() of 2, and a result equal
                            // to the uid from NimAccountStore.
                            if (TextUtils.isEmpty(data.getData())
                                    || data.getFri_status() == 2
                                        || TextUtils.equals(data.getData(), NimAccountStore.getUid())){
                                ui.errorEvent.call();
                                return;
                            }

                            ui.qrResultEvent.setValue(data.getData());
                        }else{
                            ui.errorEvent.call();
                        }
                    }

                    @Override
                    protected void showError(String errMsg) {
                        // Request errors also go to errorEvent rather than a toast, unlike the
                        // other requests here.
                        ui.errorEvent.call();
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }
                });
    }

    public void saveAvatarUrl(String url){
        ApiClient.apiService.setHeadimg(url).map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        // avatarUrl is set only after the server accepts the URL, then the view is
                        // told.
                        avatarUrl.set(url);
                        ui.avatarSavedEvent.call();
                    }

                    @Override
                    protected void showError(String errMsg) {
                        UiUtils.showCustomToast(errMsg);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }
                });
    }

    /**
     * Runs three steps in order: fetch an upload token for "headimg", put the file with it, then
     * save the resulting URL through saveAvatarUrl. The loading dialog shown with the token
     * request stays up through the upload and is dismissed when the upload ends.
     */
    public void uploadAvatar(File avatar){
        // A mutable holder, since the upload lambda may only capture effectively final locals; it
        // is appended once per successful upload.
        StringBuilder urlBuilder = new StringBuilder();

        ApiClient.apiService.getQiniuToken("headimg")
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<QiniuEntity>() {
                    @Override
                    protected void onSuccess(QiniuEntity data) {

                        UploadManager manager = new UploadManager();
                        // Only the MIME type is set, to image/jpeg, whatever format the file
                        // holds; the other options are null or false.
                        UploadOptions options = new UploadOptions(null, "image/jpeg", false, null, null);

                        // A missing or zero-length file is never uploaded; the toast and
                        // dismissDialog end the flow that showDialog started.
                        if (avatar.exists() && avatar.length() > 0){
                            // The key is passed as null and data.getToken() authorizes the put;
                            // the callback receives the response info and the JSON body.
                            manager.put(avatar, null, data.getToken(),
                                    (s, info, jsonObject) -> {

                                        try {
                                            if (info.isOK()){

                                                // Dismissed before saveAvatarUrl, which requests its
                                                // own dialog through the shared show and dismiss
                                                // events.
                                                dismissDialog();

                                                // The JSON "hash" field is joined to data.getUrl()
                                                // with a slash: a base "u" and hash "h" give "u/h".
                                                // A missing hash makes getString throw, landing in
                                                // the catch below.
                                                String hash = jsonObject.getString("hash");
                                                urlBuilder.append(data.getUrl() + "/" + hash);
                                                saveAvatarUrl(urlBuilder.toString());

                                                // Sets the field before the save returns;
                                                // saveAvatarUrl sets the same value again on
                                                // success, and a failed save leaves this value in
                                                // place.
                                                avatarUrl.set(urlBuilder.toString());
                                            }else{
                                                UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
                                                dismissDialog();
                                            }
                                        } catch (Exception e) {
                                            UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
                                            dismissDialog();
                                        }

                                    }, options);
                        }else{
                            UiUtils.showCustomToast(UiUtils.getString(R.string.upload_failed));
                            dismissDialog();
                        }
                    }

                    @Override
                    protected void showError(String errMsg) {
                        // hideLoading is empty here, so each failure path has to call
                        // dismissDialog itself or the dialog stays up.
                        UiUtils.showCustomToast(errMsg);
                        dismissDialog();
                    }

                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void showLoading() {
                        showDialog();
                    }
                });
    }
}
