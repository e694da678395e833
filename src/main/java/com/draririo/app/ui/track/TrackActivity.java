/*
 * Shows a scrolling list of track sections for one user, each row able to hold a map view, and
 * pages back through older sections when the list is pulled up. initData copies the launch extras
 * into the view model and requests the first page, using the current time in seconds as the
 * cursor. Each later page uses the timestamp of the last loaded section's first key position as
 * its cursor. Every map view in viewModel.mapViews is paused and resumed with this activity's
 * lifecycle and with the scroll position. View-model events close the screen, switch load-more off
 * or on, and open the detail screen.
 */
package com.draririo.app.ui.track;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.TextureMapView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.BaseItemViewModel2;
import com.draririo.app.databinding.ActivityTrackBinding;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.entity.app.TrackList;
import com.draririo.app.ui.new_track.NewTrackActivity;
import com.draririo.app.util.AppContext;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.track.TrackItemViewModel;
import com.draririo.app.viewmodel.track.TrackViewModel;

public class TrackActivity extends BaseActivity<ActivityTrackBinding, TrackViewModel> {

    public static final String EXTRA_MAP_USER = "map_user";
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_FROM_PAGE = "from_page";
    /**
     * Holds the name of the launching screen from EXTRA_FROM_PAGE. finishActivity compares it with
     * NewTrackActivity's canonical name to decide whether to reopen that screen. It is null when
     * the extra is absent, and the comparison is then false.
     */
    private String fromPage = "";

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        //获取传来的参数
        if (getIntent() != null) {
            // 从传入的Intent对象中获取传递的数据
            fromPage = getIntent().getStringExtra(EXTRA_FROM_PAGE);
            // The uid is stored in poiName, which every later loadTrack call and the load-more
            // guard read.
            String uid = getIntent().getStringExtra(EXTRA_UID);
            MapUserEntity mapUser = (MapUserEntity) getIntent().getSerializableExtra(EXTRA_MAP_USER);

            // 初始化视图模型
            viewModel.poiName.set(uid); // 设置视图模型的名称
            viewModel.user.set(mapUser); // 设置视图模型的用户信息

            // 加载轨迹数据
            viewModel.loadTrack(viewModel.poiName.get(), System.currentTimeMillis() / 1000); // 加载轨迹数据
        }
    }

    /**
     * 显示轨迹说明对话框，确认后重新加载轨迹
     */
    public void showExitDialog() {
        showLoadingDialog();
        CustomDialog customDialog = new CustomDialog(hostActivity);
        customDialog.setTitle(getString(R.string.track_title))
                .setMessage(getString(R.string.track_dialog_body))
                .setPositiveText(getString(R.string.ok))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();

                        // Confirming the dialog requests the newest page again from the current
                        // time, not from the load-more cursor.
                        viewModel.loadTrack(viewModel.poiName.get(), System.currentTimeMillis() / 1000);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                    }
                }).show();

        dismissLoading();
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

        // Uses the oldest loaded row as the paging cursor. It takes the last entry in
        // viewModel.items and, if that entry is a TrackItemViewModel whose section has key
        // positions, passes the first key position's timestamp to loadTrack. A missing uid, an
        // empty list, another item type, a null section or an empty key list ends the call without
        // a request.
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout /* 刷新布局 */) {
                // The indicator is closed before any request, so each early return below still
                // leaves the layout idle. Whether more can load is controlled separately by
                // noMoreDataEvent.
                refreshLayout.finishLoadMore(); // 完成加载更多

                if (TextUtils.isEmpty(viewModel.poiName.get())) {
                    return;
                }
                if (viewModel.items != null && viewModel.items.size() > 0) {
                    BaseItemViewModel2 itemVm = viewModel.items.get(viewModel.items.size() - 1); // 获取最后一个视图模型

                    if (itemVm instanceof TrackItemViewModel) {
                        TrackList.PosSectionsBean entity = ((TrackItemViewModel) itemVm).section.get(); // 获取轨迹实体
                        if (entity != null) {
                            if (entity.getKeyPosList() != null && entity.getKeyPosList().size() != 0) {
                                viewModel.loadTrack(viewModel.poiName.get(), entity.getKeyPosList().get(0).getTimestamp()); // 加载轨迹数据
                            }
                        }
                    }
                }
            }
        });

        // 订阅启用/禁用加载更多
        viewModel.events.noMoreDataEvent.observe(this, new Observer<Boolean>() {
            // A true value means no more data, which switches load-more off; false switches it
            // back on.
            @Override
            public void onChanged(Boolean enable) {
                // 设置是否启用加载更多
                binding.refreshLayout.setEnableLoadMore(!enable);
            }
        });
        // The tapped section goes to the detail screen as a serializable extra, and that screen
        // reads it back under EXTRA_TRACK_ENTITY.
        viewModel.events.showDetailEvent.observe(this, new Observer<TrackList.PosSectionsBean>() {
            @Override
            public void onChanged(TrackList.PosSectionsBean entity) {
                // 开启轨迹详情
                TrackDetailActivity.startWithIntent(hostActivity, new Intent().putExtra(TrackDetailActivity.EXTRA_TRACK_ENTITY, entity));
            }
        });
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        // 设置标题文本的布局参数
        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) binding.titleText.getLayoutParams();
        // Moves the title below the status bar; the cast requires the title's parent to be a
        // LinearLayout.
        titleLp.topMargin = AppContext.getStatusBarHeight(); // 设置顶部边距为状态栏高度
        binding.titleText.setLayoutParams(titleLp); // 应用布局参数

        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        // Keeps at most two recycled rows of view type 0 in the pool.
        pool.setMaxRecycledViews(0, 2);
        binding.recyclerView.setRecycledViewPool(pool);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // This runs only when scrolling stops. Each map view in viewModel.mapViews is
                // paused if its row lies outside the first-to-last visible range and resumed if it
                // lies inside. For example, with rows 3 to 5 visible, a map in row 2 is paused and
                // a map in row 4 is resumed. Map views not found inside a row are left as they
                // are.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动结束，重新启用视野范围内的mapview实例
                    int firstVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition(); // 获取第一个可见项的位置
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition(); // 获取最后一个可见项的位置
                    for (TextureMapView mapView : viewModel.mapViews) {
                        if (mapView != null) {
                            // 找到包含 mapView 的 RecyclerView item
                            View item = findRecyclerItemView(mapView);
                            if (item != null) {
                                int position = recyclerView.getChildAdapterPosition(item);
                                // A row without an adapter position, for instance one being
                                // removed, keeps its map in its current state.
                                if (position == RecyclerView.NO_POSITION) {
                                    continue; // 跳过无效项
                                }
                                if (position < firstVisibleItem || position > lastVisibleItem) {
                                    // 项不可见，禁用地图视图
                                    mapView.onPause();
                                } else {
                                    // 项可见，启用地图视图
                                    mapView.onResume();
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    // 辅助方法，查找包含给定 View 的 RecyclerView item
    private View findRecyclerItemView(View view) {
        // Walks up the parents and returns the first ancestor whose layout params are
        // RecyclerView.LayoutParams, which is the row the RecyclerView itself laid out. It returns
        // null for a detached view or one that is not inside a RecyclerView.
        if (view == null) return null;
        ViewParent parent = view.getParent();
        // 向上遍历父视图，直到找到 RecyclerView 的直接子项
        while (parent != null && parent instanceof View) {
            View parentView = (View) parent;
            if (parentView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                return parentView; // 找到直接子项
            }
            parent = parentView.getParent();
        }
        return null; // 未找到
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Map cleanup is handed to the view model after the base teardown has run.
        viewModel.releaseMaps();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses all map views with the activity. onResume below resumes all of them again,
        // including rows the scroll handler had paused, until the next idle scroll.
        for (TextureMapView map : viewModel.mapViews) {
            if (map != null) {
                map.onPause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        for (TextureMapView map : viewModel.mapViews) {
            if (map != null) {
                map.onResume();
            }
        }
    }

    /**
     * 获取布局id
     *
     * @return 布局id
     */
    @Override
    public int getLayoutId(Bundle bundle) {
        return R.layout.activity_track;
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

    /**
     * 销毁
     */
    protected void finishActivity() {
        // When this screen was opened from NewTrackActivity, that screen is started again with the
        // same uid and user before this one closes.
        if (NewTrackActivity.class.getCanonicalName().equalsIgnoreCase(fromPage)) {
            Intent intent = new Intent();
            intent.putExtra(EXTRA_UID, viewModel.poiName.get());
            intent.putExtra(EXTRA_MAP_USER, viewModel.user.get());
            NewTrackActivity.startWithExtras(hostActivity, intent);
        }
        ActivityStack.getInstance().finishActivity(hostActivity); // 销毁当前活动
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left); // 设置销毁动画
    }

    public static void start(Activity activity) {
        start(activity, null); // 开启活动
    }

    /**
     * Copies every extra from parameter into an explicit intent. With a null parameter, uid is
     * null, so the first loadTrack gets null and load-more never requests anything.
     */
    public static void start(Activity activity, Intent parameter) {
        Intent intent = new Intent();

        intent.setClass(activity, TrackActivity.class); // 设置目标活动

        if (parameter != null) {
            intent.putExtras(parameter); // 添加额外参数
        }

        activity.startActivity(intent); // 开启活动

        // These animations mirror the ones used in finishActivity.
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right); // 设置启动动画
    }
}
