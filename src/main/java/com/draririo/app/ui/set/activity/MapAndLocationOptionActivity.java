/*
 * Settings screen for map provider, map style, location notification mode, battery saving and a
 * pos_acl switch. initData reads each choice from PrefUtil, or pos_acl from the current user, and
 * sets the controls. The listeners in observeViewModel write changes straight back to preferences.
 * The exception is the pos_acl switch, which goes through the view model and updates the stored
 * user only when optionEvent reports success. Moving the provider away from the one loaded in
 * initData exits the app, and a style change is posted on EventBus.
 */
package com.draririo.app.ui.set.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityMapAndLocationOptionBinding;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.PrefUtil;
import com.draririo.app.view.SwitchButton;
import com.draririo.app.viewmodel.set.MapAndLocationOptionViewModel;

import event.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class MapAndLocationOptionActivity extends BaseActivity<ActivityMapAndLocationOptionBinding, MapAndLocationOptionViewModel> {

    /**
     * Provider position at load time, 0 for AMAP and 1 for MAPBOX; each new position is compared
     * against it to decide whether the app must exit.
     */
    private int mapProviderIndex;
    private String mapProvider;
    private String mapStyle;
    private String notificationMode;
    private boolean batterySaveMode;

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    public static void startWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, MapAndLocationOptionActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_map_and_location_option;
    }

    @Override
    public int getBindingVariable() {
        return 7;
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initData() {
        UserEntity userEntity = LoginHelper.getCurrentUser();
        if (userEntity != null) {
            // Any non-zero pos_acl shows the switch as on, while this screen itself only ever
            // sends 1 or 0.
            binding.switchButton.setChecked(userEntity.getPos_acl() != 0);
        }

        mapProvider = PrefUtil.getString("map_manu");
        mapStyle = PrefUtil.getString("map_style");
        notificationMode = PrefUtil.getString("location_notification_mode");
        batterySaveMode = PrefUtil.getBoolean("battery_save_mode");

        // Any stored provider other than MAPBOX, including none, counts as AMAP.
        if ("MAPBOX".equals(mapProvider)) {
            mapProviderIndex = 1;
            binding.mapButtonGroup.setPosition(1, true);

            binding.mapSelectedDesc.setText(R.string.map_selected_mapbox_desc);
        } else {
            mapProviderIndex = 0;
            binding.mapButtonGroup.setPosition(0, true);

            binding.mapSelectedDesc.setText(R.string.map_selected_amap_desc);
        }

        // Background resource 0 clears a background, so exactly one style option carries the
        // highlight; any value other than MAP_STYLE_SATE highlights normal.
        if ("MAP_STYLE_SATE".equals(mapStyle)) {
            binding.mapNormalOption.setBackgroundResource(0);
            binding.mapSateOption.setBackgroundResource(R.drawable.map_option_bg);
        } else {
            binding.mapNormalOption.setBackgroundResource(R.drawable.map_option_bg);
            binding.mapSateOption.setBackgroundResource(0);
        }

        // Only MODE_STRENGTH selects position 1; a missing or different value falls back to the
        // private mode.
        if ("MODE_STRENGTH".equals(notificationMode)) {
            binding.notificationButtonGroup.setPosition(1, true);

            binding.notificationModeDesc.setText(R.string.notification_mode_strength_desc);
        } else {
            binding.notificationButtonGroup.setPosition(0, true);

            binding.notificationModeDesc.setText(R.string.notification_mode_private_desc);
        }

        binding.batterySaveSwitch.setChecked(batterySaveMode);
    }

    @Override
    public void observeViewModel() {
        binding.switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only the save request is made here; the user entity is changed later in
                // optionEvent, once the save succeeds.
                viewModel.saveMapOption(isChecked ? 1 : 0);
            }
        });

        binding.batterySaveSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Saved to preferences at once, with no view model or server call.
                PrefUtil.putBoolean("battery_save_mode", isChecked);
            }
        });

        binding.mapButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 0) {
                    PrefUtil.putString("map_manu", "AMAP");
                    binding.mapSelectedDesc.setText(R.string.map_selected_amap_desc);
                } else {
                    PrefUtil.putString("map_manu", "MAPBOX");
                    binding.mapSelectedDesc.setText(R.string.map_selected_mapbox_desc);
                }

                // Switching the map provider needs an app restart
                if (mapProviderIndex != position) {
                    // Toast first, then exitApp after 500 ms. Picking the provider that was
                    // already loaded (index 1, position 1) still rewrites the preference but does
                    // not exit.
                    AppContext.showToast("请重新打开Wavio吧");
                    AppContext.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            LoginHelper.exitApp(activity);
                        }
                    }, 500);
                }
            }
        });

        binding.notificationButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 0) {
                    PrefUtil.putString("location_notification_mode", "MODE_PRIVATE");
                    binding.notificationModeDesc.setText(R.string.notification_mode_private_desc);
                } else {
                    PrefUtil.putString("location_notification_mode", "MODE_STRENGTH");
                    binding.notificationModeDesc.setText(R.string.notification_mode_strength_desc);
                }
            }
        });

        // Each tap stores the style, moves the highlight and posts MessageEvent 33, even when that
        // style was already selected.
        binding.mapNormalOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtil.putString("map_style", "MAP_STYLE_NORMAL");
                binding.mapNormalOption.setBackgroundResource(R.drawable.map_option_bg);
                binding.mapSateOption.setBackgroundResource(0);

                EventBus.getDefault().post(new MessageEvent(33));
            }
        });

        binding.mapSateOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefUtil.putString("map_style", "MAP_STYLE_SATE");
                binding.mapNormalOption.setBackgroundResource(0);
                binding.mapSateOption.setBackgroundResource(R.drawable.map_option_bg);

                EventBus.getDefault().post(new MessageEvent(33));
            }
        });

        // The save succeeded, so the new value goes into the cached user and, when a DAO session
        // exists, is persisted with insertOrReplace; MessageEvent 8 is posted either way.
        viewModel.optionEvents.optionEvent.observe(this, option -> {
            UserEntity userEntity = LoginHelper.getCurrentUser();
            if (userEntity != null) {
                userEntity.setPos_acl(option);
                if (ZaiApp.getInstance().getDaoSession() != null) {
                    ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
                }
            }
            EventBus.getDefault().post(new MessageEvent(8));
        });

        // After a failure the user's pos_acl still holds the old value, so re-running initData
        // flips the switch back; the other controls reload from preferences that were already
        // saved.
        viewModel.optionEvents.errorEvent.observe(this, unused -> {
            initData();
        });

        viewModel.optionEvents.finishEvent.observe(this, unused -> {
            finishWithAnimation();
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Pushes the title below the status bar by adding the status bar height to the standard
        // top margin.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        layoutParams.topMargin = AppContext.getStatusBarHeight() + AppContext.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(layoutParams);
    }

    /**
     * Finishes through ActivityStack and plays the reverse of the slide used in startWithExtras.
     */
    @Override
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

}
