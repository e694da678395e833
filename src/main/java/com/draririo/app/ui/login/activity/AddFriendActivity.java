/*
 * Screen for inviting friends by sharing a link through WeChat, QQ or SMS, or for jumping to user
 * search. Button choices arrive from AddFriendViewModel as stateEvent codes. Share choices first
 * check that the target app is installed, then ask the view model to load share data, which comes
 * back as a map on shareDataEvent and is passed to shareInvite. shareEvent leaves this screen for
 * SelfStartStatementActivity, and the static start copies the caller's extras into a fresh
 * explicit intent with a slide transition.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.lifecycle.Observer;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.draririo.app.R;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.databinding.ActivityAddFriendBinding;
import com.draririo.app.ui.main.activity.UserSearchActivity;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.login.AddFriendViewModel;

import java.util.Map;

public class AddFriendActivity extends BaseActivity<ActivityAddFriendBinding, AddFriendViewModel> {

    /**
     * Entry point with no extras; start accepts the null intent and skips copying extras.
     */
    public static void launch(Activity activity) {
        start(activity, null);
    }

    /**
     * A new explicit intent is built so only the caller's extras carry over, not its action or
     * target; overridePendingTransition must come right after startActivity to affect this
     * transition.
     */
    public static void start(Activity activity, Intent intent) {
        Intent intentInternal = new Intent();
        intentInternal.setClass(activity, AddFriendActivity.class);
        if (intent != null) {
            intentInternal.putExtras(intent);
        }
        activity.startActivity(intentInternal);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isStatusBarHidden() {
        return false;
    }

    @Override
    public void onPrepare() {
        ;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_add_friend;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void observeViewModel() {
        // Opens the statement screen with fromSet false, then closes this screen through
        // ActivityStack.
        viewModel.events.shareEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void v) {
                SelfStartStatementActivity.start(activity, new Intent().putExtra("fromSet", false));
                ActivityStack.getInstance().finishActivity(activity);
            }
        });

        viewModel.events.stateEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer v) {
                // WeChat and QQ each check through UMShareAPI that the client is installed; if it
                // is missing, a toast is shown and no share data is requested.
                if (v == AddFriendViewModel.SHARE_WECHAT) {
                    if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                        viewModel.loadShareQrCode(SHARE_MEDIA.WEIXIN);
                    } else {
                        UiUtils.showToast(UiUtils.getString(R.string.have_not_install_wechat));
                    }
                } else if (v == AddFriendViewModel.SHARE_QQ) {
                    if (UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                        viewModel.loadShareQrCode(SHARE_MEDIA.QQ);
                    } else {
                        UiUtils.showToast(UiUtils.getString(R.string.have_not_install_qq));
                    }
                } else if (v == AddFriendViewModel.SHARE_SMS) {
                    // SMS has no installed-app check; a null platform is what shareInvite treats
                    // as the SMS route.
                    viewModel.loadShareQrCode(null);
                } else if (v == AddFriendViewModel.OPEN_USER_SEARCH) {
                    UserSearchActivity.start(activity);
                }
            }
        });

        // The map is read by the fixed keys share_media, url and inviteCode with unchecked casts;
        // a missing share_media entry gives null and so selects the SMS branch.
        viewModel.events.shareDataEvent.observe(this, new Observer<Map<String, Object>>() {
            @Override
            public void onChanged(Map<String, Object> map) {
                SHARE_MEDIA platform =(SHARE_MEDIA) map.get("share_media");
                String url =(String)map.get("url");
                String inviteCode=(String)map.get("inviteCode");
                shareInvite(platform,url,inviteCode);
            }
        });
    }

    /**
     * The suffix starts with '&', so url is expected to already carry a query string; a null url
     * would become the text "null" followed by the suffix.
     */
    public void shareInvite(SHARE_MEDIA platform, String url, String inviteCode) {
        url += "&path=invite";
        if (platform != null) {
            // For WeChat or QQ the link is wrapped as a web card, and the invite code is put into
            // the description through a format string.
            UMWeb web = new UMWeb(url);
            web.setTitle(UiUtils.getString(R.string.share_deepline_title));
            web.setDescription(UiUtils.formatString(R.string.share_deepline_description, inviteCode));
            new ShareAction(AddFriendActivity.this.activity).setPlatform(platform).withMedia(web).share();
        } else {
            try {
                // SENDTO with a bare smsto: URI opens a message composer with no recipient and the
                // link as sms_body; if no app handles it, startActivity throws and the catch shows
                // the no-SMS toast.
                Intent smsIntent = new Intent();
                smsIntent.setAction(Intent.ACTION_SENDTO);
                smsIntent.addCategory(Intent.CATEGORY_DEFAULT);
                smsIntent.setData(Uri.parse("smsto:"));
                smsIntent.putExtra("sms_body", url);
                AddFriendActivity.this.activity.startActivity(smsIntent);
            } catch (Exception e) {
                UiUtils.showToast(UiUtils.getString(R.string.have_not_install_sms));
            }
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The top margin is status bar height plus a title offset so the text clears the visible
        // status bar; the cast requires the view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams  params = (RelativeLayout.LayoutParams)binding.secondaryTextView.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionPixelSize(R.dimen.top_title_margin_top_size);
        binding.secondaryTextView.setLayoutParams(params);
    }
}
