/*
 * Lets the user pick a place for a location reminder from an AMap POI search. The search runs
 * either around coordinates passed in the launching intent, or by a typed keyword scoped to the
 * city of the last device location. Results arrive asynchronously and are appended to
 * viewModel.items. The next page number is always derived from that list's size, so the list
 * itself is the paging state. searchGeneration is shared between the observers and the result
 * listeners: each keyword search clears the list and bumps it, so late callbacks from older
 * requests are dropped. Choosing a POI either posts it back over EventBus or opens the
 * add-reminder screen, then finishes this activity.
 */
package com.draririo.app.ui.location_reminder.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.ServiceSettings;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.huawei.hms.location.HWLocation;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityLocationReminderSearchBinding;
import com.draririo.app.entity.app.LocationReminderListEntity;
import com.draririo.app.map.LocationManager2;
import com.draririo.app.util.KeyboardUtil;
import com.draririo.app.util.RomUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.location_reminder.LocationReminderSearchItemViewModel;
import com.draririo.app.viewmodel.location_reminder.LocationReminderSearchViewModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

public class LocationReminderSearchActivity extends BaseActivity<ActivityLocationReminderSearchBinding, LocationReminderSearchViewModel> {

    /**
     * Extra keys read by initData. ID_EXTRA, KIND_EXTRA and NOTICE_DATA_SIZE_EXTRA are forwarded
     * again to LocationReminderAddActivity when a POI is chosen outside the add flow.
     */
    public static final String ID_EXTRA = "id";
    public static final String KIND_EXTRA = "kind";
    public static final String NOTICE_EXTRA = "notice";
    public static final String FROM_ADD_EXTRA = "fromAdd";
    public static final String NOTICE_DATA_SIZE_EXTRA = "noticeDataFromNetworkSize";
    public static final String LAT_EXTRA = "lat";
    public static final String LNG_EXTRA = "lng";

    /**
     * Carried unchanged into the chosen POI's PoiBean and the add-screen intent; null when the
     * extra is absent.
     */
    private String reminderId;

    private int kind;

    /**
     * Copied into the PoiBean of the chosen POI; 0 when the extra is absent.
     */
    private int notice;

    private int noticeDataSize;

    /**
     * True means the chosen POI is posted over EventBus instead of opening a new add screen.
     */
    private boolean fromAdd;

    // 附近搜索的中心点，为0时按关键字搜索
    private double latitude;
    private double longitude;

    // 每次清空列表时递增，用于丢弃之前发起的搜索结果
    private int searchGeneration;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_location_reminder_search;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void initParam() {}

    /**
     * Opens the screen with no extras, so initData leaves every field at its default and no nearby
     * search starts.
     */
    public static void start(Activity jumpActivity) {
        startWithIntent(jumpActivity, null);
    }

    /**
     * Only the extras of jumpIntent are copied into a fresh explicit intent, so its action or
     * component does not matter; null means no extras at all.
     */
    public static void startWithIntent(Activity jumpActivity, Intent jumpIntent) {
        Intent intent = new Intent();
        intent.setClass(jumpActivity, LocationReminderSearchActivity.class);
        if ( jumpIntent != null ) {
            intent.putExtras(jumpIntent);
        }
        jumpActivity.startActivity(intent);
        // Slide animation on entry; exitActivity plays the mirrored pair.
        jumpActivity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    @Override
    public void initData() {
        Intent i = getIntent();
        if (i != null) {
            reminderId = i.getStringExtra(ID_EXTRA);
            kind = i.getIntExtra(KIND_EXTRA, 0);
            notice = i.getIntExtra(NOTICE_EXTRA, 0);
            noticeDataSize = i.getIntExtra(NOTICE_DATA_SIZE_EXTRA, 0);
            fromAdd = i.getBooleanExtra(FROM_ADD_EXTRA, false);
            latitude = i.getDoubleExtra(LAT_EXTRA, 0);
            longitude = i.getDoubleExtra(LNG_EXTRA, 0);
        }
        // Both coordinates must be non-zero to start a nearby search; a missing extra reads as 0,
        // which leaves the screen in keyword mode. On a fresh list items.size() is 0, so 0 / 20 +
        // 1 requests page 1.
        if (latitude != 0 && longitude != 0)
        searchPoiNearby(latitude, longitude, viewModel.items.size() / 20 + 1);
    }

    // 附近搜索
    public void searchPoiNearby(double latitude, double longitude, int pageNum) {
        // 显示隐私政策
        ServiceSettings.updatePrivacyShow(this, true, true);
        // The search SDK checks these privacy consent flags when a PoiSearch is constructed, so
        // they are set before it on every call.
        ServiceSettings.updatePrivacyAgree(this, true);
        //keyWord表示搜索字符串,
        //第二个参数表示POI搜索类型，周边搜索可以用空字符串
        //cityCode表示POI搜索区域，周边搜索可以用空字符串
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        //设置每页最多返回多少条poiitem
        query.setPageSize(20);
        //设置页码
        query.setPageNum(pageNum);
        ServiceSettings.getInstance().setLanguage("zh-CN");
        // Captures the generation at request time for the listener to compare with the live field.
        // Example: a request captures 0, the user submits a new key, the field becomes 1, and the
        // late result fails the check.
        final int generation = searchGeneration;
        try {
            PoiSearch poiSearch = new PoiSearch(hostActivity, query);
            // Limits the search to a 500 m radius around the given point; the query's keyword and
            // city are empty here.
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500));
            poiSearch.searchPOIAsyn();
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    // Only result code 1000 from the current generation is appended. Any other
                    // code or a stale generation is ignored silently, as is an AMapException
                    // thrown while building the search.
                    if (rCode == 1000 && generation == searchGeneration) {
                        //解析result获取POI信息
                        List<PoiItem> pois = poiResult.getPois();
                        for (PoiItem temp : pois) {
                            // Created with 0, where the typed-key row in the search observer uses
                            // 1.
                            viewModel.items.add(new LocationReminderSearchItemViewModel(viewModel, temp, 0));
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {}
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    // 根据关键字搜索
    public void searchPoi(String query_key, String city, int pageNum) {
        //显示隐私政策
        ServiceSettings.updatePrivacyShow(this, true, true);
        ServiceSettings.updatePrivacyAgree(this, true);
        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
        PoiSearch.Query query = new PoiSearch.Query(query_key, "", city);
        //设置每页最多返回多少条poiitem
        query.setPageSize(20);
        //设置页码
        query.setPageNum(pageNum);
        ServiceSettings.getInstance().setLanguage("zh-CN");
        // Same generation guard as searchPoiNearby: the listener drops results if searchEvent
        // cleared the list after this call.
        final int generation = searchGeneration;

        try {
            PoiSearch poiSearch = new PoiSearch(hostActivity, query);
            //异步搜索
            poiSearch.searchPOIAsyn();
            //监听poi搜索结果
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int rCode) {
                    if (rCode == 1000 && generation == searchGeneration) {
                        //解析result获取POI信息
                        List<PoiItem> pois = poiResult.getPois();
                        for (PoiItem temp : pois) {
                            viewModel.items.add(new LocationReminderSearchItemViewModel(viewModel, temp, 0));
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initViewObservable() {
        viewModel.events.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Finishes through ActivityStack with the reverse slide animation.
                exitActivity();
            }
        });

        viewModel.events.clearSearchEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Only the input text is reset here; the list and generation stay as they are.
                binding.searchInput.setText("");
            }
        });

        viewModel.events.searchEvent.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String key) {
                // Clearing the list and bumping the generation together invalidate every request
                // still in flight, in both search modes.
                viewModel.items.clear();
                searchGeneration++;
                // An empty key leaves the list empty and starts no search.
                if (!TextUtils.isEmpty(key.toString())) {
                    // Zeroing the coordinates switches onLoadMore from nearby paging to keyword
                    // paging; nothing sets them back to non-zero.
                    latitude = 0;
                    longitude = 0;
                    // The first row is the typed key itself, placed at the device's current
                    // location with flag 1.
                    viewModel.items.add(new LocationReminderSearchItemViewModel(viewModel,
                            new PoiItem("123456", new LatLonPoint(LocationManager2.getInstance(hostActivity).getLatitude(),
                                    LocationManager2.getInstance(hostActivity).getLongitude()), key, ""), 1));
                    String city = "";
                    // The city comes from the Huawei location where RomUtil.isEmui9Unsupported()
                    // is true, and from the AMap location otherwise. It stays empty when that
                    // location is null.
                    if (RomUtil.isEmui9Unsupported()) {
                        HWLocation location = LocationManager2.getInstance(hostActivity).getHwLocation();
                        if (location != null) {
                            city = location.getCity();
                        }
                    } else {
                        AMapLocation location = LocationManager2.getInstance(hostActivity).getAmapLocation();
                        if (location != null) {
                            city = location.getCity();
                        }
                    }
                    // The typed-key row makes the size 1, and 1 / 20 + 1 gives page 1.
                    searchPoi(key, city, viewModel.items.size() / 20 + 1);
                }
            }
        });

        binding.refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Ends the loading indicator after 1000 ms, whether or not a result has arrived.
                refreshLayout.finishLoadMore(1000);
                // Non-zero coordinates mean nearby mode. After one full page the size is 20, so 20
                // / 20 + 1 requests page 2.
                if (latitude != 0 && longitude != 0) {
                    searchPoiNearby(latitude, longitude, viewModel.items.size() / 20 + 1);
                } else if (!TextUtils.isEmpty(binding.searchInput.getText().toString())) {
                    String city = "";
                    if (RomUtil.isEmui9Unsupported()) {
                        HWLocation location = LocationManager2.getInstance(hostActivity).getHwLocation();
                        if (location != null) {
                            city = location.getCity();
                        }
                    } else {
                        AMapLocation location = LocationManager2.getInstance(hostActivity).getAmapLocation();
                        if (location != null) {
                            city = location.getCity();
                        }
                    }
                    // Keyword paging counts the typed-key row too: after one full page the list
                    // holds 21 rows, and 21 / 20 + 1 still gives page 2.
                    searchPoi(binding.searchInput.getText().toString(), city, viewModel.items.size() / 20 + 1);
                }
            }
        });

        // 选中POI后，回传给新增提醒页面或打开新增提醒页面
        viewModel.events.poiSelectedEvent.observe(this, new Observer<PoiItem>() {
            @Override
            public void onChanged(PoiItem poiItem) {
                // From the add screen, the POI goes back as an EventBus message. Otherwise a new
                // add screen is started with the reminder extras and the POI under "poiBean".
                if (fromAdd) {
                    EventBus.getDefault().post(new MessageEvent(14,
                            new LocationReminderListEntity.PoiBean(0, 0, 0, reminderId,
                                    poiItem.getTitle(),
                                    poiItem.getSnippet(),
                                    poiItem.getLatLonPoint().getLatitude(),
                                    poiItem.getLatLonPoint().getLongitude(),
                                    notice, "GCJ")));
                } else {
                    LocationReminderAddActivity.startWithIntent(hostActivity, new Intent().putExtra(ID_EXTRA, reminderId).putExtra(KIND_EXTRA, kind).putExtra(NOTICE_DATA_SIZE_EXTRA, noticeDataSize)
                            .putExtra("poiBean", new LocationReminderListEntity.PoiBean(0, 0, 0, reminderId,
                                    poiItem.getTitle(), poiItem.getSnippet(),
                                    poiItem.getLatLonPoint().getLatitude(),
                                    poiItem.getLatLonPoint().getLongitude(), notice,
                                    "GCJ")));
                }
                // Runs in both branches, so this screen closes after any selection.
                ActivityStack.getInstance().finishActivity(hostActivity);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 为标题栏添加状态栏边距
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.topLayout.getLayoutParams();
        // Top margin is the status bar height plus the title margin dimension, so the title bar
        // sits below the status bar.
        params.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.topLayout.setLayoutParams(params);

        UiUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The keyboard opens on the search field 200 ms after initView; onPause hides it
                // again.
                KeyboardUtil.showSoftInput(hostActivity, binding.searchInput);
            }
        }, 200L);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
    }

    /**
     * Finishes through ActivityStack and plays the slide pair mirrored from the one used in
     * startWithIntent.
     */
    protected void exitActivity() {
        ActivityStack.getInstance().finishActivity(hostActivity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }
}
