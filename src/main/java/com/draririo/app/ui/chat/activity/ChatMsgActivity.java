/*
 * Runs one chat conversation. initView reads the session id and P2P flag from the launching intent
 * and passes them to ChatMsgViewModel; initData then asks the view model to load history and the
 * peer's profile when the id is known. Input flows from NimInputPanel and the media picker into
 * the send helpers, which build NIM messages. Each message is then either sent and appended to the
 * view model, or, for a P2P peer who is not a friend, saved locally as failed next to a tip
 * message. Events from the view model flow back into observers here that open dialogs, previews,
 * popups, audio playback and reverse geocoding, while onResume and onPause set and clear NIM's
 * chatting account.
 */
package com.draririo.app.ui.chat.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.media.player.AudioPlayer;
import com.netease.nimlib.sdk.media.player.OnPlayListener;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.vincent.videocompressor.VideoCompress;
import com.draririo.app.R;
import com.draririo.app.base.ActivityStack;
import com.draririo.app.base.BaseActivity;
import com.draririo.app.databinding.ActivityChatMsgBinding;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.entity.app.MapUsers;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.imagepreview.ImagePreviewBuilder;
import com.draririo.app.nim.MediaPickerHelper;
import com.draririo.app.nim.NimInputPanel;
import com.draririo.app.ui.chat.dialog.CameraDialog;
import com.draririo.app.ui.chat.dialog.VipCenterDialog;
import com.draririo.app.ui.chat.popupwindow.MessagePopupWindow;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.ui.set.activity.MemberManagementActivity;
import com.draririo.app.util.FileUtil;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.UiUtils;
import com.draririo.app.view.CustomDialog;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;
import com.draririo.app.viewmodel.chat.ChatMsgViewModel;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import event.MessageEvent;

/**
 * The fields below hold state for one screen that the observers in initViewObservable, the
 * lifecycle callbacks and the send helpers share.
 */
public class ChatMsgActivity extends BaseActivity<ActivityChatMsgBinding, ChatMsgViewModel> {
    /**
     * Intent extra keys read in initView; start(Activity, Intent) copies a caller's extras under
     * these keys into the launch intent.
     */
    public static final String EXTRA_P2P = "p2p";
    public static final String EXTRA_SESSION_ID = "sessionId";

    /**
     * Target of every outgoing message and the account passed to setChattingAccount in onResume;
     * stays null when the intent lacks the extra, and then initData loads nothing.
     */
    private String sessionId;
    /**
     * Selects P2P or Team as the session type for each message, and lets canSendDirectly skip the
     * friend check for teams; defaults to false when the extra is absent.
     */
    private boolean isP2p;
    private NimInputPanel inputPanel;
    /**
     * Rebuilt on every tap of the more button; kept so onActivityResult and onPermissionAllowed
     * forward to the last picker and onDestroy can dismiss it.
     */
    private CameraDialog mediaPicker;
    /**
     * Both dialogs are kept so a new show first dismisses a still-visible instance, and so
     * onDestroy can dismiss them.
     */
    private CustomDialog resendDialog;
    private VipCenterDialog memberDialog;
    /**
     * Shared between the message click observer and the player callbacks, which reset it to -1 on
     * completion, interrupt or error.
     */
    private int index = -1;
    /**
     * Holds the one player in use; replaced when another audio item is tapped and stopped in
     * onPause.
     */
    private AudioPlayer audioPlayer;

    /**
     * Dials at once with ACTION_CALL when CALL_PHONE is granted; otherwise requests it with code 1
     * and returns. On grant, onPermissionAllowed fires callPhoneEvent, whose observer reads the
     * mobile number again and calls back in here. The number is appended to the tel: scheme as
     * given.
     */
    public void callPhone(String phone) {
        int readSMSPermition = ContextCompat.checkSelfPermission(hostActivity,
                Manifest.permission.CALL_PHONE);
        if (readSMSPermition != PackageManager.PERMISSION_GRANTED) {
            checkAndRequestPermissions(1, true, Manifest.permission.CALL_PHONE);
        } else {
            Intent intent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * No launch parameters are read here; the intent extras are read in initView.
     */
    @Override
    public void initParam() {
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_chat_msg;
    }

    // 视图模型的绑定变量 id
    @Override
    public int getVariableId() {
        return 7;
    }

    /**
     * Loads nothing for an empty session. The false passed to loadMessages sets this first load
     * apart from pull-to-refresh, which passes true.
     */
    @Override
    public void initData() {
        if (!TextUtils.isEmpty(sessionId)) {
            viewModel.loadMessages(false);
            viewModel.loadUserInfo(sessionId);
        }
    }

    @Override
    public void initViewObservable() {
        // After VIP verification the screen closes only if the current user holds any of the four
        // membership flags; before closing it posts a MessageEvent with code 6 and the session id
        // on EventBus. A missing session id, no logged-in user or no flag set leaves the screen
        // open.
        viewModel.events.vipVerifiedEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (TextUtils.isEmpty(sessionId)) return;
                UserEntity entity = LoginHelper.getCurrentUser();
                if (entity == null) return;
                if (entity.isVip() || entity.getIs_assign_member() || entity.getIs_regular_member() || entity.getIs_temp_member()) {
                    EventBus.getDefault().post(new MessageEvent(6, sessionId));
                    onInterceptedBack();
                }
            }
        });

        // Any touch on the list dismisses the view model's dialog; returning false leaves the
        // event unconsumed, so scrolling and item clicks still work.
        binding.messageList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                viewModel.dismissDialog();
                return false;
            }
        });

        // Returns silently while no peer profile or mobile number is loaded; also fired from
        // onPermissionAllowed once the call permission is granted.
        viewModel.events.callPhoneEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (viewModel.userEntity.get() == null || TextUtils.isEmpty(viewModel.userEntity.get().getMobile()))
                    return;
                callPhone(viewModel.userEntity.get().getMobile());
            }
        });

        viewModel.events.finishEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                onInterceptedBack();
            }
        });
        // The footer is looked for only at index 0 of items; if another item is there, nothing is
        // removed and no close time is stored.
        viewModel.events.closeFooterEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (viewModel.items.get(0).getItemType()=="footer") {
                    viewModel.items.remove(0);
                    PrefsUtil.putLong("click_close_chat_msg_not_vip_footer", System.currentTimeMillis());
                }
            }
        });
        viewModel.events.memberManagementEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                MemberManagementActivity.start(hostActivity);
            }
        });

        //显示开通会员弹窗
        viewModel.events.showMemberDialogEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                showMemberDialog();
            }
        });

        // Scrolls to the last index of items, or to 0 when the list is null or empty; skipped when
        // the list has no LinearLayoutManager. Also fired from onKeyboardVisibilityChanged when
        // the keyboard opens.
        viewModel.events.scrollToBottomEvent.observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                if (binding.messageList.getLayoutManager() instanceof LinearLayoutManager) {
                    int position = 0;
                    if (viewModel.items != null && viewModel.items.size() > 0) {
                        position = viewModel.items.size() - 1;
                    }
                    ((LinearLayoutManager) binding.messageList.getLayoutManager()).scrollToPosition(position);
                }
            }
        });

        // finishRefresh(500) closes the spinner after a 500 ms delay however long
        // loadMessages(true) takes, so the indicator does not wait for the load to finish.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                binding.refreshLayout.finishRefresh(500);
                viewModel.loadMessages(true);
            }
        });

        // The panel's three callbacks route into the send helpers: typed text, a recorded audio
        // file with its duration, and the more button, which opens the media picker.
        inputPanel.setInputListener(new NimInputPanel.InputPanelCallback() {
            @Override
            public void onMoreClick() {
                // The keyboard is hidden before the picker opens; stopAutoSize and restartAutoSize
                // bracket building and showing the dialog, the same pattern as in showMemberDialog
                // and showResendDialog.
                hideSoftKeyboard();
                stopAutoSize();
                // A fresh picker is made on each tap. Its callback chooses how to send the whole
                // selection from the MIME type of the first item, so in a mixed selection every
                // item goes through that first item's branch.
                mediaPicker = new CameraDialog(hostActivity, hostActivity, MediaPickerHelper.TYPE_VIDEO, new MediaPickerHelper.MediaPickCallback() {

                    @Override
                    public void onMediaSelected(List<LocalMedia> data) {
                        // A null or empty selection sends nothing.
                        if (data == null || data.size() <= 0) return;

                        int mediaType = PictureMimeType.getMimeType(data.get(0).getMimeType());
                        // Branch for type 2: each item is compressed to a new .mp4 before sending.
                        // The name joins the current milliseconds with the loop index, e.g.
                        // <millis>_0.mp4 and <millis>_1.mp4, so items of one batch get distinct
                        // names even within the same millisecond.
                        if (mediaType == 2) {
                            for (int i = 0; i < data.size(); i++) {
                                String outputMp4Path = FileUtil.getMediaDir(ChatMsgActivity.this, 2).getAbsolutePath() + File.separatorChar + System.currentTimeMillis() + "_" + i + ".mp4";
                                // On Android Q and later the item's Android-Q copy path is read
                                // instead of its raw path.
                                String inputPath = (SdkVersionUtils.isQ()) ? data.get(i).getAndroidQToPath() : data.get(i).getPath();
                                // Compression runs asynchronously for each item. Each one shows
                                // the loading dialog on start and dismisses it on success or
                                // failure, only a successful run sends the video, and progress is
                                // ignored.
                                VideoCompress.compressVideoLow(inputPath, outputMp4Path, new VideoCompress.CompressListener() {
                                    @Override
                                    public void onStart() {
                                        showLoadingDialog();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        // sendVideoMessage wraps its work in runOnUiThread, so it
                                        // does not depend on which thread this callback runs on.
                                        sendVideoMessage(new File(outputMp4Path));
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onFail() {
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onProgress(float percent) {

                                    }
                                });
                            }
                        } else if (mediaType == 1) {
                            // Branch for type 1: each image is sent from its most processed file,
                            // and the comments below set the order, in which a compressed file
                            // wins over a cropped one.
                            for (int i = 0; i < data.size(); i++) {
                                LocalMedia media = data.get(i);
                                String path;
                                if (media.isCut() && !media.isCompressed()) {
                                    // 裁剪过
                                    path = media.getCutPath();
                                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                    path = media.getCompressPath();
                                } else {
                                    // 原图
                                    path = SdkVersionUtils.isQ() ? media.getAndroidQToPath() : media.getPath();
                                }
                                // Each image becomes its own message, sent in selection order.
                                sendImageMessage(new File(path));
                            }
                        }
                    }

                    @Override
                    public void onUploaded(String url, File cacheFile) {
                    }

                });
                mediaPicker.show();
                restartAutoSize();
            }

            @Override
            public void onSendText(String text) {
                sendTextMessage(text);
            }

            @Override
            public void onAudioSent(File file, long duration) {
                sendAudioMessage(file, duration);
            }
        });

        // A long press opens a MessagePopupWindow anchored to the item's view, and each menu
        // action works on the message captured here; items with no message or no bound view are
        // ignored.
        viewModel.events.messageLongClickEvent.observe(this, new Observer<ChatMsgItemViewModel>() {
            @Override
            public void onChanged(ChatMsgItemViewModel itemViewModel) {
                IMMessage message = itemViewModel.message.get();
                if (message == null || itemViewModel.view == null) return;
                new MessagePopupWindow(hostActivity, message, itemViewModel.view)
                        .setCallback(new MessagePopupWindow.MenuCallback() {
                            @Override
                            public void copy() {
                                // Copies getContent() to the clipboard as plain text.
                                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                cm.setText(message.getContent());
                            }

                            @Override
                            public void delete() {
                                // The message is deleted from local history first and the row is
                                // then removed at the item's stored position. That position must
                                // still match the item's index in items, or a different row is
                                // removed.
                                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                                viewModel.items.remove(itemViewModel.getPosition());
                            }

                            @Override
                            public void revoke() {
                                // Nothing changes locally until the server confirms. Only
                                // onSuccess deletes the local copy and sets pendingTipUuid and
                                // pendingTipIndex, and it sets both before addRevokeTip runs.
                                NIMClient.getService(MsgService.class).revokeMessage(message)
                                        .setCallback(new RequestCallback<Void>() {
                                            @Override
                                            public void onSuccess(Void param) {
                                                NIMClient.getService(MsgService.class).deleteChattingHistory(message);
                                                viewModel.pendingTipUuid = message.getUuid();
                                                viewModel.pendingTipIndex.set(itemViewModel.getPosition());
                                                viewModel.addRevokeTip(message);
                                            }

                                            @Override
                                            public void onFailed(int code) {
                                                // 508: 超过撤回时限
                                                if (code == 508) {
                                                    UiUtils.showCustomToast(UiUtils.getString(R.string.revoke_time_out));
                                                } else {
                                                    //直接显示失败
                                                    UiUtils.showCustomToast(UiUtils.getString(R.string.revoke_failed));
                                                }
                                            }

                                            @Override
                                            public void onException(Throwable exception) {
                                                // An exception shows the same toast as a failure
                                                // with any code other than 508.
                                                UiUtils.showCustomToast(UiUtils.getString(R.string.revoke_failed));
                                            }
                                        });
                            }

                            @Override
                            public void report() {
                                // Passes the sender's nick and account, the message text and the
                                // server id, turned into a string, to ReportActivity as extras.
                                Intent intent = new Intent();
                                intent.putExtra("nickname", message.getFromNick());
                                intent.putExtra("touid", message.getFromAccount());
                                intent.putExtra("report_content", message.getContent());
                                intent.putExtra("msg_id", String.valueOf(message.getServerId()));
                                ReportActivity.launchWithExtras(ChatMsgActivity.this, intent);
                            }
                        })
                        .show();
            }
        });

        // Images and videos open the preview from the item's on-screen bounds, and audio toggles
        // playback; other types and items with no message or view do nothing.
        viewModel.events.messageClickEvent.observe(this, new Observer<ChatMsgItemViewModel>() {
            @Override
            public void onChanged(ChatMsgItemViewModel itemViewModel) {
                IMMessage item = itemViewModel.message.get();
                if (item == null || itemViewModel.view == null) return;
                if (item.getMsgType() == MsgTypeEnum.image || item.getMsgType() == MsgTypeEnum.video) {
                    // getGlobalVisibleRect gives window coordinates, and both edges are then moved
                    // down by the status bar height before setBounds. For example, a view with top
                    // 300 and a 72 px bar gives top 372.
                    Rect bounds = new Rect();
                    itemViewModel.view.getGlobalVisibleRect(bounds);
                    bounds.top += UiUtils.getStatusBarHeight();
                    bounds.bottom += UiUtils.getStatusBarHeight();
                    ImagePreviewBuilder.from(hostActivity)
                            .setDragAndSensitivity(false, 0.2f)
                            .setMessage(item)
                            .setBounds(bounds)
                            .setSingleFling(true)
                            .start();
                } else if (item.getMsgType() == MsgTypeEnum.audio) {
                    // The cast expects an audio message to carry an AudioAttachment, and the
                    // player reads its local path.
                    AudioAttachment audioAttachment = (AudioAttachment) item.getAttachment();
                    // index holds the list position of the clip being played, and -1 when none is
                    // playing. A new AudioPlayer is built only when a different item is tapped, after
                    // the clip playing is stopped. Tapping the same item again reuses the current
                    // player, so the tap toggles it.
                    if (index != itemViewModel.getPosition()) {
                        if (audioPlayer != null) audioPlayer.stop();
                        // onPrepared sets the animation icon for the message's direction, starts
                        // it and records index. Completion, interrupt and error each restore the
                        // static icon and reset index to -1.
                        audioPlayer = new AudioPlayer(hostActivity, audioAttachment.getPath(), new OnPlayListener() {
                            @Override
                            public void onPrepared() {
                                setVoiceAnimIcon(item, itemViewModel.view);
                                startVoiceAnimation(itemViewModel.view);
                                index = itemViewModel.getPosition();
                                // Own messages stop here. For a received clip the local extension
                                // isPlay=true is saved through updateIMMessage, and the item is
                                // set again at its position in items.
                                if (viewModel.isFromSelf(item)) return;
                                Map<String, Object> map = new HashMap<>();
                                map.put("isPlay", true);
                                item.setLocalExtension(map);
                                NIMClient.getService(MsgService.class).updateIMMessage(item);
                                viewModel.items.set(itemViewModel.getPosition(), itemViewModel);
                            }

                            @Override
                            public void onCompletion() {
                                stopVoiceAnimation(item, itemViewModel.view);
                                index = -1;
                            }

                            @Override
                            public void onInterrupt() {
                                stopVoiceAnimation(item, itemViewModel.view);
                                index = -1;
                            }

                            @Override
                            public void onError(String error) {
                                UiUtils.showCustomToast(error);
                                stopVoiceAnimation(item, itemViewModel.view);
                                index = -1;
                            }

                            @Override
                            public void onPlaying(long curPosition) {

                            }
                        });
                    }
                    if (audioPlayer != null) {
                        if (!audioPlayer.isPlaying()) {
                            audioPlayer.start(3);
                        } else {
                            audioPlayer.stop();
                        }
                    }
                }
            }
        });

        viewModel.events.resendEvent.observe(this, new Observer<ChatMsgItemViewModel>() {
            @Override
            public void onChanged(ChatMsgItemViewModel chatMsgItemViewModel) {
                showResendDialog(chatMsgItemViewModel);
            }
        });

        // Only the first entry of the list is used. It replaces userEntity before any geocoding,
        // so a later callPhoneEvent reads this entry's mobile number.
        viewModel.events.locationEvent.observe(this, new Observer<MapUsers>() {
            @Override
            public void onChanged(MapUsers data) {
                if (data != null && data.getList() != null
                        && data.getList().size() > 0
                        && data.getList().get(0) != null) {

                    MapUserEntity mapUserEntity = data.getList().get(0);
                    if (mapUserEntity == null) return;
                    viewModel.userEntity.set(mapUserEntity);
                    // A latitude or longitude of exactly 0 counts as no location: the lookup is
                    // skipped and the address row is left as it was.
                    if (mapUserEntity.getLat() == 0 || mapUserEntity.getLng() == 0)
                        return;
                    // Reverse-geocodes the point with a 200.0f radius and the autonavi coordinate
                    // type.
                    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(mapUserEntity.getLat(), mapUserEntity.getLng()), 200.0f, "autonavi");
                    GeocodeSearch geocodeSearch = null;
                    try {
                        geocodeSearch = new GeocodeSearch(hostActivity);
                        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                // Only a success code shows the address row. The formatted address
                                // loses province, city, district and township in turn, and the
                                // first step that would leave the text empty shows the text from
                                // the step before it. Example: for an address that is just
                                // province P and city C, removing P leaves C, and removing C too
                                // leaves nothing, so C is shown; if no step empties it, all four
                                // parts are removed.
                                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                    binding.contentLayout.setVisibility(View.VISIBLE);
                                    String v = result.getRegeocodeAddress().getFormatAddress();
                                    if (TextUtils.isEmpty(v.replace(result.getRegeocodeAddress().getProvince(), "")))
                                        binding.addressText.setText(v);
                                    else if (TextUtils.isEmpty(v.replace(result.getRegeocodeAddress().getProvince(), "").replace(result.getRegeocodeAddress().getCity(), "")))
                                        binding.addressText.setText(v.replace(result.getRegeocodeAddress().getProvince(), ""));
                                    else if (TextUtils.isEmpty(v.replace(result.getRegeocodeAddress().getProvince(), "").replace(result.getRegeocodeAddress().getCity(), "").replace(result.getRegeocodeAddress().getDistrict(), "")))
                                        binding.addressText.setText(v.replace(result.getRegeocodeAddress().getProvince(), "").replace(result.getRegeocodeAddress().getCity(), ""));
                                    else if (TextUtils.isEmpty(v.replace(result.getRegeocodeAddress().getProvince(), "").replace(result.getRegeocodeAddress().getCity(), "").replace(result.getRegeocodeAddress().getDistrict(), "").replace(result.getRegeocodeAddress().getTownship(), "")))
                                        binding.addressText.setText(v.replace(result.getRegeocodeAddress().getProvince(), "").replace(result.getRegeocodeAddress().getCity(), "").replace(result.getRegeocodeAddress().getDistrict(), ""));
                                    else
                                        binding.addressText.setText(v.replace(result.getRegeocodeAddress().getProvince(), "").replace(result.getRegeocodeAddress().getCity(), "").replace(result.getRegeocodeAddress().getDistrict(), "").replace(result.getRegeocodeAddress().getTownship(), ""));
                                }
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }
                        });
                        // The result arrives asynchronously in the listener above. An
                        // AMapException from the constructor or the query is only printed, and the
                        // address row is left as it was.
                        geocodeSearch.getFromLocationAsyn(query);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Moves the top bar below the status bar by setting its top margin to the bar height, builds
     * the input panel on the root layout, then copies the intent extras into the fields and the
     * view model.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.topBarLayout.getLayoutParams();
        params.topMargin = UiUtils.getStatusBarHeight();
        binding.topBarLayout.setLayoutParams(params);

        inputPanel = new NimInputPanel(binding.rootLayout, this);
        // The third argument, true, reverses the layout, so adapter position 0 is laid out at the
        // bottom edge of the list.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(hostActivity, RecyclerView.VERTICAL, true);

        //从下往上布局,消息显示到底部
        linearLayoutManager.setStackFromEnd(true);
        binding.messageList.setLayoutManager(linearLayoutManager);

        if (getIntent() != null) {
            sessionId = getIntent().getStringExtra(EXTRA_SESSION_ID);
            isP2p = getIntent().getBooleanExtra(EXTRA_P2P, false);
        }
        viewModel.sessionId.set(sessionId);
        viewModel.isP2P.set(isP2p);
    }

    /**
     * A VIP dialog that is still showing is dismissed first, so only one is visible. Cancel
     * dismisses and then opens MemberManagementActivity; confirm only dismisses.
     */
    public void showMemberDialog() {
        if (memberDialog != null && memberDialog.isShowing()) memberDialog.dismiss();
        stopAutoSize();
        memberDialog = new VipCenterDialog(hostActivity)
                .setListener(new VipCenterDialog.VipCenterListener() {
                    @Override
                    public void onCancel(Dialog dialog) {
                        dialog.dismiss();
                        MemberManagementActivity.start(hostActivity);
                    }

                    @Override
                    public void onConfirm(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        memberDialog.show();
        restartAutoSize();
    }

    /**
     * A dialog that is still showing is dismissed first, so the visible one always targets the
     * latest item. Confirm dismisses and resends that item; cancel only dismisses.
     */
    public void showResendDialog(ChatMsgItemViewModel itemViewModel) {
        if (resendDialog != null && resendDialog.isShowing()) resendDialog.dismiss();
        stopAutoSize();
        resendDialog = new CustomDialog(hostActivity)
                .setTitle(getString(R.string.tip))
                .setMessage(getString(R.string.resend))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveText(getString(R.string.confirm))
                .setListener(new CustomDialog.ButtonListener() {
                    @Override
                    public void onPositiveClick(Dialog dialog) {
                        dialog.dismiss();
                        resendMessage(itemViewModel);
                    }

                    @Override
                    public void onNegativeClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                });
        resendDialog.show();
        restartAutoSize();
    }

    /**
     * Results go only to the last picker created; with no picker yet, nothing but super handles
     * them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mediaPicker != null)
            mediaPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Updates the input panel for the new keyboard state and scrolls to the newest message
     * whenever the keyboard opens; closing it does not scroll.
     */
    @Override
    public void onKeyboardVisibilityChanged(boolean visible, int extraHeight) {
        if (inputPanel != null) inputPanel.updatePanelState(visible, extraHeight);
        if (visible) {
            viewModel.events.scrollToBottomEvent.call();
        }
    }

    @Override
    public void onPermissionAllowed(int requestCode) {
        super.onPermissionAllowed(requestCode);
        // A granted call permission (code 1) dials; the picker's codes (2 photo, 3 video, 4 album)
        // start the capture.
        if (requestCode == 1)
            viewModel.events.callPhoneEvent.call();
        // startCapture receives every granted code, code 1 included.
        if (mediaPicker != null)
            mediaPicker.startCapture(requestCode);
    }

    /**
     * Dismisses whichever dialogs were created; those never created are still null and are
     * skipped.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mediaPicker != null) mediaPicker.dismiss();
        if (resendDialog != null) resendDialog.dismiss();
        if (memberDialog != null) memberDialog.dismiss();
    }

    /**
     * Clearing the chatting account here and setting it again in onResume tells NIM whether this
     * conversation is on screen; any audio playing is stopped too.
     */
    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
    }

    /**
     * With isP2p false, the session is registered as a Team.
     */
    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, isP2p ? SessionTypeEnum.P2P : SessionTypeEnum.Team);
    }


    @Override
    public void onInterceptedBack() {
        // The screen is finished through ActivityStack, then the exit slide is applied.
        ActivityStack.getInstance().finishActivity(hostActivity);
        overridePendingTransition(R.anim.slide_enter_right, R.anim.slide_exit_left);
    }

    /**
     * 好友或群聊可直接发送
     */
    private boolean canSendDirectly(String targetSessionId) {
        // Team sessions always pass. A P2P session passes only if FriendService reports the target
        // as a friend, e.g. isP2p true and not a friend gives false, and the message goes to
        // sendFriendVerificationTip instead.
        return NIMClient.getService(FriendService.class).isMyFriend(targetSessionId) || !isP2p;
    }

    /**
     * 发送消息时的友好提示拦截
     */
    private void sendFriendVerificationTip(IMMessage originalMsg) {
        // Nothing is sent: the original is marked failed and saved locally next to a successful
        // tip that holds the verification text, and one config with unread counting off is set on
        // both. The tip is always P2P, because only P2P sessions fail canSendDirectly. Unlike the
        // direct send path, nothing here calls appendMessage.
        runOnUiThread(() -> {
            IMMessage tipMsg = MessageBuilder.createTipMessage(sessionId, SessionTypeEnum.P2P);
            tipMsg.setContent(getString(R.string.friend_verification_tip));
            CustomMessageConfig config = new CustomMessageConfig();
            config.enableUnreadCount = false;
            tipMsg.setConfig(config);
            tipMsg.setStatus(MsgStatusEnum.success);
            originalMsg.setStatus(MsgStatusEnum.fail);
            originalMsg.setConfig(config);
            NIMClient.getService(MsgService.class).saveMessageToLocal(originalMsg, true);
            NIMClient.getService(MsgService.class).saveMessageToLocal(tipMsg, true);
        });
    }


    /**
     * The failed copy is deleted from history and its row removed. The same IMMessage object is
     * then sent again with the resend flag true and appended, so it reappears as the newest
     * message. For a P2P peer who is not a friend it goes through sendFriendVerificationTip and is
     * saved as failed once more.
     */
    private void resendMessage(ChatMsgItemViewModel itemViewModel) {
        runOnUiThread(() -> {
            IMMessage item = itemViewModel.message.get();
            if (item == null) return;
            NIMClient.getService(MsgService.class).deleteChattingHistory(item);
            viewModel.items.remove(itemViewModel.getPosition());
            if (canSendDirectly(sessionId)) {
                item.setStatus(MsgStatusEnum.sending);
                NIMClient.getService(MsgService.class).sendMessage(item, true);
                viewModel.appendMessage(item);
            } else {
                sendFriendVerificationTip(item);
            }
        });
    }


    /**
     * Same pattern as the other send helpers: build for the session type, mark sending so the row
     * is appended already in that state, send with resend false and append; otherwise divert to
     * the tip path. runOnUiThread runs the body at once on the UI thread or posts it from any
     * other thread.
     */
    private void sendAudioMessage(File file, long duration) {
        runOnUiThread(() -> {
            IMMessage audioMsg = MessageBuilder.createAudioMessage(sessionId, isP2p ? SessionTypeEnum.P2P : SessionTypeEnum.Team, file, duration);
            if (canSendDirectly(sessionId)) {
                audioMsg.setStatus(MsgStatusEnum.sending);
                NIMClient.getService(MsgService.class).sendMessage(audioMsg, false);
                viewModel.appendMessage(audioMsg);
            } else {
                sendFriendVerificationTip(audioMsg);
            }
        });
    }

    private void sendImageMessage(File file) {
        runOnUiThread(() -> {
            // The file's own name is given as the image's display name.
            IMMessage imageMsg = MessageBuilder.createImageMessage(sessionId, isP2p ? SessionTypeEnum.P2P : SessionTypeEnum.Team, file, file.getName());
            if (canSendDirectly(sessionId)) {
                imageMsg.setStatus(MsgStatusEnum.sending);
                NIMClient.getService(MsgService.class).sendMessage(imageMsg, false);
                viewModel.appendMessage(imageMsg);
            } else {
                sendFriendVerificationTip(imageMsg);
            }
        });
    }

    private void sendTextMessage(String text) {
        runOnUiThread(() -> {
            // Only spaces are stripped for this check, so text made only of spaces is dropped,
            // while text made only of tabs or newlines is still sent.
            if (TextUtils.isEmpty(text.replaceAll(" ", ""))) return;
            IMMessage textMsg = MessageBuilder.createTextMessage(sessionId, isP2p ? SessionTypeEnum.P2P : SessionTypeEnum.Team, text);
            if (canSendDirectly(sessionId)) {
                textMsg.setStatus(MsgStatusEnum.sending);
                NIMClient.getService(MsgService.class).sendMessage(textMsg, false);
                viewModel.appendMessage(textMsg);
            } else {
                sendFriendVerificationTip(textMsg);
            }
        });
    }

    /**
     * A MediaPlayer is created only to read duration, height and width, and is released at once.
     * If it can't be created all three are 0 and the video still goes out, while any exception
     * skips the send and is only printed.
     */
    private void sendVideoMessage(File videoFile) {
        runOnUiThread(() -> {
            try {
                MediaPlayer player = MediaPlayer.create(hostActivity, Uri.fromFile(videoFile));
                long duration = player == null ? 0 : player.getDuration();
                int height = player == null ? 0 : player.getVideoHeight();
                int width = player == null ? 0 : player.getVideoWidth();
                if (player != null) {
                    player.release();
                }

                IMMessage videoMsg = MessageBuilder.createVideoMessage(sessionId, isP2p ? SessionTypeEnum.P2P : SessionTypeEnum.Team, videoFile, duration, width, height, null);
                if (canSendDirectly(sessionId)) {
                    videoMsg.setStatus(MsgStatusEnum.sending);
                    NIMClient.getService(MsgService.class).sendMessage(videoMsg, false);
                    viewModel.appendMessage(videoMsg);
                } else {
                    sendFriendVerificationTip(videoMsg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }


    /**
     * Picks the right-facing animation for own messages and the left-facing one for received ones;
     * it must run before startVoiceAnimation, which only starts a background that is an
     * AnimationDrawable.
     */
    private void setVoiceAnimIcon(IMMessage message, View view) {
        ImageView audioAnim = view.findViewById(R.id.iv_record);
        if (audioAnim == null) return;
        if (viewModel.isFromSelf(message)) {
            audioAnim.setBackgroundResource(R.drawable.audio_anim_right);
        } else {
            audioAnim.setBackgroundResource(R.drawable.audio_anim_left);
        }
    }

    /**
     * Static icons for each direction, put back by stopVoiceAnimation once playback ends.
     */
    private void setVoiceStaticIcon(IMMessage message, View view) {
        ImageView audioAnim = view.findViewById(R.id.iv_record);
        if (audioAnim == null) return;
        if (viewModel.isFromSelf(message)) {
            audioAnim.setBackgroundResource(R.drawable.icon_yuyyin_you_san);
        } else {
            audioAnim.setBackgroundResource(R.drawable.icon_yuyin_zuo_san);
        }
    }

    /**
     * Item views without an iv_record child are ignored, and so is a background that is not an
     * AnimationDrawable.
     */
    private void startVoiceAnimation(View view) {
        ImageView audioAnim = view.findViewById(R.id.iv_record);
        if (audioAnim == null) return;
        if (audioAnim.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable audioAnimation = (AnimationDrawable) audioAnim.getBackground();
            audioAnimation.start();
        }
    }

    /**
     * The static icon is put back only when the background is still an AnimationDrawable, so a
     * view that was never set to animate keeps its current icon.
     */
    private void stopVoiceAnimation(IMMessage message, View view) {
        ImageView audioAnim = view.findViewById(R.id.iv_record);
        if (audioAnim == null) return;
        if (audioAnim.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable audioAnimation = (AnimationDrawable) audioAnim.getBackground();
            audioAnimation.stop();
            setVoiceStaticIcon(message, view);
        }
    }

    /**
     * Only the extras of the given intent are copied into a fresh explicit intent; its action and
     * data are not carried over. Opens with a slide pair different from the one onInterceptedBack
     * uses.
     */
    public static void start(Activity activity, Intent intent) {
        Intent launchIntent = new Intent();
        launchIntent.setClass(activity, ChatMsgActivity.class);
        if (intent != null) {
            launchIntent.putExtras(intent);
        }
        activity.startActivity(launchIntent);
        activity.overridePendingTransition(R.anim.slide_enter_left, R.anim.slide_exit_right);
    }

    /**
     * Opens the screen with no extras, so sessionId stays null and initData loads nothing.
     */
    public static void start(Activity activity) {
        start(activity, null);
    }


}
