/*
 * Displays one track section on a full-screen map. It receives the section as a serializable extra
 * from the track list and stores it in the view model's selectedSection. It then sets up the map
 * and forwards each lifecycle callback and the saved state to the map view, which needs them to
 * create, draw and free its resources. The screen closes through the view model's finishEvent.
 */
package com.draririo.app.ui.track;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Observer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapsInitializer;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityTrackDetailBinding;
import com.draririo.app.entity.app.TrackList;
import com.draririo.app.util.AppContext;
import com.draririo.app.util.MapHelper;
import com.draririo.app.viewmodel.track.TrackDetailViewModel;

public class TrackDetailActivity extends BaseActivity<ActivityTrackDetailBinding, TrackDetailViewModel> {

    public static final String EXTRA_TRACK_ENTITY = "track_entity";

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //获取传来的参数
        if (getIntent() != null) {
            // 从传入的Intent对象中获取传递的数据
            TrackList.PosSectionsBean entity = (TrackList.PosSectionsBean) getIntent().getSerializableExtra(EXTRA_TRACK_ENTITY);

            // A missing extra leaves selectedSection untouched rather than setting it to null.
            if (entity != null) {
                viewModel.selectedSection.set(entity);
            }
        }
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // The map SDK's privacy flags are set before the map view is created below.
        MapsInitializer.updatePrivacyShow(TrackDetailActivity.this, true, true); // 更新隐私显示状态
        MapsInitializer.updatePrivacyAgree(TrackDetailActivity.this, true); // 更新隐私同意状态

        // Top padding is the status bar height plus the title margin, so the content starts below
        // the status bar.
        binding.linearLayout.setPadding(0, AppContext.getStatusBarHeight() + AppContext.getDimensionOffset(R.dimen.top_title_margin_top_size), 0, 0); // 设置线性布局的内边距

        // The map view needs the saved state here, and the matching onResume, onPause,
        // onSaveInstanceState and onDestroy calls further down.
        binding.mapView.onCreate(savedInstanceState);// 创建地图视图
        AMap mapStyle = binding.mapView.getMap();
        // The type is fixed to normal here; it is not read from the stored preference the way
        // MapHelper.applyMapType does.
        if (mapStyle != null) {
            mapStyle.setMapType(AMap.MAP_TYPE_NORMAL);
            MapHelper.setupMap(mapStyle, hostActivity);
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (binding.mapView != null) {
            binding.mapView.onDestroy();
        }
    }

    /**
     * 暂停
     */
    @Override
    public void onPause() {
        super.onPause();

        binding.mapView.onPause();
    }

    /**
     * 重新显示
     */
    @Override
    public void onResume() {
        super.onResume();

        binding.mapView.onResume();
    }

    /**
     * 保存数据
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        binding.mapView.onSaveInstanceState(outState);
    }

    /**
     * 销毁
     */
    protected void finishActivity() {
        ActivityStack.getInstance().finishActivity(hostActivity); // 销毁当前活动
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left); // 设置销毁动画
    }

    public static void start(Activity activity) {
        startWithIntent(activity, null); // 开启活动
    }

    /**
     * Works like TrackActivity.start: extras are copied into an explicit intent, and a null
     * parameter launches with no section.
     */
    public static void startWithIntent(Activity activity, Intent parameter) {
        Intent intent = new Intent();

        intent.setClass(activity, TrackDetailActivity.class); // 设置目标活动

        if (parameter != null) {
            intent.putExtras(parameter); // 添加额外参数
        }

        activity.startActivity(intent); // 开启活动

        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right); // 设置启动动画
    }

    @Override
    public void initParam() {

    }

    /**
     * 注入绑定事件
     */
    @Override
    public void initViewObservable() {
        // 订阅关闭事件
        viewModel.events.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                finishActivity();
            }
        });
    }

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_track_detail;
    }

    /**
     * 获取绑定索引
     *
     * @return 绑定索引
     */
    @Override
    public int getVariableId() {
        return 7;
    }

}
