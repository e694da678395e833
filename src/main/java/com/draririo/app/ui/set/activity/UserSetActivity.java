/*
 * Settings screen that turns each view-model event into navigation, a dialog or a profile update.
 * The avatar flow creates a CameraDialog on demand and keeps it in photoDialog, so that picker
 * status callbacks and activity results reach it. An uploaded URL goes to the view model, and the
 * updateInfoEvent handler writes the URL into the stored current user. Logout results appear in a
 * result dialog whose confirm button closes the screen. The screen opens by sliding up from the
 * bottom and closes by sliding back down.
 */
package com.draririo.app.ui.set.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityUserSetBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.nim.MediaPickerHelper;
import com.draririo.app.ui.chat.dialog.CameraDialog;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.activity.SelfStartStatementActivity;
import com.draririo.app.ui.login.activity.UserBirthSetActivity;
import com.draririo.app.ui.login.activity.UserNameSetActivity;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.PrefUtil;
import com.draririo.app.util.RomUtil;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.view.CustomResultDialog;
import com.draririo.app.viewmodel.set.UserSetViewModel;

import java.io.File;
import java.util.List;

/**
 * 个人设置
 */
public class UserSetActivity extends BaseActivity<ActivityUserSetBinding, UserSetViewModel> {
    /**
     * Created only when the avatar event fires and null until then, so both forwarding methods
     * check it before use.
     */
    private CameraDialog photoDialog;

    @Override
    protected void onPickerStatus(int status) {
        // Runs the base handling first, then passes the picker status to the camera dialog; the
        // status is ignored when no dialog has been opened yet.
        super.onPickerStatus(status);
        if (photoDialog != null) {
            photoDialog.startCapture(status);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_set;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void observeViewModel() {
        // The first event closes the screen with the slide-down transition defined in
        // finishWithAnimation.
        viewModel.events.firstEvent.observe(this, unused -> finishWithAnimation());
        viewModel.events.secondEvent.observe(this, unused -> {
            // Auto-sizing is paused while the dialog is created and shown and restarted right
            // after; the same pairing wraps the logout result dialog.
            stopAutoSize();

            // Each event builds a fresh dialog that replaces any earlier one and requests images
            // only. Only the upload callback acts, passing the returned URL to the view model.
            photoDialog = new CameraDialog(activity, activity, MediaPickerHelper.TYPE_IMAGE, new MediaPickerHelper.MediaPickCallback() {
                @Override
                public void onMediaSelected(List<LocalMedia> medias) {

                }

                @Override
                public void onUploaded(String url, File file) {
                    viewModel.updateInfo(url);
                }
            });
            photoDialog.show();
            restartAutoSize();
        });
        // Opens the name editor with from=false, seeded with the current nickname, or with the
        // empty string when no user is loaded; the birthday handler below follows the same
        // pattern.
        viewModel.events.thirdEvent.observe(this, unused -> UserNameSetActivity.startWithIntent(activity, new Intent().putExtra("from", false).putExtra("name", viewModel.userEntity.get() != null ? viewModel.userEntity.get().getNickname() : AppContext.getString(R.string.empty))));
        viewModel.events.fourthEvent.observe(this, unused -> UserBirthSetActivity.startWithExtras(activity, new Intent().putExtra("from", false).putExtra("birth", viewModel.userEntity.get() != null ? viewModel.userEntity.get().getBirthday() : AppContext.getString(R.string.empty))));
        viewModel.events.updateInfoEvent.observe(this, url -> {
            // Reads the cached current user rather than the view-model copy and sets the new
            // avatar URL. It then overwrites the stored row with insertOrReplace and publishes the
            // user. With no logged-in user the URL is dropped.
            UserEntity userEntity = LoginHelper.getCurrentUser();
            if (userEntity != null) {
                userEntity.setHeadimg(url);
                // The DAO session can be absent; the observable is still updated, so the screen
                // shows the new avatar even when nothing is stored.
                if (ZaiApp.getInstance().getDaoSession() != null) {
                    ZaiApp.getInstance().getDaoSession()
                            .getUserEntityDao()
                            .insertOrReplace(userEntity);
                }
                viewModel.userEntity.set(userEntity);
            }
        });
        viewModel.events.fifthEvent.observe(this, unused -> FriendDeleteActivity.start(activity));
        viewModel.events.sixthEvent.observe(this, unused -> {
            CustomDialog dialog = new CustomDialog(activity);
            dialog.setMessage(getString(R.string.prepare_go_wechat))
                    .setNegativeText(getString(R.string.cancel))
                    .setPositiveText(getString(R.string.go_forward))
                    .setListener(new CustomDialog.ButtonListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                            IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
                            // The customer-service chat opens only when the installed WeChat
                            // reports a supported API level at or above this value; otherwise the
                            // dialog just closes and nothing else happens.
                            if (api.getWXAppSupportAPI() >= 671090490) {
                                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                                //企业ID
                                req.corpId = "YOUR_WECHAT_CORP_ID";
                                //客服URL
                                req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                                api.sendReq(req);
                            }
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
        });
        viewModel.events.seventhEvent.observe(this, unused -> FriendUnBlockActivity.start(activity));
        viewModel.events.eighthEvent.observe(this, unused -> FeedbackActivity.start(activity));
        viewModel.events.ninthEvent.observe(this, unused -> {
            // A guide URL saved in preferences wins; an empty or missing value falls back to the
            // default page.
            String url = PrefUtil.getString("guide_url");
            if (TextUtils.isEmpty(url)) {
                url = "https://docs.example/guide.html";
            }
            WebviewActivity.start(activity, new Intent().putExtra("title", getString(R.string.bg_local)).putExtra("url", url));
        });
        viewModel.events.tenthEvent.observe(this, unused -> SelfStartStatementActivity.start(activity, new Intent().putExtra("fromSet", true)));
        viewModel.events.eleventhEvent.observe(this, unused -> WebviewActivity.start(activity, new Intent().putExtra("title", getString(R.string.help)).putExtra("url", "https://docs.example/help.html")));
        viewModel.events.thirteenthEvent.observe(this, unused -> MemberManagementActivity.start(activity));
        viewModel.events.fourteenthEvent.observe(this, unused -> AboutZaiActivity.start(activity));
        // Logout is handed to the view model, and its outcome comes back through
        // logoutMessageEvent.
        viewModel.events.fifteenthEvent.observe(this, unused -> viewModel.logout());
        viewModel.events.logoutMessageEvent.observe(this, msg -> {
            // An empty message means success, shown with flag true and the trial-success text; any
            // non-empty message is shown as a failure with that text.
            boolean flag;
            if (!TextUtils.isEmpty(msg)) {
                flag = false;
            } else {
                flag = true;
                msg = getString(R.string.get_trial_success);
            }
            stopAutoSize();
            new CustomResultDialog(activity).setResult(flag)
                    .setIconRes(R.drawable.icon_celebrate)
                    .setMessage(msg)
                    .setRightText(getString(R.string.ok))
                    .setListener(new CustomResultDialog.ButtonListener() {
                        @Override
                        public void onPositiveClick(Dialog dialog) {
                            dialog.dismiss();
                            finishWithAnimation();
                        }

                        @Override
                        public void onNegativeClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).show();
            restartAutoSize();
        });
        viewModel.events.twelfthEvent.observe(this, unused -> MapAndLocationOptionActivity.start(activity));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) binding.nicknameText.getLayoutParams();
        // Places the nickname below the status bar, using the status bar height plus the title
        // margin dimension as the top margin.
        linearLayoutParams.topMargin = AppContext.getStatusBarHeight() + AppContext.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.nicknameText.setLayoutParams(linearLayoutParams);
        // Hidden by default and made visible only on Huawei-family ROMs with a logged-in user, so
        // a null user keeps it hidden.
        binding.titleText.setVisibility(View.GONE);
        // shown only when the user has no membership of any kind
        if (RomUtil.isHuaweiFamily()) {
            UserEntity user = LoginHelper.getCurrentUser();
            if (user != null) {
                if (!user.isVip() && !user.getIs_assign_member() && !user.getIs_regular_member() && !user.getIs_temp_member()) {
                    binding.titleText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //图片选择模块
        if (photoDialog != null) {
            // Lets the camera dialog receive the picker's result; this is skipped when the avatar
            // dialog was never opened.
            photoDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void loadData() {
        // Seeds the bound user from the login cache. The value may be null, which the name and
        // birthday handlers guard against.
        viewModel.userEntity.set(LoginHelper.getCurrentUser());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the count reflects changes made in screens opened from here.
        // A zero count shows the empty string, and a null list leaves the previous text in place.
        List<String> blackFriends = NIMClient.getService(FriendService.class).getFriendAccounts();
        if (blackFriends != null) {
            binding.backButton.setText(blackFriends.size() > 0 ? String.valueOf(blackFriends.size()) : AppContext.getString(R.string.empty));
        }
    }

    @Override
    protected void finishWithAnimation() {
        // Finishes through the shared activity stack and plays the slide-down exit that matches
        // the slide-up used in startWithExtras.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_bottom_silent, R.anim.slide_bottom_out);
    }

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    /**
     * Copies any extras from the given intent onto a new explicit intent; passing null adds no
     * extras.
     */
    public static void startWithExtras(Activity activity, Intent intent) {
        Intent starter = new Intent();
        starter.setClass(activity, UserSetActivity.class);
        if (intent != null) {
            starter.putExtras(intent);
        }
        activity.startActivity(starter);
        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_silent);
    }
}
