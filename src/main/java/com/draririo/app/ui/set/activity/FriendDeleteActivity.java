/*
 * Runs the friend list screen, where each entry is either a person or a paired locator device, and
 * routes a tapped entry to the matching action dialog. Person entries lead to block, alias and
 * delete dialogs that call the view model; locator entries lead to reset, photo change, password
 * reset, alias and Bluetooth shutdown. Shutdown chains several callbacks: shutdown() stores the
 * locator, the confirm dialog checks Bluetooth and starts a scan, scanCallback matches the MAC and
 * connects, and the listener registered in initListener writes the command once connected.
 * connectedDevice, locatorEntity and scanRetryCount are the state these callbacks share.
 */
package com.draririo.app.ui.set.activity;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.luck.picture.lib.entity.LocalMedia;
import com.melrelix.modulekit.BleDevice;
import com.melrelix.modulekit.ModuleError;
import com.melrelix.modulekit.ModuleManager;
import com.melrelix.modulekit.enums.ConnectionState;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityFriendDeleteBinding;
import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.entity.app.MyLocatorEntity;
import com.draririo.app.nim.MediaPickerHelper;
import com.draririo.app.nim.NimUserHelper;
import com.draririo.app.ui.chat.dialog.CameraDialog;
import com.draririo.app.ui.locator.dialog.LocatorOperateDialog;
import com.draririo.app.ui.locator.dialog.ShutdownLocatorDialog;
import com.draririo.app.ui.locator.dialog.UnbindLocatorDialog;
import com.draririo.app.ui.set.dialog.DeleteFriendDialog;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.set.FriendDeleteViewModel;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import callback.ConnectionListener;
import callback.ResultCallback;
import callback.ScanListener;
import unnamed.ConnectedDeviceHolder;

public class FriendDeleteActivity extends BaseActivity<ActivityFriendDeleteBinding, FriendDeleteViewModel> {

    /**
     * Holds the most recently created photo picker so that permission grants and activity results
     * can be forwarded to it.
     */
    private CameraDialog mediaDialog;
    /**
     * Kept so that a repeated request first dismisses the one still showing, and so that onDestroy
     * can dismiss it.
     */
    private CustomDialog blockDialog;
    private CustomDialog deleteDialog;
    /**
     * The locator chosen for shutdown, whose MAC scanCallback compares against each scanned
     * address; it stays null until the first shutdown() request, and until then scans match
     * nothing.
     */
    private MyLocatorEntity locatorEntity;
    /**
     * Set by scanCallback when a scanned device matches locatorEntity's MAC; cleared after the
     * connect listener's send completes or when the connection fails or drops.
     */
    private BleDevice connectedDevice;
    /**
     * Set only in initListener; while it is null, the scan branch in sendShutdownCommand does
     * nothing.
     */
    private ModuleManager deviceManager;
    /**
     * Counts onScan callbacks since the last match or timeout; reaching 30 ends the scan.
     */
    private int scanRetryCount;

    @Override
    public void initData() {
        // The same load runs again on every resultEvent, so the list is refreshed after each
        // change made on this screen.
        viewModel.loadFriends();
    }

    /**
     * 检查蓝牙是否支持
     */
    private boolean checkBleSupport() {
        // Checks for Bluetooth Low Energy specifically, because the locator is reached by BLE
        // scanning and connecting; a phone with only classic Bluetooth stops here.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            UiUtils.showToast("你的手机不支持蓝牙!");
            return false;
        }
        return true;
    }

    /**
     * 请求打开蓝牙
     */
    private void requestBluetoothEnable() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // Request code 1 comes back in onActivityResult, which doesn't act on it itself and passes
        // it on to mediaDialog when one exists.
        startActivityForResult(intent, 1);
    }

    /**
     * 发送定位器关机指令
     */
    private void sendShutdownCommand() {
        // The dialog is built and shown between stopAutoSize and restartAutoSize, the same pairing
        // used around every dialog in this activity.
        stopAutoSize();
        new ShutdownLocatorDialog(activity)
                .setShutdownListener(new ShutdownLocatorDialog.ShutdownListener() {
                    @Override
                    public void shutdown() {
                        // 检查蓝牙支持
                        if (!checkBleSupport()) {
                            return;
                        }

                        // 检查蓝牙是否开启
                        if (!isBluetoothEnabled()) {
                            requestBluetoothEnable();
                            // The shutdown stops here, so after Bluetooth is turned on the user
                            // has to confirm shutdown again to send the command.
                            return;
                        }

                        // When a device from an earlier scan is still held, the command is written
                        // at once without scanning; otherwise it waits for a scan match and a
                        // connection.
                        if (connectedDevice != null) {
                            activity.showLoading();
                            // The command is sent as the platform-default bytes of this text, the
                            // same bytes the connection listener writes.
                            String cmd = "2^0";
                            final byte[] data = cmd.getBytes();
                            connectedDevice.writeData(data, new ResultCallback() {
                                @Override
                                public void onResult(boolean success, ModuleError moduleError) {
                                    // moduleError is only read on failure, where its message is
                                    // appended to the failure text.
                                    if (success) {
                                        UiUtils.showCustomToast(getString(R.string.send_shutdown_success));
                                    } else {
                                        UiUtils.showCustomToast(getString(R.string.send_shutdown_failed) + moduleError.getMessage());
                                    }
                                    activity.hideLoading();
                                }
                            });
                        } else {
                            if (deviceManager != null) {
                                try {
                                    activity.showLoading();
                                    // Stopping first ends any scan still running before
                                    // scanCallback starts counting for this request;
                                    // scanRetryCount is not reset here, and after a match or a
                                    // timeout it is already 0.
                                    deviceManager.stopScanning();
                                    deviceManager.startScanning(scanCallback);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    activity.hideLoading();
                                    UiUtils.showCustomToast(getString(R.string.send_shutdown_failed) + e.getMessage());
                                }
                            }
                        }

                    }
                })
                .show();
        restartAutoSize();
    }

    /**
     * 检查蓝牙是否开启
     */
    protected boolean isBluetoothEnabled() {
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = bluetoothManager.getAdapter();
        // A device with no Bluetooth adapter counts as disabled.
        return adapter != null && adapter.isEnabled();
    }

    /**
     * 重置定位器
     */
    private void resetLocator(FriendEntity friendEntity) {
        stopAutoSize();
        new UnbindLocatorDialog(activity)
                .setUnbindListener(new UnbindLocatorDialog.UnbindListener() {
                    @Override
                    public void onUnbind() {
                        // The UID is read when the user confirms, from the entity passed in, and
                        // only its string form reaches setFriendStatus.
                        String locatorUid = String.valueOf(friendEntity.getMyLocatorEntity().getUid());
                        viewModel.setFriendStatus(locatorUid);
                    }
                })
                .show();
        restartAutoSize();
    }


    @Override
    public void initListener() {
        // 初始化蓝牙管理器
        deviceManager = ModuleManager.getInstance(this);
        // 设置连接监听
        ModuleManager.getInstance(this).setConnectionListener(new ConnectionListener() {
            @Override
            public void onConnectionStateChanged(BleDevice bleDevice, ConnectionState connectionState) {
                // Connected records bleDevice in ConnectedDeviceHolder for any connection the
                // manager reports, but the command goes to connectedDevice, which only
                // scanCallback sets.
                switch (connectionState) {
                    case DeviceLinkStatus_Connected:
                        // 保存连接的设备
                        ConnectedDeviceHolder.getInstance().setDevice(bleDevice);
                        // connectedDevice is null unless this screen started the connection from a
                        // shutdown scan, so other connections are only recorded and nothing is
                        // written.
                        if (connectedDevice != null) {
                            final byte[] data = "2^0".getBytes();
                            connectedDevice.writeData(data, new ResultCallback() {
                                @Override
                                public void onResult(boolean success, ModuleError moduleError) {
                                    if (success) {
                                        UiUtils.showCustomToast(getString(R.string.send_shutdown_success));
                                    } else {
                                        UiUtils.showCustomToast(getString(R.string.send_shutdown_failed) + moduleError.getMessage());
                                    }
                                    activity.hideLoading();
                                    // Clearing both after the write means the next shutdown
                                    // request scans and connects again instead of reusing this
                                    // device.
                                    connectedDevice = null;
                                    ConnectedDeviceHolder.getInstance().setDevice(null);
                                }
                            });
                        }
                        break;
                    case DeviceLinkStatus_ConnectFailed:
                        // Failure and disconnect both drop the held device and end the loading
                        // indicator started by the confirm dialog, so a later shutdown scans
                        // afresh.
                        activity.hideLoading();
                        connectedDevice = null;
                        UiUtils.showToast("蓝牙连接定位器失败!");
                        break;
                    case DeviceLinkStatus_Disconnect:
                        activity.hideLoading();
                        connectedDevice = null;
                        UiUtils.showToast("定位器连接断开!");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 显示拉黑确认对话框
     */
    public void showBlockDialog(String account) {
        // At most one block dialog is shown: a visible earlier one is closed before the new one
        // replaces the field.
        if (blockDialog != null && blockDialog.isShowing()) {
            blockDialog.dismiss();
        }
        stopAutoSize();
        blockDialog = new CustomDialog(activity)
                .setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.block_friend_body, NimUserHelper.getFriendAlias(account)))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.confirm))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        viewModel.removeFriendAccount(account);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        blockDialog.show();
        restartAutoSize();
    }

    /**
     * 显示删除确认对话框
     */
    public void showDeleteDialog(String account) {
        // Same one-at-a-time rule as showBlockDialog, kept in a separate field so that a block
        // dialog and a delete dialog don't dismiss each other.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        stopAutoSize();
        deleteDialog = new CustomDialog(activity)
                .setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.delete_friend_body))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.confirm))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        viewModel.deleteFriendAccount(account);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        deleteDialog.show();
        restartAutoSize();
    }

    @Override
    public void observeEvents() {
        //finish
        viewModel.events.finishEvent.observe(FriendDeleteActivity.this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                finishWithAnimation();
            }
        });

        //显示好友或者定位器操作对话框
        viewModel.events.friendEvent.observe(FriendDeleteActivity.this, new Observer<FriendEntity>() {
            @Override
            public void onChanged(FriendEntity friend) {
                // Device entries open locator actions keyed by the locator UID; all other entries
                // open person actions keyed by account.
                if (friend.isDevice()) { //定位器操作
                    stopAutoSize();
                    // Converted to a string once and captured by every locator action below.
                    String locatorUid = String.valueOf(friend.getMyLocatorEntity().getUid());
                    LocatorOperateDialog operateDialog = new LocatorOperateDialog(activity, activity)
                            .setOperateListener(new LocatorOperateDialog.OperateListener() {
                                @Override
                                public void onUnbind() { // reset
                                    resetLocator(friend);
                                }

                                @Override
                                public void onSwitch() {

                                    stopAutoSize();
                                    // Only images are offered; onMediaSelected does nothing, and
                                    // the locator's info is updated only once the upload returns a
                                    // URL, with an empty string as the second argument.
                                    mediaDialog = new CameraDialog(activity, activity, MediaPickerHelper.TYPE_IMAGE, new MediaPickerHelper.MediaPickCallback() {
                                        @Override
                                        public void onMediaSelected(List<LocalMedia> mediaList) {

                                        }

                                        @Override
                                        public void onUploaded(String url, File file) {
                                            viewModel.updateFriendInfo(locatorUid, "", url);
                                        }
                                    });
                                    mediaDialog.show();
                                    restartAutoSize();
                                }

                                @Override
                                public void onLocate() { //重置密码
                                    stopAutoSize();
                                    new CustomDialog(activity)
                                            .setTitle(getString(R.string.tip))
                                            .setMessage(getString(R.string.confirm_reset_locator_password_tip))
                                            .setNegativeText(getString(R.string.cancel))
                                            .setPositiveText(getString(R.string.confirm))
                                            .setListener(new CustomDialog.ButtonListener() {
                                                @Override
                                                public void onPositiveClick(Dialog dialog) {
                                                    // The password reset is requested only on the
                                                    // positive button, before the dialog closes.
                                                    viewModel.resetPassword(locatorUid);
                                                    dialog.dismiss();
                                                }

                                                @Override
                                                public void onNegativeClick(Dialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            }).show();
                                    restartAutoSize();
                                }

                                @Override
                                public void shutdown() {
                                    // 先连接定位器,然后发送关机指令
                                    locatorEntity = friend.getMyLocatorEntity();
                                    sendShutdownCommand();
                                }

                                @Override
                                public void onSettings() { //设置备注
                                    Intent intent = new Intent();
                                    // Locator alias edits send locator_uid and locator_alias,
                                    // while the person branch below sends only account.
                                    intent.putExtra("locator_uid", locatorUid);
                                    intent.putExtra("locator_alias", friend.getMyLocatorEntity().getAlias());
                                    AliasSetActivity.start(activity, intent);
                                }
                            });
                    operateDialog.show();
                    restartAutoSize();
                } else { //好友编辑
                    stopAutoSize();
                    String account = friend.getAccount();
                    new DeleteFriendDialog(activity, activity, account)
                            .setListener(new DeleteFriendDialog.DeleteFriendActionListener() {
                                @Override
                                public void onBlock(String account) {
                                    // Block and delete each go through a second confirmation
                                    // dialog, while alias editing opens directly.
                                    showBlockDialog(account);
                                }

                                @Override
                                public void onSetAlias(String account) {
                                    Intent intent = new Intent();
                                    intent.putExtra("account", account);
                                    AliasSetActivity.start(activity, intent);
                                }

                                @Override
                                public void deleteFriend(String account) {
                                    showDeleteDialog(account);
                                }
                            }).show();
                    restartAutoSize();
                }
            }
        });

        //刷新好友列表
        viewModel.events.resultEvent.observe(FriendDeleteActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The Boolean value is ignored, so any result, true or false, reloads the list.
                viewModel.loadFriends();
            }
        });


    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The cast requires the title's parent in activity_friend_delete to be a RelativeLayout;
        // any other parent throws ClassCastException here.
        RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) binding.titleText.getLayoutParams();
        titleParams.topMargin = UiUtils.getStatusBarHeight() + UiUtils.getDimensionOffset(R.dimen.top_title_margin_top_size);
        binding.titleText.setLayoutParams(titleParams);
    }


    @Override
    protected void onPermissionsGranted(int type) {
        super.onPermissionsGranted(type);
        // The granted permission type is forwarded to startCapture only when a picker has been
        // created from onSwitch.
        if (mediaDialog != null) {
            mediaDialog.startCapture(type);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mediaDialog != null) {
            mediaDialog.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (blockDialog != null) {
            blockDialog.dismiss();
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }

        // Exceptions are swallowed so teardown finishes even when deviceManager is null or no
        // device is held.
        try {
            deviceManager.stopScanning();
            deviceManager.disconnect(connectedDevice);
        } catch (Exception ignored) {

        }
    }

    @Override
    protected void finishWithAnimation() {
        ActivityStack.getInstance().finishActivity(activity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_friend_delete;
    }

    @Override
    public int getVariableId() {
        return 7;
    }

    public static void start(Activity activity) {
        startWithExtras(activity, null);
    }

    public static void startWithExtras(Activity activity, Intent extras) {
        Intent i = new Intent();
        i.setClass(activity, FriendDeleteActivity.class);
        if (extras != null) {
            i.putExtras(extras);
        }
        activity.startActivity(i);
        // 添加跳转动画
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    /**
     * Receives each batch of scanned devices while a shutdown scan runs.
     */
    ScanListener scanCallback = new ScanListener() {
        @Override
        public void onScan(LinkedList<BleDevice> devices) {
            // Counted once per callback, not per device, so 30 means 30 batches.
            scanRetryCount += 1;
            for (BleDevice device : devices) {
                // With no locator chosen, nothing can match and the callback only counts.
                if (locatorEntity != null) {
                    // The match is by substring: getAddress() must contain the saved MAC.
                    if (device.getAddress().contains(locatorEntity.getMac())) { //定位器mac地址一致
                        //进行连接设备
                        connectedDevice = device;
                        deviceManager.connect(connectedDevice);
                        // A match resets the count before the check below, so a match on the 30th
                        // callback does not also report a timeout.
                        scanRetryCount = 0;
                        deviceManager.stopScanning();
                        // Only the first matching device in a batch is used.
                        break;
                    }
                }
            }
            //请求超时处理
            if (scanRetryCount >= 30) {
                activity.hideLoading();
                // On timeout the same stopScanning() call as after a match is made and the count restarts, so
                // the next shutdown gets a full 30 callbacks.
                deviceManager.stopScanning();
                scanRetryCount = 0;
                UiUtils.showCustomToast("请求超时，请确定定位器在手机3米内。");
            }
        }
    };
}
