/*
 * Searches for a user by phone number. While the user types, the input is reformatted into 3-4-4
 * groups separated by spaces, and the view model's loading flag is set only when the text reaches
 * the full 13-character form. A search event sends the digits, without spaces and with country
 * code "86", to the view model; a found user opens the result screen and a failed search closes
 * this screen.
 */
package com.draririo.app.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityUserSearchBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.KeyboardUtil;
import com.draririo.app.viewmodel.main.UserSearchViewModel;

public class UserSearchActivity extends BaseActivity<ActivityUserSearchBinding, UserSearchViewModel> {

    @Override
    public void initData() {

    }

    /**
     * Finishes through ActivityStack and applies the enter-right/exit-left slide, mirroring the
     * enter-left/exit-right slide that start() applies.
     */
    protected void onExitPage() {
        ActivityStack.getInstance().finishActivity(hostActivity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    public static void start(Activity context) {
        start(context, null);
    }

    /**
     * Takes an Activity rather than a Context because overridePendingTransition must be called on
     * the starting activity right after startActivity.
     */
    public static void start(Activity context, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(context, UserSearchActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_search;
    }

    public int getTitleBarType() {
        return 7;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        layoutParams.topMargin = AppContext.getStatusBarHeight()+AppContext.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(layoutParams);
        // Focus and keyboard are deferred by 200 ms, so they run after initView has returned
        // rather than during it.
        AppContext.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.searchInput.requestFocus();
                KeyboardUtil.showKeyboard(hostActivity, binding.searchInput);
            }
        }, 200);
    }

    public void onRefresh() {

    }

    @Override
    public void initViewObservable() {
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 获取电话号码格式化后的文本
                if (s == null || s.length() == 0) return;
                // The loop copies every non-space character, plus whatever sits at indexes 3 and
                // 8. When the copy reaches length 4 or 9 with a digit in its last slot, a space is
                // inserted before that digit; for example, typing a fourth digit turns "1381" into
                // "138 1".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < s.length(); i++) {
                    // 这里是 3-4-4 显示电话号码，如果想换成其他的，就改下面的判断条件即可
                    if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                        sb.append(s.charAt(i));
                        // sb.length() == 4 表示第1组数字输完；sb.length() == 9 表示第2组数字输完
                        if (((sb.length() == 4 && sb.charAt(3) != ' ') || (sb.length() == 9 && sb.charAt(8) != ' '))) {
                            // 自动加上空格
                            sb.insert(sb.length() - 1, ' ');
                        }
                    }
                }
                // 判断空格是否正确
                if (!sb.toString().equals(s.toString())) {
                    // 默认情况下正确输入新加字符的position
                    // 加1表示跳过空格位
                    int index = start + 1;
                    // 以下的情况则是通过复制可能存在某些空格位置不正确，对要输入的位置进行修正
                    if (sb.charAt(start) == ' ') {
                        // 增加字符
                        if (before == 0) {
                            // 直接在空格(3,8)位置输入字符，定位跳过空格
                            index++;
                        } else { //删除字符
                            // 整体向前个空格位删除 后面的数字会整体前移
                            index--;
                        }
                    } else {
                        // 删除字符时光标前移
                        if (before == 1) {
                            index--;
                        }
                    }
                    // setText fires this watcher again, but the rebuilt text then equals the
                    // input, so the second pass stops at the equality check. For "1381" (start 3,
                    // before 0) the index becomes 4, then 5 because position 3 is a space, which
                    // puts the cursor after "138 1".
                    binding.searchInput.setText(sb.toString());
                    binding.searchInput.setSelection(index);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 13 characters is 11 digits plus the two inserted spaces; any other length sets
                // the flag to false.
                viewModel.loading.set(binding.searchInput.getText().toString().length() == 13);
            }
        });
        viewModel.events.searchClick.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void avoid) {
                dismissLoading();
                // Spaces are stripped before searching, so "138 1234 5678" becomes "13812345678",
                // and it is always sent with country code "86".
                viewModel.searchUser("86",binding.searchInput.getText().toString().replaceAll(" ",""));
            }
        });
        viewModel.events.userFound.observe(this, new Observer<UserEntity>() {
            @Override
            public void onChanged(UserEntity userEntity) {
                // The found user is passed to the result screen as the "userEntity" extra, and
                // this screen stays open.
                UserSearchResultActivity.startWithExtras(hostActivity, new Intent().putExtra("userEntity", userEntity));
            }
        });
        viewModel.events.searchFailed.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void avoid) {
                // A failed search hides the loading state and leaves the screen through
                // onExitPage, which also plays the exit slide.
                dismissLoading();
                onExitPage();
            }
        });
    }

    protected boolean isAnimEnabled() {
        return false;
    }
    @Override
    public void initParam() {
    }

    @Override
    public int getVariableId() {
        return 7;
    }
}
