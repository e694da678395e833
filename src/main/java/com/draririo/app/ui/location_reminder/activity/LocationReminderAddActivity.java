/*
 * Lets the user pick a place on an AMap map for a location reminder, then creates a new reminder
 * or updates an existing one. Intent extras seed the view model with the kind, the reminder id,
 * the existing reminder count and an optional place, which is converted from WGS-84 to GCJ-02 when
 * tagged that way. Each camera move writes the map centre into the selected place and
 * reverse-geocodes it to refresh its name and shortened address. View-model events drive closing,
 * saving, opening search, recentring and the place-select step, which chooses between update,
 * direct create or a limit dialog. aMap is only assigned in initView, so initData and
 * initViewObservable depend on it having run first.
 */
package com.draririo.app.ui.location_reminder.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.lifecycle.Observer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.AoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityLocationReminderAddBinding;
import com.draririo.app.entity.app.LocationReminderListEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.map.LocationManager2;
import com.draririo.app.ui.location_reminder.dialog.LimitDialog;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.set.activity.MemberManagementActivity;
import com.draririo.app.util.CoordTransform;
import com.draririo.app.util.MapHelper;
import com.draririo.app.util.UiUtils;
import com.draririo.app.viewmodel.location_reminder.LocationReminderAddViewModel;

import event.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The binding exposes mapView and topLayout; the view model holds the observable fields
 * (remindType, poiId, noticeCount, selectedPoi, notice) shared by every handler here.
 */
public class LocationReminderAddActivity extends BaseActivity<ActivityLocationReminderAddBinding, LocationReminderAddViewModel> {

    /**
     * Extra keys read in initData; the search event writes the same key strings as literals, so
     * renaming a constant here does not rename them there.
     */
    public static final String EXTRA_KIND = "kind";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_POI_BEAN = "poiBean";
    public static final String EXTRA_NOTICE_DATA_SIZE = "noticeDataFromNetworkSize";

    /**
     * Kept so an open dialog can be dismissed before a new one is shown and again in onDestroy.
     */
    private LimitDialog reminderDialog;

    /**
     * Fetched once from the MapView in initView and used by initData, the camera listener and the
     * refresh handler.
     */
    private AMap aMap;

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_location_reminder_add;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to 0 for the kind and the count, and to null for the id,
            // which the select handler treats as a new reminder.
            int kind = intent.getIntExtra(EXTRA_KIND, 0);
            viewModel.remindType.set(kind);
            String id = intent.getStringExtra(EXTRA_ID);
            viewModel.poiId.set(id);
            // With no count passed, a non-VIP user gets 0 - 3 = -3 in the limit check, so the
            // reminder is created without the dialog.
            int noticeDataFromNetworkSize = intent.getIntExtra(EXTRA_NOTICE_DATA_SIZE, 0);
            viewModel.noticeCount.set(noticeDataFromNetworkSize);
            LocationReminderListEntity.PoiBean poiBean = (LocationReminderListEntity.PoiBean) intent.getSerializableExtra(EXTRA_POI_BEAN);
            if (poiBean != null) {
                // Any coordinate tag other than WGS, in any letter case, is taken to be GCJ-02
                // already, the system the map and the saved requests use.
                if ("WGS".equalsIgnoreCase(poiBean.getCoordinate())) {
                    // The conversion overwrites lat and lng on the deserialized bean itself, so
                    // later reads of selectedPoi see GCJ-02 values.
                    CoordTransform.LatLng2 latLng2 = CoordTransform.wgs84ToGcj02Point(new CoordTransform.LatLng2(poiBean.getLat(), poiBean.getLng()));
                    poiBean.setLat(latLng2.getLat());
                    poiBean.setLng(latLng2.getLng());
                    viewModel.selectedPoi.set(poiBean);
                }

                viewModel.selectedPoi.set(poiBean);
                viewModel.notice.set(poiBean.getNotice());
            }
        }

        // Only an incoming place recentres the map; without one the map keeps whatever view
        // MapHelper set up.
        if (viewModel.selectedPoi.get() != null) {
            reverseGeocode(new LatLng(viewModel.selectedPoi.get().getLat(), viewModel.selectedPoi.get().getLng()));
            // The camera targets the place at zoom 18 with tilt 0 and bearing 360, the same values
            // the refresh handler uses.
            aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(viewModel.selectedPoi.get().getLat(), viewModel.selectedPoi.get().getLng()),
                    18f, 0, 360)));
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The AMap SDK needs its privacy show and agree flags set before a map is created, so
        // these calls come before mapView.onCreate.
        MapsInitializer.updatePrivacyShow(this, true, true);
        MapsInitializer.updatePrivacyAgree(this, true);
        // The MapView needs each activity lifecycle call forwarded; onPause, onResume, onDestroy
        // and onSaveInstanceState below do the same.
        binding.mapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = binding.mapView.getMap();
        }
        MapHelper.setupMap(aMap, hostActivity);
        // The cast assumes topLayout sits in a FrameLayout; the margin pushes it below the status
        // bar plus 8 dp.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.topLayout.getLayoutParams();
        layoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.dpToPx(8f);
        binding.topLayout.setLayoutParams(layoutParams);
    }

    /**
     * Works on the selected place object in place: it copies the given point into it, then starts
     * an async reverse-geocode whose callback fills in name and address. Without a selected place,
     * camera moves change nothing.
     */
    private void reverseGeocode(LatLng latLng) {
        if (viewModel.selectedPoi.get() == null) {
            return;
        }

        LocationReminderListEntity.PoiBean poi = viewModel.selectedPoi.get();
        if (poi == null) {
            return;
        }
        // Coordinates are stored before the zero check, so a 0 latitude or longitude is still
        // written but no lookup is made.
        poi.setLat(latLng.latitude);
        poi.setLng(latLng.longitude);

        if (poi.getLat() == 0 || poi.getLng() == 0) {
            return;
        }
        // Searches a 200 metre radius around the point, with the point given in AMap's own
        // coordinate system.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(poi.getLat(), poi.getLng()), 200, GeocodeSearch.AMAP);
        try {
            GeocodeSearch geocoderSearch = new GeocodeSearch(hostActivity);
            geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
                    // 1000 is the AMap success code
                    if (rCode == 1000) {
                        String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();

                        // The name comes from the first AOI if any, else the first POI's toString,
                        // else the place keeps its old name.
                        AoiItem aoiItem = null;
                        List<AoiItem> aoiList = regeocodeResult.getRegeocodeAddress().getAois();
                        if (aoiList != null && aoiList.size() > 0) {
                            aoiItem = aoiList.get(0);
                        }

                        if (aoiItem == null) {
                            List<PoiItem> aoiList2 = regeocodeResult.getRegeocodeAddress().getPois();
                            if (aoiList2 != null && aoiList2.size() > 0) {
                                PoiItem aoiItem2 = aoiList2.get(0);
                                poi.setName(aoiItem2.toString());
                            }
                        } else {
                            poi.setName(aoiItem.getAoiName());
                        }

                        // Strip province, city, district and township from the address while something remains
                        if (!TextUtils.isEmpty(formatAddress.replace(regeocodeResult.getRegeocodeAddress().getProvince(), ""))) {
                            String province = formatAddress.replace(regeocodeResult.getRegeocodeAddress().getProvince(), "");
                            // Each step removes one more region part and keeps the previous string
                            // if removal would leave nothing; with province A, city B, district C,
                            // township D, "ABCDE" becomes "E", while "ABC" ends as "C" because
                            // removing C leaves an empty string.
                            if (!TextUtils.isEmpty(province.replace(regeocodeResult.getRegeocodeAddress().getCity(), ""))) {
                                String city = province.replace(regeocodeResult.getRegeocodeAddress().getCity(), "");
                                if (!TextUtils.isEmpty(city.replace(regeocodeResult.getRegeocodeAddress().getDistrict(), ""))) {
                                    String district = city.replace(regeocodeResult.getRegeocodeAddress().getDistrict(), "");
                                    if (!TextUtils.isEmpty(district.replace(regeocodeResult.getRegeocodeAddress().getTownship(), ""))) {
                                        String township = district.replace(regeocodeResult.getRegeocodeAddress().getTownship(), "");
                                        poi.setAddr(township);
                                    } else {
                                        poi.setAddr(district);
                                    }
                                } else {
                                    poi.setAddr(city);
                                }
                            } else {
                                poi.setAddr(province);
                            }
                        } else {
                            poi.setAddr(formatAddress);
                        }

                        // ObservableField.set does not notify when given the same object, so
                        // notifyChange is needed for bindings to see the edited fields; it runs on
                        // the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewModel.selectedPoi.set(poi);
                                viewModel.selectedPoi.notifyChange();
                            }
                        });
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

                }
            });
            // Returns at once; results arrive in onRegeocodeSearched, and a code other than 1000
            // leaves name and address unchanged.
            geocoderSearch.getFromLocationAsyn(query);
        } catch (AMapException e) {
            // If the search object cannot be created, only the coordinates written above are
            // updated.
            e.printStackTrace();
        }

    }

    @Override
    public void initViewObservable() {
        viewModel.events.closeEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Leaving without saving posts no event.
                finishWithAnimation();
            }
        });

        viewModel.events.saveEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Posts the event before finishing so other screens can react to the save.
                EventBus.getDefault().post(new MessageEvent(15));
                finishWithAnimation();
            }
        });

        viewModel.events.searchEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                // Passes the current form state to the search screen with fromAdd set; lat and lng
                // fall back to the device location from LocationManager2 when no place is selected
                // or its coordinate is 0.
                LocationReminderSearchActivity.startWithIntent(hostActivity, new Intent()
                        .putExtra("id", viewModel.poiId.get())
                        .putExtra("kind", viewModel.remindType.get())
                        .putExtra("notice", viewModel.notice.get())
                        .putExtra("noticeDataFromNetworkSize", viewModel.noticeCount.get())
                        .putExtra("fromAdd", true)
                        .putExtra("lat",
                                viewModel.selectedPoi.get() != null && viewModel.selectedPoi.get().getLat() != 0 ? viewModel.selectedPoi.get().getLat() : LocationManager2.getInstance(hostActivity).getLatitude())
                        .putExtra("lng",
                                viewModel.selectedPoi.get() != null && viewModel.selectedPoi.get().getLng() != 0 ? viewModel.selectedPoi.get().getLng() : LocationManager2.getInstance(hostActivity).getLongitude())
                );
            }
        });


        // onCameraChange fires repeatedly while the map moves, including during animateCamera, so
        // each frame rewrites the place's coordinates and starts a new reverse-geocode; only the
        // last reply to arrive decides the name and address.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                reverseGeocode(cameraPosition.target);
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });

        // Recentres on the selected place, presumably after it was changed elsewhere; the same
        // zoom-18 move as initData.
        viewModel.events.refreshMapEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (viewModel.selectedPoi.get() != null) {
                    reverseGeocode(new LatLng(viewModel.selectedPoi.get().getLat(), viewModel.selectedPoi.get().getLng()));
                    aMap.animateCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                            new LatLng(viewModel.selectedPoi.get().getLat(), viewModel.selectedPoi.get().getLng()),
                            18f, 0, 360)));
                }
            }
        });


        // An empty poiId means a new reminder; otherwise poiId holds the id of the reminder to
        // update.
        viewModel.events.poiSelectEvent.observe(this, new Observer<LocationReminderListEntity.PoiBean>() {
            @Override
            public void onChanged(LocationReminderListEntity.PoiBean poiBean) {
                // A null place is ignored, so no request is made.
                if (poiBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(viewModel.poiId.get())) {
                    UserEntity currentUser = LoginHelper.getCurrentUser();
                    if (currentUser == null) {
                        return;
                    }
                    // Reminder limit: 20 for VIP users, 3 otherwise (the "/20" and "/3" of the list)
                    int value;
                    value = currentUser.isVip() ? 20 : 3;

                    // noticeCount holds the existing reminder count passed in through
                    // EXTRA_NOTICE_DATA_SIZE. For example, a non-VIP user with 3 reminders gets 3
                    // - 3 = 0, which shows the dialog. With 2 reminders the result is -1, so the
                    // reminder is created directly.
                    int remaining = viewModel.noticeCount.get() - value;
                    // A result of 0 or more means the count is already at or above the limit.
                    if (remaining >= 0) {

                        // Dismissing first keeps only one limit dialog open at a time.
                        if (reminderDialog != null && reminderDialog.isShowing()) {
                            reminderDialog.dismiss();
                        }
                        stopAutoSize();

                        // VIP users get no message line; the cancel button opens member
                        // management.
                        reminderDialog = new LimitDialog(hostActivity)
                                .setTitleText(getString(R.string.location_reminder_limit_body_1))
                                .setMessageText(currentUser.isVip() ? "" : getString(R.string.location_reminder_limit_negative))
                                .setButtonText(getString(R.string.location_reminder_limit_positive))
                                .setListener(new LimitDialog.LimitDialogListener() {
                                    @Override
                                    public void onPositiveClicked(Dialog dialog) {
                                        dialog.dismiss();

                                        // Confirming saves the place with its notice off (the limit counts
                                        // noticed places), using the GCJ-02 coordinates shown on the map.
                                        viewModel.createReminder(poiBean.getName(), poiBean.getAddr(), poiBean.getLat(), poiBean.getLng(), viewModel.remindType.get(), 0, "GCJ");
                                    }

                                    @Override
                                    public void onCancelClicked(Dialog dialog) {
                                        dialog.dismiss();
                                        MemberManagementActivity.start(hostActivity);
                                    }

                                    @Override
                                    public void onOkClicked(Dialog dialog) {
                                        dialog.dismiss();

                                    }
                                });
                        reminderDialog.show();
                        // Hides any loading indicator, since no request starts until a button is
                        // pressed.
                        dismissLoading();
                    } else {
                        // Below the limit the reminder is created with its notice on.
                        viewModel.createReminder(poiBean.getName(), poiBean.getAddr(), poiBean.getLat(), poiBean.getLng(), viewModel.remindType.get(), 1, "GCJ");
                    }
                } else {
                    // Updates keep the place's own notice value and skip the limit check, since
                    // the reminder already exists.
                    viewModel.updateReminder(viewModel.poiId.get(), poiBean.getName(), poiBean.getAddr(), poiBean.getLat(), poiBean.getLng(), viewModel.remindType.get(), poiBean.getNotice(), "GCJ");
                }
            }
        });
    }

    @Override
    public void observeViewModel() {
        super.observeViewModel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Forwarded after super; the dialog is also dismissed so no window stays attached to the
        // destroyed activity.
        binding.mapView.onDestroy();
        if (reminderDialog != null) {
            reminderDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        binding.mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        binding.mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.mapView.onSaveInstanceState(outState);
        // Clearing after the map has written its state leaves the bundle empty, so a recreated
        // activity restores nothing from it.
        outState.clear();
    }

    /**
     * Leaves through ActivityStack.remove with a slide pair that mirrors the one used when
     * starting.
     */
    protected void finishWithAnimation() {
        ActivityStack.getInstance().remove(this.hostActivity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    public static void start(Activity context) {
        startWithIntent(context, null);
    }

    /**
     * Copies all extras of the given intent onto a new explicit intent; a null intent starts the
     * screen with no extras, that is a new reminder of kind 0.
     */
    public static void startWithIntent(Activity context, Intent intent) {
        Intent starter = new Intent();
        starter.setClass(context, LocationReminderAddActivity.class);
        if (intent != null) {
            starter.putExtras(intent);
        }
        context.startActivity(starter);
        // The transition is applied on the caller, right after startActivity, so it covers this
        // screen's entry.
        context.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }
    @Override
    public void initParam() {
    }
}
