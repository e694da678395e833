/*
 * Shows one user found by search and drives a single action button from that user's status. The
 * user arrives as a serializable intent extra in initData and is stored in the view model, and
 * updateActionButton sets the button's label and enabled state. initViewObservable then listens to
 * view-model events: a button tap opens settings or chat, calls blockUser, or sends a friend
 * request, and other events close or reset the screen. The label chosen in updateActionButton and
 * the branch taken on tap both read the same stored user, so the two must stay in step when
 * statuses change.
 */
package com.draririo.app.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityUserSearchResultBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.chat.activity.ChatMsgActivity;
import com.draririo.app.ui.set.activity.UserSetActivity;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.main.UserSearchResultViewModel;

public class UserSearchResultActivity extends BaseActivity<ActivityUserSearchResultBinding, UserSearchResultViewModel> {
    /**
     * Key under which a caller puts the user; initData reads it with getSerializableExtra, so the
     * value must be a serialized UserEntity.
     */
    public static final String EXTRA_USER_ENTITY = "userEntity";

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    /**
     * Copies every extra from the given intent into a fresh one aimed at this screen. With null
     * extras the screen starts with no user, so initData leaves the view model empty and the
     * button keeps its layout defaults.
     */
    public static void startWithExtras(Activity activity, Intent extras) {
        Intent i = new Intent();
        i.setClass(activity, UserSearchResultActivity.class);
        if (extras != null) i.putExtras(extras);
        activity.startActivity(i);
        // 动画
        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_silent);
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        // A missing intent or a null extra skips both the view-model update and the button setup.
        if (getIntent() != null) {
            UserEntity user = (UserEntity) getIntent().getSerializableExtra(EXTRA_USER_ENTITY);
            if (user != null) {
                viewModel.user.set(user);
                updateActionButton(user);
            }
        }
    }

    @Override
    public void initViewObservable() {
        // Routes a button tap by the stored user in this order: own uid, status 2, status 5,
        // status2 of 5, and anything else as a friend request. Example: a user with status 0 and
        // status2 5 shows Add friend, but a tap disables the button and shows the reject text
        // instead of sending a request.
        viewModel.events.actionEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // 发消息、加好友
                UserEntity user = viewModel.user.get();
                if (user == null) return;
                // Own account is checked before status, so one's own entry never reaches the chat
                // or friend branches.
                if (TextUtils.equals(user.getUid(), NimAccountStore.getUid())) {
                    // 搜索到的是自己：跳转到个人设置
                    UserSetActivity.start(hostActivity);
                    // This activity is closed through ActivityStack before the stack is unwound to
                    // UserSearchActivity. The same pair is used in the chat branch.
                    ActivityStack.getInstance().remove(hostActivity);
                    ActivityStack.getInstance().finishToClass(UserSearchActivity.class);
                    return;
                }
                if (user.getStatus() == 2) {
                    // 跳转到聊天界面
                    Intent intent = new Intent(hostActivity, ChatMsgActivity.class);
                    // CLEAR_TOP reuses a chat screen already in the task by removing the
                    // activities above it, rather than stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The chat screen is keyed by the found user's uid, with the p2p extra set to
                    // true.
                    intent.putExtra("sessionId", user.getUid());
                    intent.putExtra("p2p", true);
                    startActivity(intent);
                    ActivityStack.getInstance().remove(hostActivity);
                    ActivityStack.getInstance().finishToClass(UserSearchActivity.class);
                    overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
                } else if (user.getStatus() == 5) {
                    // 取消屏蔽
                    viewModel.blockUser(user.getUid());
                } else if (user.getStatus2() == 5) {
                    // 拒绝
                    binding.primaryText.setEnabled(false);
                    binding.primaryText.setText(getString(R.string.partner_reject));
                } else {
                    // 加好友
                    viewModel.addFriend(user.getUid(), "");
                }
            }
        });
        // Closes this screen and also unwinds to the search screen, whereas exitEvent below closes
        // only this screen.
        viewModel.events.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                exitWithAnimation();
                ActivityStack.getInstance().finishToClass(UserSearchActivity.class);
            }
        });
        viewModel.events.exitEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                exitWithAnimation();
            }
        });
        viewModel.events.resetStatusEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // 重置状态
                UserEntity user = viewModel.user.get();
                if (user == null) return;
                // Status 0 makes updateActionButton show the enabled Add friend label again.
                user.setStatus(0);
                updateActionButton(user);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 加上状态栏高度
        LinearLayout.LayoutParams rlp = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        // The cast requires titleText's parent to be a LinearLayout. For example, a 24 px
        // status bar plus a 16 px offset gives a 40 px top margin.
        rlp.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        // Reassigning the params makes the view lay out again with the new margin.
        binding.titleText.setLayoutParams(rlp);
    }

    /**
     * Maps the user to the button's label and enabled state, with own uid taking priority over
     * status. Only status 4 disables the button here; unknown statuses such as 3 fall back to the
     * Add friend label.
     */
    private void updateActionButton(UserEntity user) {
        if (user == null) return;
        if (TextUtils.equals(user.getUid(), NimAccountStore.getUid())) {
            // 搜索到的是自己
            binding.primaryText.setEnabled(true);
            binding.primaryText.setText(getString(R.string.setting));
            return;
        }
        switch (user.getStatus()) {
            case 2:
                binding.primaryText.setEnabled(true);
                binding.primaryText.setText(getString(R.string.chat));
                break;
            case 0:
                binding.primaryText.setEnabled(true);
                binding.primaryText.setText(getString(R.string.add_friend));
                break;
            case 5:
                binding.primaryText.setEnabled(true);
                binding.primaryText.setText(getString(R.string.cancel_block));
                break;
            case 4:
                binding.primaryText.setEnabled(false);
                binding.primaryText.setText(getString(R.string.had_add));
                break;
            default:
                binding.primaryText.setEnabled(true);
                binding.primaryText.setText(getString(R.string.add_friend));
                break;
        }
    }

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    protected void exitWithAnimation() {
        // Unlike the base exit, this closes through ActivityStack. The bottom-out
        // animation mirrors the bottom-in used in startWithExtras.
        ActivityStack.getInstance().remove(hostActivity);
        // 动画
        overridePendingTransition(R.anim.slide_bottom_silent, R.anim.slide_bottom_out);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_search_result;
    }

    @Override
    public int getVariableId() {
        return 7;
    }
}
