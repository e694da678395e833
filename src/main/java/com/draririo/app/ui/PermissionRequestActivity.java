/*
 * Consent screen that shows four toggleable permission rows and a subtitle with two tappable
 * policy links, then turns the view model's agree event into a single runtime permission request
 * built from the location, phone and storage choices. Each row's flag starts true, and a click
 * flips it and applies it as the selected state of that row's five views. When no permission is
 * chosen, or the base class reports a denial or refusal, the screen records the flag through
 * LoginHelper, launches login and finishes. The refuse event just finishes the screen.
 */
package com.draririo.app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.lifecycle.Observer;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityPermissionRequestBinding;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.login.activity.LoginActivity;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.LinkSpan;
import com.draririo.app.viewmodel.PermissionRequestViewModel;

/**
 * 功能：权限请求展示页面
 */
public class PermissionRequestActivity extends BaseActivity<ActivityPermissionRequestBinding, PermissionRequestViewModel> {

    /**
     * Choices for the location, phone, storage and optional rows; all start agreed, so the rows
     * first render selected and an untouched screen requests the full set.
     */
    private boolean locationAgreed = true;
    private boolean phoneAgreed = true;
    private boolean storageAgreed = true;
    private boolean optionalAgreed = true;

    public static void start(Activity context) {
        startWithIntent(context, null);
    }
    /**
     * Copies only the extras of the given intent onto a new intent for this screen; a null intent
     * starts it with no extras.
     */
    public static void startWithIntent(Activity context, Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(context, PermissionRequestActivity.class);
        if (intent != null) {
            intent1.putExtras(intent);
        }
        context.startActivity(intent1);
        context.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_permission_request;
    }

    @Override
    public int getBindingVariableId() {
        return 7;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The span ranges come from indexOf on the same resource text plus each title's length, so
        // that text must contain both bracketed titles; a missing title gives a start of -1, and
        // setSpan rejects a negative start.
        SpannableString ss = new SpannableString(UiUtils.getString(R.string.permission_request_protocol));
        int start1 = UiUtils.getString(R.string.permission_request_protocol).indexOf("《ZAI在定位用户协议》");
        int end1 = start1 + "《ZAI在定位用户协议》".length();
        int start2 = UiUtils.getString(R.string.permission_request_protocol).indexOf("《ZAI在定位隐私政策》");
        int end2 = start2 + "《ZAI在定位隐私政策》".length();
        // Each LinkSpan is given the activity, a title string and the page address it opens when
        // tapped.
        ss.setSpan(new LinkSpan(activity, UiUtils.getString(R.string.user_terms), "https://docs.locator.example/terms.html"),
                start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new LinkSpan(activity, UiUtils.getString(R.string.privacy_policy), "https://docs.locator.example/privacy.html"),
                start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.subtitleText.setText(ss);
        // LinkMovementMethod makes the spans react to taps; without it the text shows but clicks
        // do nothing.
        binding.subtitleText.setMovementMethod(LinkMovementMethod.getInstance());

        // Mirrors each flag onto its row and four child views so the selected-state visuals match
        // before any click: rowLayout2 is location, rowLayout4 phone, rowLayout1 storage and
        // rowLayout3 optional.
        binding.rowLayout2.setSelected(locationAgreed);
        binding.iconView3.setSelected(locationAgreed);
        binding.iconView4.setSelected(locationAgreed);
        binding.labelText4.setSelected(locationAgreed);
        binding.labelText5.setSelected(locationAgreed);
        binding.rowLayout4.setSelected(phoneAgreed);
        binding.iconView8.setSelected(phoneAgreed);
        binding.iconView7.setSelected(phoneAgreed);
        binding.labelText8.setSelected(phoneAgreed);
        binding.labelText9.setSelected(phoneAgreed);
        binding.rowLayout1.setSelected(storageAgreed);
        binding.iconView1.setSelected(storageAgreed);
        binding.iconView2.setSelected(storageAgreed);
        binding.labelText2.setSelected(storageAgreed);
        binding.labelText3.setSelected(storageAgreed);
        binding.rowLayout3.setSelected(optionalAgreed);
        binding.iconView5.setSelected(optionalAgreed);
        binding.iconView6.setSelected(optionalAgreed);
        binding.labelText6.setSelected(optionalAgreed);
        binding.labelText7.setSelected(optionalAgreed);

        // Each listener flips one flag and reapplies it to the same five views as the initial
        // setup above; a view added to a row must be added in both places to stay in sync.
        binding.rowLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationAgreed = !locationAgreed;
                binding.rowLayout2.setSelected(locationAgreed);
                binding.iconView3.setSelected(locationAgreed);
                binding.iconView4.setSelected(locationAgreed);
                binding.labelText4.setSelected(locationAgreed);
                binding.labelText5.setSelected(locationAgreed);
            }
        });
        binding.rowLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneAgreed = !phoneAgreed;
                binding.rowLayout4.setSelected(phoneAgreed);
                binding.iconView8.setSelected(phoneAgreed);
                binding.iconView7.setSelected(phoneAgreed);
                binding.labelText8.setSelected(phoneAgreed);
                binding.labelText9.setSelected(phoneAgreed);
            }
        });
        binding.rowLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                storageAgreed = !storageAgreed;
                binding.rowLayout1.setSelected(storageAgreed);
                binding.iconView1.setSelected(storageAgreed);
                binding.iconView2.setSelected(storageAgreed);
                binding.labelText2.setSelected(storageAgreed);
                binding.labelText3.setSelected(storageAgreed);
            }
        });
        binding.rowLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionalAgreed = !optionalAgreed;
                binding.rowLayout3.setSelected(optionalAgreed);
                binding.iconView5.setSelected(optionalAgreed);
                binding.iconView6.setSelected(optionalAgreed);
                binding.labelText6.setSelected(optionalAgreed);
                binding.labelText7.setSelected(optionalAgreed);
            }
        });
        // Only the location, phone and storage flags choose the request, and the most combined
        // case is tested first: all three, then location and phone, location and storage, phone
        // and storage, then each alone. From API level R upward storage means
        // MANAGE_EXTERNAL_STORAGE; below it, READ and WRITE_EXTERNAL_STORAGE. Background location
        // is included only when BatteryUtils.isBackgroundLocationAllowed() is true, and otherwise
        // that slot passes ACCESS_FINE_LOCATION. Example: location and storage on, phone off,
        // below R, background not allowed, requests READ, WRITE, COARSE, FINE and FINE.
        viewModel.events.agree.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                if (locationAgreed && phoneAgreed && storageAgreed) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        requestPermissions(0, false, Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                                BatteryUtils.isBackgroundLocationAllowed() ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_PHONE_STATE);
                    } else {
                        requestPermissions(0, false, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION, BatteryUtils.isBackgroundLocationAllowed() ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_PHONE_STATE);
                    }
                } else if (locationAgreed && phoneAgreed) {
                    requestPermissions(0, false, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                            BatteryUtils.isBackgroundLocationAllowed() ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.READ_PHONE_STATE);
                } else if (locationAgreed && storageAgreed) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        requestPermissions(0, false, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION, BatteryUtils.isBackgroundLocationAllowed() ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION);
                    } else {
                        requestPermissions(0, false, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                                BatteryUtils.isBackgroundLocationAllowed() ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION);
                    }
                } else if (phoneAgreed && storageAgreed) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        requestPermissions(0, false, Manifest.permission.MANAGE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
                    } else {
                        requestPermissions(0, false, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_PHONE_STATE);
                    }
                } else if (locationAgreed) {
                    requestPermissions(0, false, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                            BatteryUtils.isBackgroundLocationAllowed() ? Manifest.permission.ACCESS_BACKGROUND_LOCATION : Manifest.permission.ACCESS_FINE_LOCATION);
                } else if (phoneAgreed) {
                    requestPermissions(0, false, Manifest.permission.READ_PHONE_STATE);
                } else if (storageAgreed) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        requestPermissions(0, false, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                    } else {
                        requestPermissions(0, false, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    // With none of the three chosen, no request is made and the screen takes the
                    // same exit as a denial: record the flag, launch login, finish.
                    LoginHelper.setHasHowPermission(true);
                    LoginActivity.launch(activity);
                    ActivityStack.getInstance().finishActivity(activity);
                }
            }
        });
        viewModel.events.refuse.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                // Refusing only finishes this screen; no flag is recorded and login is not
                // launched here.
                ActivityStack.getInstance().finishActivity(activity);
            }
        });
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void observeViewModel() {

    }

    /**
     * Called by the base class's permission handling; takes the same exit as the nothing-chosen
     * branch, so login opens whether or not permissions were granted.
     */
    @Override
    protected void onPermissionDenied(int requestCode) {
        LoginHelper.setHasHowPermission(true);
        LoginActivity.launch(activity);
        ActivityStack.getInstance().finishActivity(activity);
    }

    @Override
    protected void onPermissionRefused(int requestCode) {
        // Lets the base class run its own refusal handling first, then takes the same login exit
        // as onPermissionDenied.
        super.onPermissionRefused(requestCode);
        LoginHelper.setHasHowPermission(true);
        LoginActivity.launch(activity);
        ActivityStack.getInstance().finishActivity(activity);
    }

    /**
     * Plays the reverse of the slide used in startWithIntent, entering from the right and leaving
     * to the left.
     */
    @Override
    protected void exitWithAnimation() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }
}
