/*
 * Screen for finding a friend by phone number and sharing an invite link, driven by events from
 * InviteAddFriendViewModel. initData sets the default country prefix and asks the view model for
 * the invite QR code. The qrCodeEvent observer stores that code in inviteQrCode, and share
 * requests from tabSelectionEvent are ignored until it is set. Typing in the phone field is
 * reformatted with separating spaces, and each change recomputes viewModel.checked from the field
 * length and the latest phoneLengthEvent value. A search event strips the '+' and the spaces
 * before calling searchUser, and its result opens UserSearchResultActivity.
 */
package com.draririo.app.ui.main.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityInviteAddFriendBinding;
import com.draririo.app.entity.app.EncodeQRCodeEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.locator.activity.InputLocatorIdActivity;
import com.draririo.app.ui.locator.activity.ScanLocatorQrcodeActivity;
import com.draririo.app.ui.login.activity.SelectCountryCodeActivity;
import com.draririo.app.util.ExternalAppLauncher;
import com.draririo.app.util.KeyboardUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.main.InviteAddFriendViewModel;

public class InviteAddFriendActivity extends BaseActivity<ActivityInviteAddFriendBinding, InviteAddFriendViewModel> {

    /**
     * Last non-null code delivered by qrCodeEvent; it is null until that event fires, and the
     * share observer returns early while it is null.
     */
    private EncodeQRCodeEntity inviteQrCode;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_invite_add_friend;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarEnabled() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleView.getLayoutParams();
        // Adds the status bar height to the dimension margin so the title sits below the status
        // bar rather than under it.
        layoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleView.setLayoutParams(layoutParams);

        // Focus and keyboard are posted with a 200 ms delay instead of being run inline, so they
        // happen after initView has returned.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.phoneEditText.requestFocus();
                KeyboardUtil.showKeyboard(hostActivity, binding.phoneEditText);
            }
        }, 200L);

        TextPaint textPaint = binding.submitButton.getPaint();
        textPaint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void initData() {
        // Default dial prefix; searchEvent later strips the '+', so searchUser receives "86".
        viewModel.countryCode.set("+86");
        viewModel.loadQrCode();
    }

    @Override
    public void initViewObservable() {
        viewModel.events.tabSelectionEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer shareChannel) {
                if (inviteQrCode == null) {
                    return;
                }

                // The invite key is passed as the data parameter, and shareInvite appends the path
                // parameter afterwards.
                String deeplink = "https://share.example/m/download?kind=deeplink&data=" + inviteQrCode.getKey();
                String code = inviteQrCode.getKey();
                SHARE_MEDIA shareMedia = null;

                // 0 selects WEIXIN and 1 selects QQ, each only if its app is installed; any other
                // value leaves shareMedia null, which makes shareInvite fall back to SMS.
                if (shareChannel == 0) {
                    if (!UMShareAPI.get(hostActivity).isInstall(hostActivity, SHARE_MEDIA.WEIXIN)) {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_wechat));
                        return;
                    }
                    shareMedia = SHARE_MEDIA.WEIXIN;
                } else if (shareChannel == 1) {
                    if (!UMShareAPI.get(hostActivity).isInstall(hostActivity, SHARE_MEDIA.QQ)) {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_qq));
                        return;
                    }
                    shareMedia = SHARE_MEDIA.QQ;
                }

                shareInvite(shareMedia, deeplink, code);
            }
        });

        viewModel.events.qrCodeEvent.observe(this, new Observer<EncodeQRCodeEntity>() {
            @Override
            public void onChanged(EncodeQRCodeEntity qrCode) {
                if (qrCode != null) {
                    inviteQrCode = qrCode;
                    binding.inviteCodeView.setText(getString(R.string.add_friend_invite_code_format, qrCode.getKey()));
                }
            }
        });

        // Formats the phone number as "xxx xxxx xxxx" while typing
        binding.phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s == null || s.length() == 0) return;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // A character is kept when it is not a space, or when it sits at index 3 or 8
                    // of the input, the two slots where separators belong; stray spaces elsewhere
                    // are dropped.
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        // When the builder reaches 4 or 9 characters with a non-space in the last
                        // slot, a space is inserted before that character. Example: typing "1381"
                        // builds "138", then the fourth digit makes "1381", which becomes "138 1".
                        if ((sb.length() == 4 || sb.length() == 9) && sb.charAt(sb.length() - 1) != ' ') {
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // Only a changed string is written back, because setText re-enters this listener;
                // the second pass finds the text already formatted and stops the recursion.
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes after the typed character. It moves one further when a
                    // separator landed at start while typing (before == 0), and one back on a
                    // deletion. In the "1381" example start is 3, sb.charAt(3) is a space and
                    // before is 0, so the cursor goes to 5, the end of "138 1".
                    int index = start + 1;
                    if (sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    binding.phoneEditText.setText(sb.toString());
                    binding.phoneEditText.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmButtonState();
            }
        });

        viewModel.events.searchEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                dismissLoading();
                // "+86" becomes "86"; a null or empty prefix is passed on unchanged.
                String countryCode = viewModel.countryCode.get();
                if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
                    countryCode = countryCode.replace("+", "");
                }

                // Removes the separators added by the formatter, so "138 1234 5678" is searched as
                // "13812345678".
                String phone = binding.phoneEditText.getText().toString().replaceAll(" ", "");

                viewModel.searchUser(countryCode, phone);
            }
        });

        viewModel.events.searchResultEvent.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                // Each result opens a new UserSearchResultActivity that carries the user under the
                // userEntity extra.
                UserSearchResultActivity.startWithExtras(hostActivity, new Intent().putExtra("userEntity", userEntity));
            }
        });

        viewModel.events.backEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Back dismisses any loading indicator before leaving with the slide-out
                // animation.
                dismissLoading();
                exitWithAnimation();
            }
        });

        viewModel.events.scanEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                dismissLoading();
                // Without camera permission the scan screen is not opened here; a refusal reaches
                // onPermissionRefused, which opens manual ID entry instead.
                int checkPermission = ContextCompat.checkSelfPermission(hostActivity, Manifest.permission.CAMERA);
                if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                    checkAndRequestPermissions(8, true, Manifest.permission.CAMERA);
                } else {
                    ScanLocatorQrcodeActivity.start(hostActivity);
                }
            }
        });

        viewModel.events.shopEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                ExternalAppLauncher.openTaobaoItem(hostActivity);
            }
        });

        viewModel.events.selectCountryCodeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                SelectCountryCodeActivity.launch(hostActivity);
            }
        });

        viewModel.events.phoneLengthEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer maxLength) {
                // Two extra characters for the separating spaces
                InputFilter[] filters = {new InputFilter.LengthFilter(maxLength + 2)};
                binding.phoneEditText.setFilters(filters);
                // Re-checks the button because the target length has just changed while the text
                // may not have.
                updateConfirmButtonState();
            }
        });
    }

    @Override
    public void onPermissionRefused(int requestCode) {
        // Falls back to InputLocatorIdActivity with the extra permission_result set to reject,
        // whichever requestCode was refused.
        InputLocatorIdActivity.start(hostActivity, new Intent().putExtra("permission_result", "reject"));
    }

    @Override
    public void onPermissionAllowed(int requestCode) {
        super.onPermissionAllowed(requestCode);
    }

    /**
     * Sets viewModel.checked only when the formatted text is exactly full. That means the reported
     * digit count plus two spaces, or 13 characters (11 digits and two spaces) when no length has
     * been reported yet or the length is 0.
     */
    private void updateConfirmButtonState() {
        int length = 0;
        if (viewModel.events.phoneLengthEvent.getValue() != null) {
            length = viewModel.events.phoneLengthEvent.getValue();
        }

        if (length == 0) {
            viewModel.checked.set(binding.phoneEditText.getText().toString().length() == 13);
        } else {
            viewModel.checked.set(binding.phoneEditText.getText().toString().length() == length + 2);
        }
    }

    protected void exitWithAnimation() {
        // Finishes through ActivityStack, then plays the reverse of the slide pair used in
        // startWithExtras.
        ActivityStack.getInstance().finishActivity(this.hostActivity);
        this.overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    /**
     * Copies any extras from the given intent onto an explicit intent for this screen; null means
     * no extras are added.
     */
    public static void startWithExtras(Activity activity, Intent intent) {
        Intent temp = new Intent();
        temp.setClass(activity, InviteAddFriendActivity.class);
        if (intent != null) {
            temp.putExtras(intent);
        }
        activity.startActivity(temp);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    public void shareInvite(SHARE_MEDIA media, String deeplink, String code) {
        // The same URL goes into the web card for a platform share, and into the SMS body
        // otherwise.
        String shareUrl = deeplink + "&path=invite";
        if (media != null) {
            //分享链接
            UMWeb web = new UMWeb(shareUrl);
            //标题
            web.setTitle(UiUtils.getString(R.string.share_deepline_title));
            //描述
            web.setDescription(UiUtils.getFormattedString(R.string.share_deepline_description, code));

            new ShareAction(hostActivity)
                    .setPlatform(media)
                    .withMedia(web)
                    .share();
        } else {
            // Opens an SMS composer through ACTION_SENDTO with the link as sms_body. If starting
            // it throws, for example because no app handles smsto, a toast is shown instead.
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SENDTO);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                Uri data = Uri.parse("smsto:");
                intent.setData(data);
                intent.putExtra("sms_body", shareUrl);
                hostActivity.startActivity(intent);
            } catch (Exception e) {
                UiUtils.showCustomToast(UiUtils.getString(R.string.have_not_install_sms));
            }
        }

    }
    @Override
    public void initParam() {
    }
}
