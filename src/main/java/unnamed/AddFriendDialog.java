/*
 * Shows a full-width dialog anchored to the bottom of the screen. Its data-bound layout invokes
 * the public BindingCommand fields, which let the user share an invite link to the WEIXIN or QQ
 * share platform or by SMS, open user search, or close the dialog. A share command checks that the
 * platform is installed, dismisses the dialog and calls fetchDeeplinkAndShare. That method asks
 * the server for a key on a background thread, builds the link on the main thread and hands it to
 * shareLink. The host activity passed to the constructor shows the loading dialog during the
 * request and hosts the share or SMS screen.
 */
package unnamed;

import binding.BindingCommand;
import binding.Action;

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
import com.draririo.app.ui.main.activity.UserSearchActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AddFriendDialog extends Dialog {
    /**
     * Host activity used for install checks, the loading dialog and launching screens; each
     * command does nothing when it is null or finishing.
     */
    public BaseActivity activity;
    /**
     * Read in onCreate, where false hides binding.rootLayout; it stays true when the two-argument
     * constructor is used.
     */
    public boolean showInvite = true;
    /**
     * Read only in the constructors, where false clears the window's dim-behind flag.
     */
    public boolean dimBackground;
    /**
     * Null until onCreate inflates the layout, so nothing may use it before the dialog is first
     * shown.
     */
    public DialogAddFriendBinding binding;

    public AddFriendDialog(@NonNull Context context, BaseActivity activity) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // The field has not been assigned yet in this constructor, so it is false here and the dim
        // behind the dialog is always cleared.
        if (!dimBackground) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        // Removing the decor view's padding lets the content reach the screen edges, so the
        // MATCH_PARENT width below really spans the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Same window setup as the other constructor, but the caller chooses whether the invite area
     * shows and whether the background dims; the fields are assigned before the window setup reads
     * dimBackground.
     */
    public AddFriendDialog(@NonNull Context context, BaseActivity activity, boolean showInvite, boolean dimBackground) {
        super(context, R.style.Theme_Light_Dialog);
        this.activity = activity;
        this.showInvite = showInvite;
        this.dimBackground = dimBackground;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        if (!dimBackground) {
            //去掉Dialog默认的背景灰色
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AddFriendDialogWindowStyle);

        // Width fills the screen; the WRAP_CONTENT height is only a starting value and is replaced
        // by the measured content height in onCreate.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    public BindingCommand wechatShare = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity != null && !activity.isFinishing()) {
                // Shares only if the platform's app is installed; otherwise a toast shows and the
                // dialog stays open.
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    // The dialog closes before the request starts, so the activity's loading
                    // dialog and then the share screen appear without it on top.
                    dismiss();
                    fetchDeeplinkAndShare(SHARE_MEDIA.WEIXIN);
                } else {
                    UiUtils.showToastIfAllowed(UiUtils.getString(R.string.have_not_install_wechat));
                }
            }
        }
    });

    public BindingCommand qqShare = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity != null && !activity.isFinishing()) {
                if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    dismiss();
                    fetchDeeplinkAndShare(SHARE_MEDIA.QQ);
                } else {
                    UiUtils.showToastIfAllowed(UiUtils.getString(R.string.have_not_install_qq));
                }
            }
        }
    });

    public BindingCommand smsShare = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // No install check here: passing null media makes shareLink take the SMS intent route.
            if (activity != null && !activity.isFinishing()) {
                dismiss();
                fetchDeeplinkAndShare(null);
            }
        }
    });

    public BindingCommand searchFriend = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity != null && !activity.isFinishing()) {
                dismiss();
                UserSearchActivity.start(activity);
            }
        }
    });

    public BindingCommand cancelDialog = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (activity != null && !activity.isFinishing()) {
                dismiss();
            }
        }
    });

    /**
     * Requests a key from the server and shares a link built from it; media selects the platform
     * and null means SMS. The request runs on the io scheduler and the callbacks run on the main
     * thread, because they touch the activity's dialogs and start sharing. On failure the server
     * message is shown as a toast and nothing is shared.
     */
    public final void fetchDeeplinkAndShare(SHARE_MEDIA media) {
        RetrofitClient.api
                .encodeQRCode(0, "deeplink", DeviceInfo.getInfo())
                .map(new ResponseMapper<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadObserver<EncodeQRCodeEntity>() {
                    @Override
                    public void onFailure(String msg) {
                        UiUtils.showToastIfAllowed(msg);
                    }

                    @Override
                    public void onRequestEnd() {
                        activity.dismissLoading();
                    }

                    @Override
                    public void onRequestStart() {
                        activity.showLoadingDialog();
                    }

                    @Override
                    public void onResult(EncodeQRCodeEntity entity) {
                        // A null entity ends the flow with nothing shared.
                        if (entity == null) {
                            return;
                        }
                        // The entity key is appended as the data query parameter. With key "k1"
                        // the link ends in "&data=k1", and shareLink then adds "&path=invite".
                        String deeplinkUrl = "https://app.example/m/download?kind=deeplink&data=" + entity.getKey();
                        shareLink(media, deeplinkUrl, entity.getKey());
                    }
                });
    }

    /**
     * Appends the invite path to the link and sends it. With a media value it shares a web card
     * whose description is formatted with debugKey. With null it opens an SMS composer that has no
     * recipient and carries the link as the message body.
     */
    public void shareLink(SHARE_MEDIA media, String deeplinkUrl, String debugKey) {
        String encodeUrl = deeplinkUrl + "&path=invite";
        if (media != null) {
            //分享网页到所选平台
            UMWeb web = new UMWeb(encodeUrl);
            web.setTitle(UiUtils.getString(R.string.share_deepline_title));
            web.setDescription(UiUtils.getStringFormat(R.string.share_deepline_description, debugKey));
            new ShareAction(activity).setPlatform(media).withMedia(web).share();
        } else {
            // If no app handles the smsto intent, startActivity throws, the exception is caught
            // and a toast is shown instead.
            try {
                //打开短信发送
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("smsto:"));
                intent.putExtra("sms_body", encodeUrl);
                activity.startActivity(intent);
            } catch (Exception e1) {
                UiUtils.showToastIfAllowed(UiUtils.getString(R.string.have_not_install_sms));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the data-bound layout and binds this dialog as its view model, so the layout's
        // click bindings reach the BindingCommand fields.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_add_friend, null, false);
        binding.setViewModel(this);
        binding.rootLayout.setVisibility(showInvite ? View.VISIBLE : View.GONE);
        setContentView(binding.getRoot());
        // Posting defers reading the root's height until after layout, when it is no longer 0; the
        // window then gets exactly that height at full width.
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

}
