/*
 * Hosts a screen that lists location-reminder places held by LocationReminderViewModel and reacts
 * to that view model's events. initViewObservable subscribes to finish, VIP, count, tap and
 * long-press events. Taps and long presses are routed by the PoiBean type to an option dialog, the
 * search screen or a confirmation dialog. updateCountText shows the reminder count against a limit
 * of 3, or 20 for VIP users, and showPoiDialog's edit path enforces the same limits. The limit and
 * confirmation dialogs are kept in fields so that an older one can be dismissed before a new one
 * opens, and both are dismissed in onDestroy.
 */
package com.draririo.app.ui.location_reminder.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.databinding.ActivityLocationReminderBinding;
import com.draririo.app.entity.app.LocationReminderListEntity.PoiBean;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.map.LocationManager2;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.location_reminder.dialog.LimitDialog;
import com.draririo.app.ui.location_reminder.dialog.PoiOptionDialog;
import com.draririo.app.ui.set.activity.MemberManagementActivity;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.location_reminder.LocationReminderItemViewModel;
import com.draririo.app.viewmodel.location_reminder.LocationReminderViewModel;

public class LocationReminderActivity extends BaseActivity<ActivityLocationReminderBinding, LocationReminderViewModel> {
    /**
     * Holds the most recent limit dialog, or null if none has been shown yet.
     */
    private LimitDialog limitDialog;

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    /**
     * Builds a fresh explicit Intent and copies only the extras of the given intent into it, so
     * any component or action set on the caller's intent is ignored. A null intent starts the
     * screen with no extras, which is what start does. The slide-in pair used here is reversed by
     * finishWithAnimation.
     */
    public static void startWithExtras(Activity activity, Intent intent) {
        Intent intent1 = new Intent();
        intent1.setClass(activity, LocationReminderActivity.class);

        if (intent != null) {
            intent1.putExtras(intent);
        }

        activity.startActivity(intent1);
        activity.overridePendingTransition(R.anim.slide_bottom_in, R.anim.slide_bottom_silent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_location_reminder;
    }

    @Override
    public void initViewObservable() {
        // Each handler below is tied to this activity as lifecycle owner, so handlers are not
        // called once it is destroyed.
        viewModel.events.finishEvent.observe(this, aVoid -> {
            finishWithAnimation();
        });
        viewModel.events.vipAddEvent.observe(this, aVoid -> {
            // Only open membership page when the "add VIP" icon is currently shown
            if (binding.backIcon.getDrawable() != null &&
                    binding.backIcon.getDrawable().getCurrent().getConstantState() == ContextCompat.getDrawable(hostActivity, R.drawable.icon_ddtx_vipadd).getConstantState()) {
                MemberManagementActivity.start(hostActivity);
            }
        });
        viewModel.events.updateCountEvent.observe(this, aVoid -> {
            updateCountText();
        });
        viewModel.events.poiEvent.observe(this, item -> {
            if (item != null && item.poi.get() != null) {
                PoiBean poiBean = item.poi.get();
                if (poiBean.getType() == 0) {
                    showPoiDialog(item);
                } else {
                    // Maps the type to the search screen's kind: type 2 gives 1, 3 gives 2, 4
                    // gives 3, and any other non-zero type, including 1, keeps 0.
                    int kind = 0;
                    if (poiBean.getType() == 2) {
                        kind = 1;
                    } else if (poiBean.getType() == 3) {
                        kind = 2;
                    } else if (poiBean.getType() == 4) {
                        kind = 3;
                    }

                    // The current location and the number of reminders already loaded go along
                    // with the request. The id is left empty.
                    LocationReminderSearchActivity.startWithIntent(hostActivity, new Intent()
                            .putExtra("id", "")
                            .putExtra("kind", kind)
                            .putExtra("notice", 1)
                            .putExtra("noticeDataFromNetworkSize", viewModel.getNoticeItems().size())
                            .putExtra("fromAdd", false)
                            .putExtra("lat", LocationManager2.getInstance(hostActivity).getLatitude())
                            .putExtra("lng", LocationManager2.getInstance(hostActivity).getLongitude())
                    );
                }
            }
        });
        viewModel.events.poiLongPressEvent.observe(this, item -> {
            // Long press differs from tap: type 1 opens search with kind 0, and every type other
            // than 0 and 1 goes to the confirmation dialog rather than to search.
            if (item != null && item.poi.get() != null) {
                PoiBean poiBean = item.poi.get();
                if (poiBean.getType() == 0) {
                    showPoiDialog(item);
                } else if (poiBean.getType() == 1) {
                    LocationReminderSearchActivity.startWithIntent(hostActivity, new Intent()
                            .putExtra("id", "")
                            .putExtra("kind", 0)
                            .putExtra("notice", 1)
                            .putExtra("noticeDataFromNetworkSize", viewModel.getNoticeItems().size())
                            .putExtra("fromAdd", false)
                            .putExtra("lat", LocationManager2.getInstance(hostActivity).getLatitude())
                            .putExtra("lng", LocationManager2.getInstance(hostActivity).getLongitude())
                    );
                } else {
                    showNotNoticeDialog(item);
                }
            }
        });
    }

    public void adjustTitleMargin(Bundle savedInstanceState) {
        // The cast assumes titleLayout sits in a LinearLayout. Any other parent would throw
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.titleLayout.getLayoutParams();
        // The title drops below the status bar plus a fixed margin, for example a 24 px status bar
        // and a 10 px dimension give a top margin of 34 px.
        layoutParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleLayout.setLayoutParams(layoutParams);
    }

    @Override
    public void onDestroy() {
        // Dismissing both dialogs here keeps them from staying attached to a window that is being
        // destroyed.
        super.onDestroy();

        if (limitDialog != null) {
            limitDialog.dismiss();
        }
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }
    }

    /**
     * mark the place type and remove from recycleview
     */
    public void markPlaceTypeAndRemove(LocationReminderItemViewModel item) {
        // Only types 2, 3 and 4 change anything; for any other type, or a null item or POI, the
        // method returns with the list untouched.
        if (item != null && item.poi.get() != null) {
            PoiBean poiBean = item.poi.get();
            if (poiBean.getType() == 2) {
                UserEntity userEntity = LoginHelper.getCurrentUser();
                if (userEntity != null) {
                    // The flag is written to the current user and saved with insertOrReplace,
                    // which only runs when a DAO session exists. The item leaves the list even
                    // when no user is logged in, so the list can change without anything being
                    // saved.
                    userEntity.setLocation_reminder_type_home(1);

                    if (ZaiApp.getInstance().getDaoSession() != null) {
                        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
                    }
                }

                viewModel.items.remove(item);
            } else if (poiBean.getType() == 3) {
                UserEntity userEntity = LoginHelper.getCurrentUser();
                if (userEntity != null) {
                    userEntity.setLocation_reminder_type_work(1);

                    if (ZaiApp.getInstance().getDaoSession() != null) {
                        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
                    }
                }

                viewModel.items.remove(item);
            } else if (poiBean.getType() == 4) {
                UserEntity userEntity = LoginHelper.getCurrentUser();
                if (userEntity != null) {
                    userEntity.setLocation_reminder_type_schook(1);

                    if (ZaiApp.getInstance().getDaoSession() != null) {
                        ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(userEntity);
                    }
                }

                viewModel.items.remove(item);
            }
        }
    }

    /**
     * With no logged-in user the text and icon are left as they were. For example, two reminders
     * for a non-VIP user show "2/3" with the add-VIP icon.
     */
    public void updateCountText() {
        UserEntity userEntity = LoginHelper.getCurrentUser();
        if (userEntity != null) {
            if (userEntity.isVip()) {
                binding.noticeNumText.setText(viewModel.getNoticeItems().size() + "/20");
                binding.backIcon.setImageResource(R.drawable.icon_ddtx_vip);
            } else {
                binding.noticeNumText.setText(viewModel.getNoticeItems().size() + "/3");
                binding.backIcon.setImageResource(R.drawable.icon_ddtx_vipadd);
            }
        }
    }

    /**
     * Finishes through ActivityStack rather than calling finish directly, then plays the reverse
     * of the slide used when the screen was started.
     */
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(hostActivity);
        overridePendingTransition(R.anim.slide_bottom_silent, R.anim.slide_bottom_out);
    }

    /**
     * Holds the latest confirmation dialog, which is replaced on each call to showNotNoticeDialog.
     */
    private CustomDialog confirmDialog;

    /**
     * The labels are swapped against the callbacks: the button labelled confirm fires
     * onNegativeClick, which removes the place, and the one labelled cancel fires onPositiveClick,
     * which only closes the dialog.
     */
    public void showNotNoticeDialog(LocationReminderItemViewModel item) {
        //RELEASE
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }

        //SHOW
        stopAutoSize();
        // Construction and show are bracketed by stopAutoSize and restartAutoSize, as with each
        // dialog this class opens.
        confirmDialog = new CustomDialog(hostActivity)
                .setMessage(getString(R.string.location_reminder_not_notice))
                .setNegativeText(getString(R.string.confirm))
                .setPositiveText(getString(R.string.cancel))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                        markPlaceTypeAndRemove(item);
                    }

                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        confirmDialog.show();
        restartAutoSize();
    }

    public void showPoiDialog(LocationReminderItemViewModel item) {
        // A null item or POI opens nothing, and stopAutoSize is then never called.
        if (item != null && item.poi.get() != null) {
            PoiBean poiBean = item.poi.get();

            stopAutoSize();
            new PoiOptionDialog(hostActivity, hostActivity, poiBean)
                    .setListener(new PoiOptionDialog.PoiOptionListener() {
                        @Override
                        public void onEdit(PoiBean poiBean) {
                            if (poiBean == null) return;
                            // A POI whose notice is already 1 is updated straight away without any
                            // limit check; it differs from the in-limit call further down only in
                            // the second-to-last argument, 0 here and 1 there.
                            if (poiBean.getNotice() == 1) {
                                viewModel.updateNotice(poiBean.getId(), poiBean.getName(), poiBean.getAddr(),
                                        poiBean.getLat(), poiBean.getLng(), 0, 0, "GCJ");
                            } else {
                                //limit count
                                UserEntity user = LoginHelper.getCurrentUser();
                                if (user == null) return;
                                int count = 3;
                                if (user.isVip()) {
                                    count = 20;
                                }
                                // This is true once the loaded reminder count reaches the limit.
                                // For example, a non-VIP user with 3 reminders gets 3 - 3 = 0, so
                                // the limit dialog opens, while 2 reminders give -1 and the update
                                // goes ahead.
                                if (viewModel.getNoticeItems().size() - count >= 0) {
                                    //show limit dialog
                                    if (limitDialog != null && limitDialog.isShowing()) {
                                        limitDialog.dismiss();
                                    }

                                    stopAutoSize();
                                    // VIP users get an empty message line. Only the cancel
                                    // callback leads anywhere, to the membership page, and the
                                    // other two just close the dialog.
                                    limitDialog = new LimitDialog(hostActivity)
                                            .setTitleText(getString(R.string.location_reminder_limit_body_2))
                                            .setMessageText(user.isVip() ? "" : getString(R.string.location_reminder_limit_negative))
                                            .setButtonText(user.isVip() ? getString(R.string.ok) : getString(R.string.ok))
                                            .setListener(new LimitDialog.LimitDialogListener() {
                                                @Override
                                                public void onCancelClicked(Dialog dialog) {
                                                    dialog.dismiss();
                                                    MemberManagementActivity.start(hostActivity);
                                                }

                                                @Override
                                                public void onOkClicked(Dialog dialog) {
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onPositiveClicked(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                                    limitDialog.show();

                                    restartAutoSize();
                                } else {
                                    viewModel.updateNotice(poiBean.getId(), poiBean.getName(), poiBean.getAddr(),
                                            poiBean.getLat(), poiBean.getLng(), 0, 1, "GCJ");
                                }
                            }
                        }

                        @Override
                        public void onToggleNotice(PoiBean poiBean) {
                            if (poiBean == null) return;
                            LocationReminderAddActivity.startWithIntent(hostActivity, new Intent()
                                    .putExtra("id", poiBean.getId())
                                    .putExtra("kind", 0)
                                    .putExtra("noticeDataFromNetworkSize", viewModel.getNoticeItems().size())
                                    .putExtra("poiBean", poiBean));
                        }

                        @Override
                        public void onDelete(PoiBean poiBean) {
                            if (poiBean == null) return;
                            // Deletion is passed to the view model by id alone. The item is not
                            // removed from the list here.
                            viewModel.deleteReminder(poiBean.getId());
                        }
                    })
                    .show();

            restartAutoSize();
        }
    }
    @Override
    public void initParam() {
    }
}
