/*
 * Runs the onboarding step where the user picks a profile picture, then routes them on to the
 * invite flow. The view model's events drive it: a gallery event opens a `CameraDialog`, whose
 * upload callback stores the returned key and asks the view model to save it. A saved avatar or a
 * camera event both lead to `navigateAfterSetup`, which updates the local user record. It then
 * hands a deep link or the clipboard text to `decodeQrCode`. That call's result event opens the
 * add-friend screen, and its error event opens manual invite-code entry. Permission and activity
 * results are passed to whichever dialog was created last.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.luck.picture.lib.entity.LocalMedia;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityUserHeadimgSetBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.nim.MediaPickerHelper;
import com.draririo.app.ui.chat.dialog.CameraDialog;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.FileUtil;
import com.draririo.app.util.PrefUtil;
import com.draririo.app.viewmodel.login.UserHeadimgSetViewModel;

import java.io.File;
import java.util.List;

public class UserHeadimgSetActivity extends BaseActivity<ActivityUserHeadimgSetBinding, UserHeadimgSetViewModel> {
    /**
     * Null until the first gallery event, and replaced by a new dialog on each later one; the
     * permission and activity-result forwarding below reaches only this latest instance.
     */
    private CameraDialog inviteDialog;
    public static void start(Activity from) {
        startWithIntent(from, null);
    }

    /**
     * Builds an explicit intent and copies any extras from `with`; a null `with` starts the screen
     * with no extras. The slide animation is set after `startActivity` so it applies to this
     * transition.
     */
    public static void startWithIntent(Activity from, Intent with) {
        Intent intent = new Intent();
        intent.setClass(from, UserHeadimgSetActivity.class);
        if (with != null) {
            intent.putExtras(with);
        }
        from.startActivity(intent);
        from.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isBackEnabled() {
        return false;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return 7;
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_user_headimg_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast assumes the title sits in a `RelativeLayout`. The top margin is the status bar
        // height plus a fixed dimension, e.g. 24 px + 16 px gives 40 px, so the title clears the
        // status bar.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) binding.title.getLayoutParams();
        layoutParams.topMargin = AppContext.getStatusBarHeight() + AppContext.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.title.setLayoutParams(layoutParams);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initViewObservable() {
        viewModel.ui.openGalleryEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                showLoading();
                // Loading is shown only while the dialog is built and is hidden right after
                // `show()`, not while the pick or upload runs.
                inviteDialog = new CameraDialog(activity, activity, MediaPickerHelper.TYPE_IMAGE, new MediaPickerHelper.MediaPickCallback() {

                    @Override
                    public void onUploaded(String key, File file) {
                        // The key is stored even when empty, so an empty upload result clears any
                        // earlier `avatarUrl` and then returns without saving.
                        viewModel.avatarUrl.set(key);
                        if (TextUtils.isEmpty(viewModel.avatarUrl.get())) {
                            return;
                        }
                        viewModel.saveAvatarUrl(viewModel.avatarUrl.get());
                    }

                    @Override
                    public void onMediaSelected(List<LocalMedia> selected) {

                    }
                });
                inviteDialog.show();
                hideLoading();
            }
        });

        // A successful save moves on to the post-setup routing.
        viewModel.ui.avatarSavedEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                navigateAfterSetup();
            }
        });
        // The camera event skips the upload and save and goes straight to the same routing.
        viewModel.ui.openCameraEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
               navigateAfterSetup();
            }
        });
        // The decoded string is passed to the add-friend screen as its `uid` extra, and this
        // screen is then closed.
        viewModel.ui.qrResultEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                AddInviteFriendActivity.start(activity, new Intent().putExtra("uid", s));
                ActivityStack.getInstance().finishActivity(activity);

            }
        });
        // A failed decode falls back to typing the code by hand.
        viewModel.ui.errorEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                EnterInviteCodeActivity.start(activity);
                ActivityStack.getInstance().finishActivity(activity);
            }
        });
    }
    /**
     * The granted request code lets the open dialog start its capture; if no gallery event has
     * happened yet, the grant is ignored here.
     */
    @Override
    protected void onPermissionGranted(int requestCode) {
        super.onPermissionGranted(requestCode);
        if (inviteDialog != null) {
            inviteDialog.startCapture(requestCode);
        }
    }
    @Override
    protected void onPermissionDenied(int requestCode) {
        super.onPermissionDenied(requestCode);
    }

    /**
     * Decodes the bundled default avatar drawable and writes it to the file that
     * `FileUtil.getImageFile` returns for an empty name. It then uploads that file through the
     * view model.
     */
    private void saveDefaultAvatar() {
        String avatarPath = FileUtil.getImageFile(activity, "").toString();
        Bitmap avatar = BitmapFactory.decodeResource(this.getResources(), R.drawable.default_avatar);
        File saveFile = new File(avatarPath);
        FileUtil.saveBitmap(activity, avatar, saveFile);
        viewModel.uploadAvatar(saveFile);
    }

    @Override
    public void initData() {

    }

    /**
     * Picker and camera results are handed to the dialog that started them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       if (inviteDialog != null) {
           inviteDialog.onActivityResult(requestCode, resultCode, data);
       }
   }
    // Saves the user, then looks for an invite code in the deep link data, then in the clipboard.
    private void navigateAfterSetup() {
        UserEntity entity = LoginHelper.getCurrentUser();
        if (entity != null) {
            // An empty `avatarUrl` keeps the user's existing head image.
            if (!TextUtils.isEmpty(viewModel.avatarUrl.get())) {
                entity.setHeadimg(viewModel.avatarUrl.get());
            }
            // Marks the user as no longer new, whether or not an avatar was set.
            entity.setIsnewer(false);
            // With no DAO session the updated entity is not written to the local database.
            if (ZaiApp.getInstance().getDaoSession() != null) {
                ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(entity);
            }
        }
        // Deep link data takes priority, and the clipboard is read only when none is stored.
        if (!TextUtils.isEmpty(PrefUtil.getString("deep_link_data"))) {
            viewModel.decodeQrCode(PrefUtil.getString("deep_link_data"));
            // The stored link is removed after being passed on, so a later call falls through to
            // the clipboard.
            PrefUtil.remove("deep_link_data");
        }
        else {
            ClipboardManager cmb = (ClipboardManager)activity.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cmb != null && cmb.hasPrimaryClip()) {
                ClipData primaryClip = cmb.getPrimaryClip();
                // Needs a first clip item whose text is non-empty both as a `CharSequence` and as
                // a `String`. Any other clipboard content goes to manual entry.
                if(primaryClip != null && primaryClip.getItemAt(0) != null  && !TextUtils.isEmpty(primaryClip.getItemAt(0).getText()) && !TextUtils.isEmpty(primaryClip.getItemAt(0).getText().toString())) {
                    viewModel.decodeQrCode(primaryClip.getItemAt(0).getText().toString());
                }
                else {
                    EnterInviteCodeActivity.start(activity);
                    ActivityStack.getInstance().finishActivity(activity);
                }
            }
            else {
                // An empty clipboard also sends the user to manual invite-code entry and closes
                // this screen.
                EnterInviteCodeActivity.start(activity);
                ActivityStack.getInstance().finishActivity(activity);
            }
        }
    }
}
