/*
 * Collects the user's birth date through three fields for year, month and day. Focus moves between
 * them on length events from the view model, and the view model decides whether the date is
 * submitted, rejected as invalid or flagged as too young. On success, the birthday is written to
 * the current user, which is persisted when a DAO session exists. The screen then either goes on
 * to UserHeadimgSetActivity or posts the date on the EventBus, depending on the FROM extra. The
 * same FROM flag also controls swipe-back.
 */
package com.draririo.app.ui.login.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityUserBirthSetBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.KeyboardUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.login.UserBirthSetViewModel;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户出生日期设置
 */

public class UserBirthSetActivity extends BaseActivity<ActivityUserBirthSetBinding, UserBirthSetViewModel> {
    /**
     * Intent extra key for a boolean that sets isBirthEnabled. It defaults to true, and true means
     * continuing to the avatar step after submit.
     */
    public static final String FROM = "from";
    /**
     * Intent extra key for an existing birth date in "yyyy-MM-dd" layout used to prefill the
     * fields.
     */
    public static final String BIRTH = "birth";

    //错误提示
    private CustomDialog errorDialog;
    /**
     * Kept in a field, like errorDialog, so that a repeat call can dismiss the earlier dialog and
     * onDestroy can close it.
     */
    private CustomDialog smallBirthDialog;

    @Override
    public void setupListeners() {
    }

    private void showErrorDialog() {
        // Closes an error dialog that is still showing, so repeated invalid submits never stack
        // two dialogs.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        stopAutoSize();
        (errorDialog = new CustomDialog(activity)
                .setTitle(getString(R.string.birth_error_title))
                .setMessage(getString(R.string.birth_error_body))
                .setPositiveText(getString(R.string.confirm))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {

                    }
                }))
                .show();
        restartAutoSize();
    }

    private void showSmallBirthDialog() {
        if (smallBirthDialog != null && smallBirthDialog.isShowing()) {
            smallBirthDialog.dismiss();
        }
        stopAutoSize();
        (smallBirthDialog = new CustomDialog(activity)
                .setTitle(getString(R.string.birth_small_title))
                .setMessage(getString(R.string.birth_small_body))
                .setNegativeText(getString(R.string.no))
                .setPositiveText(getString(R.string.yes))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        // "Yes" submits the date anyway. The zero-padding matches
                        // submitSuccessEvent, for example year "1990", month "3" and day "7" give
                        // "1990-03-07", while "03" or "12" stay unchanged. Integer.parseInt throws
                        // if month or day is empty or not numeric.
                        String year = viewModel.year.get();
                        String month = viewModel.month.get();
                        String day = viewModel.day.get();
                        String mTime = year + "-" + ((Integer.parseInt(month) < 10 && !TextUtils.equals("0", month.substring(0, 1))) ? "0" : "") + month + "-" + ((Integer.parseInt(day) < 10 && !TextUtils.equals("0", day.substring(0, 1))) ? "0" : "") + day;
                        viewModel.submitBirthday(mTime);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                        // "No" dismisses the dialog and logs the user out, leaving the flow
                        // without saving a birthday.
                        LoginHelper.logout(activity);
                    }
                }))
                .show();
        restartAutoSize();
    }

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    public static void startWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, UserBirthSetActivity.class);
        if (null != extras) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public void onViewBound() {
        if (getIntent() != null) {
            // A missing FROM extra counts as true.
            boolean birthEnable = getIntent().getBooleanExtra(FROM, true);
            String birth = getIntent().getStringExtra(BIRTH);
            // The substrings expect at least ten characters. A shorter non-empty value makes
            // substring throw StringIndexOutOfBoundsException.
            if (!TextUtils.isEmpty(birth)) {
                // The first four characters go into yearEditText and viewModel.year. Characters 5-7
                // go into monthEditText and month, and characters 8-10 into dayEditText and day.
                binding.yearEditText.setText(birth.substring(0, 4));
                binding.monthEditText.setText(birth.substring(5, 7));
                binding.dayEditText.setText(birth.substring(8, 10));
                binding.yearEditText.setSelection(birth.substring(0, 4).length());
                binding.yearEditText.selectAll();
                viewModel.year.set(birth.substring(0, 4));
                viewModel.month.set(birth.substring(5, 7));
                viewModel.day.set(birth.substring(8, 10));
                // Called after the fields are filled so that the submit state reflects the
                // prefilled date.
                viewModel.updateSubmitState();
            }
            viewModel.isBirthEnabled.set(birthEnable);
        }
    }

    @Override
    public void bindObservers() {
        viewModel.ui.yearLengthEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer keyCode) {
                // A value of 4 moves focus from yearEditText to monthEditText. The 200 ms delay
                // lets the focus change land before the keyboard is requested.
                if (keyCode == 4) {
                    binding.yearEditText.clearFocus();
                    binding.monthEditText.requestFocus();
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.showSoftInput(activity, binding.monthEditText);
                            // Puts the cursor at the end of the month text, or at 0 when getText
                            // returns null.
                            binding.monthEditText.setSelection(binding.monthEditText.getText() != null ? binding.monthEditText.getText().toString().length() : 0);
                        }
                    }, 200);
                }
            }
        });
        viewModel.ui.monthLengthEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer keyCode) {
                // A value of 0 steps back to yearEditText. Because && binds tighter than ||, the
                // next test reads (1 and month not "1" or "0") or 2. A month of "1" or "0" keeps
                // focus because a second digit can follow, so "1" may become "12", while "5" moves
                // on.
                if (keyCode == 0) {
                    binding.monthEditText.clearFocus();
                    binding.yearEditText.requestFocus();
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.showSoftInput(activity, binding.yearEditText);
                            binding.yearEditText.setSelection(binding.yearEditText.getText() != null ? binding.yearEditText.getText().toString().length() : 0);
                        }
                    }, 200);
                } else if (keyCode == 1 && (!TextUtils.equals(viewModel.month.get(), "1") && !TextUtils.equals(viewModel.month.get(), "0")) || keyCode == 2) {
                    binding.monthEditText.clearFocus();
                    binding.dayEditText.requestFocus();
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.showSoftInput(activity, binding.dayEditText);
                            binding.dayEditText.setSelection(binding.dayEditText.getText() != null ? binding.dayEditText.getText().toString().length() : 0);
                        }
                    }, 200);
                }
            }
        });
        viewModel.ui.dayLengthEvent.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer keyCode) {
                // A value of 0 in the day field steps back to the month field. A value of 2 hides
                // the keyboard, since day is the last field.
                if (keyCode == 0) {
                    binding.dayEditText.clearFocus();
                    binding.monthEditText.requestFocus();
                    UiUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtil.showSoftInput(activity, binding.monthEditText);
                            binding.monthEditText.setSelection(binding.monthEditText.getText() != null ? binding.monthEditText.getText().toString().length() : 0);
                        }
                    }, 200);
                } else if (keyCode == 2) {
                    hideSoftKeyboard();
                }
            }
        });
        viewModel.ui.submitSuccessEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Rebuilds the same zero-padded "yyyy-MM-dd" string sent by submitBirthday. For
                // example, "2001", "11" and "5" give "2001-11-05".
                String year = viewModel.year.get();
                String month = viewModel.month.get();
                String day = viewModel.day.get();
                String mTime = year + "-" + ((Integer.parseInt(month) < 10 && !TextUtils.equals("0", month.substring(0, 1))) ? "0" : "") + month + "-" + ((Integer.parseInt(day) < 10 && !TextUtils.equals("0", day.substring(0, 1))) ? "0" : "") + day;
                UserEntity entity = LoginHelper.getCurrentUser();
                if (entity != null) {
                    entity.setBirthday(mTime);
                    // The local user record is written only when both a current user and a DAO
                    // session exist. insertOrReplace overwrites the stored entry for that user.
                    if (ZaiApp.getInstance().getDaoSession() != null) {
                        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(entity);
                    }
                }
                // If the FROM extra was true, the avatar screen comes next. Otherwise the new date
                // is posted as a MessageEvent with code 2 for whoever opened this screen. In both
                // cases this activity then finishes.
                if (viewModel.isBirthEnabled.get()) {
                    UserHeadimgSetActivity.startWithIntent(activity, new Intent());
                } else {
                    EventBus.getDefault().post(new MessageEvent(2, mTime));
                }
                ActivityStack.getInstance().finishActivity(activity);
            }
        });
        viewModel.ui.invalidDateEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showErrorDialog();
            }
        });
        viewModel.ui.tooYoungEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                showSmallBirthDialog();
            }
        });

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_user_birth_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleTextView.getLayoutParams();
        layoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleTextView.setLayoutParams(layoutParams);
        // Waits 200 ms before focusing the year field and opening the keyboard.
        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.yearEditText.requestFocus();
                KeyboardUtil.showSoftInput(activity, binding.yearEditText);
            }
        }, 200);
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses both dialogs so that neither outlives the activity's window.
        if (errorDialog != null) {
            errorDialog.dismiss();
        }
        if (smallBirthDialog != null) {
            smallBirthDialog.dismiss();
        }
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        // Swipe-back is allowed only when the FROM extra was false.
        return !viewModel.isBirthEnabled.get();
    }


    @Override
    protected void finishWithAnimation() {
        // Finishes through ActivityStack and plays the reverse of the slide used in
        // startWithExtras.
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    protected boolean isSwipeBackDisabled() {
        return false;
    }
}
