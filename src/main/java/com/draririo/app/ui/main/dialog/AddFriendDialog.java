/*
 * Bottom sheet offering ways to invite or find friends: share through WeChat or QQ, send by SMS,
 * or open the user search screen. The layout binds to this dialog as its view model and calls the
 * public BindingCommand fields, each of which first checks that the host activity exists and is
 * not finishing. Sharing first asks the API for an encoded key for the current uid. It then builds
 * an invite link from that key and hands it to the social share SDK or an SMS intent, showing the
 * host's loading dialog while the request runs.
 */
package com.draririo.app.ui.main.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.DialogAddFriendBinding;
import com.draririo.app.entity.app.EncodeQRCodeEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.main.activity.UserSearchActivity;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddFriendDialog extends Dialog {
    /**
     * Host used for the loading dialog, the share SDK and starting the SMS or search screens;
     * commands do nothing while it is null or finishing.
     */
    private BaseActivity activity;
    /**
     * When false, onCreate hides rootLayout.
     */
    private boolean footerVisible = true;
    private DialogAddFriendBinding binding;
    /**
     * Read only in the constructors; when false, the window's dim flag is cleared.
     */
    private boolean dimBehind;

    public AddFriendDialog(@NonNull Context context, BaseActivity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        // dimBehind still holds its default of false here, so this constructor always clears the
        // dim behind the sheet.
        if (!dimBehind) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Bottom gravity with full width and wrap-content height anchors the window to the screen
        // bottom as a sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public AddFriendDialog(@NonNull Context context, BaseActivity activity, boolean footerVisible, boolean dimBehind) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.footerVisible = footerVisible;
        // The fields are assigned before the window setup below reads dimBehind.
        this.dimBehind = dimBehind;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (!dimBehind) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_add_friend, null, false);
        // The layout's viewModel variable is this dialog, so its click bindings reach the command
        // fields.
        binding.setViewModel(this);
        binding.rootLayout.setVisibility(footerVisible ? View.VISIBLE : View.GONE);
        setContentView(binding.getRoot());
        // Runs after the first layout pass, once the root has a measured height, and fixes the
        // window height to it; for example, a 600 px root gives a 600 px window.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = binding.getRoot().getHeight();
                window.setAttributes(lp);
            }
        });
    }

    public BindingCommand wechatShare = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            // The dialog is dismissed only when the app is installed; otherwise it stays open and
            // a toast explains why.
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                dismiss();
                shareDeeplink(SHARE_MEDIA.WEIXIN);
            } else {
                UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_wechat));
            }
        }
    });

    public BindingCommand qqShare = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                dismiss();
                shareDeeplink(SHARE_MEDIA.QQ);
            } else {
                UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_qq));
            }
        }
    });

    public BindingCommand smsShare = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            dismiss();
            // A null platform sends shareInviteLink down its SMS branch.
            shareDeeplink(null);
        }
    });

    public BindingCommand searchFriend = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            dismiss();
            UserSearchActivity.start(activity);
        }
    });

    public BindingCommand cancelDialog = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity == null) {
                return;
            }
            if (activity.isFinishing()) {
                return;
            }
            dismiss();
        }
    });

    /**
     * Requests an encoded key for the current uid with the arguments 0 and deeplink. The request
     * runs on the io scheduler and its result is delivered on the main thread; a null payload ends
     * silently and an error becomes a toast.
     */
    private void shareDeeplink(SHARE_MEDIA media) {
        ApiClient.apiService.encodeQRCode(0, "deeplink", NimAccountStore.getUid())
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EncodeQRCodeEntity>() {
                    @Override
                    protected void onSuccess(EncodeQRCodeEntity data) {
                        if (data == null) {
                            return;
                        }
                        // The returned key becomes the link's data parameter and is also passed on
                        // for the share description.
                        String inviteLink = "https://share.example/m/download?kind=deeplink&data=" + data.getKey();
                        shareInviteLink(media, inviteLink, data.getKey());
                    }

                    @Override
                    protected void showError(String error) {
                        UiUtils.showCustomToast(error);
                    }

                    @Override
                    protected void hideLoading() {
                        activity.dismissLoading();
                    }

                    @Override
                    protected void showLoading() {
                        // Loading is shown on the host activity, which the calling command has
                        // already checked is present and not finishing.
                        activity.showLoadingDialog();
                    }
                });
    }

    /**
     * Appends the path parameter, then either shares to the given platform or, when media is null,
     * opens an SMS composer with the link as the message body.
     */
    public void shareInviteLink(SHARE_MEDIA media, String inviteLink, String key) {
        // &path=invite
        inviteLink = inviteLink + "&path=invite";
        if (media != null) { // 社交渠道
            UMWeb web = new UMWeb(inviteLink);
            web.setTitle(UiUtils.getString(R.string.share_deepline_title));
            // The description string is formatted with the key, so the key also appears as plain
            // text in the share.
            web.setDescription(UiUtils.getFormattedString(R.string.share_deepline_description, key));
            new ShareAction(activity).setPlatform(media).withMedia(web).share();
        } else { // 短信
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // The bare smsto: address leaves the recipient for the user to pick; if no app
                // handles the intent, startActivity throws and the toast below is shown.
                intent.setData(Uri.parse("smsto:"));
                intent.putExtra("sms_body", inviteLink);
                activity.startActivity(intent);
            } catch (Exception e) {
                UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_sms));
            }
        }
    }
}
