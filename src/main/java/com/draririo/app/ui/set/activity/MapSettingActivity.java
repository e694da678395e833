/*
 * Older map provider picker: a checkmark marks AMAP on the subtitle row or MAPBOX on the summary
 * row, based on the map_manu preference. Each of the two view-model events stores its provider,
 * redraws the checkmark, shows a toast and exits the app 500 ms later. The exit does not check
 * whether the value changed.
 */
package com.draririo.app.ui.set.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityMapSettingBinding;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.PrefUtil;
import com.draririo.app.viewmodel.set.MapSettingViewModel;

@Deprecated
public class MapSettingActivity extends BaseActivity<ActivityMapSettingBinding, MapSettingViewModel> {

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    public static void startWithExtras(Activity activity, Intent extras) {
        Intent intent = new Intent();
        intent.setClass(activity, MapSettingActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_map_setting;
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
        updateCheckedIcon();
    }

    private void updateCheckedIcon() {
        String mapManu = PrefUtil.getString("map_manu");
        // An empty or unset preference counts as AMAP, so the first row is checked by default.
        if (TextUtils.isEmpty(mapManu)) {
            mapManu = "AMAP";
        }
        Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.gou_selected);

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if ("AMAP".equals(mapManu)) {
            binding.subtitleText.setCompoundDrawables(null, null, drawable, null);
            binding.summaryText.setCompoundDrawables(null, null, null, null);
        } else if ("MAPBOX".equals(mapManu)) {
            binding.subtitleText.setCompoundDrawables(null, null, null, null);
            binding.summaryText.setCompoundDrawables(null, null, drawable, null);
        }
    }

    @Override
    public void observeViewModel() {
        // openMapEvent stores AMAP and openLocationEvent below stores MAPBOX; both exit even if
        // that provider was already stored.
        viewModel.events.openMapEvent.observe(this, unused -> {
            PrefUtil.putString("map_manu", "AMAP");
            updateCheckedIcon();

            AppContext.showToast("请重新打开Wavio吧");
            // exitApp runs 500 ms after the toast is shown.
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginHelper.exitApp(activity);
                }
            }, 500);
        });

        viewModel.events.openLocationEvent.observe(this, unused -> {
            PrefUtil.putString("map_manu", "MAPBOX");
            updateCheckedIcon();

            AppContext.showToast("请重新打开Wavio吧");
            AppContext.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginHelper.exitApp(activity);
                }
            }, 500);
        });

        viewModel.events.finishEvent.observe(this, unused -> {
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

    @Override
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

}
