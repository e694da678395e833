/*
 * Backs the main map screen by keeping the recent-session rows (friends, teams and locator
 * devices) and the ZAImoji row as bound observable lists. It turns clicks, bus messages, NIM SDK
 * callbacks and server replies into one-shot signals in UiEvents for the view to act on. onCreate
 * registers the SDK observers and onDestroy removes them, so the list follows contact, status,
 * revoke, friend and profile changes only between those calls. loadRecentContacts builds friend
 * and team rows, mergeRecentContacts attaches each session's latest contact, sorts and publishes
 * them, and then loadMyLocators puts locator rows at the top. Every server call is subscribed on
 * the io scheduler and observed on the main thread, so list edits and event posts happen on the
 * main thread.
 */
package com.draririo.app.viewmodel.main;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserServiceObserve;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.AdVideoViewEntity;
import com.draririo.app.entity.app.CurrStopEntity;
import com.draririo.app.entity.app.DecodeQRCodeEntity;
import com.draririo.app.entity.app.DeviceEntity;
import com.draririo.app.entity.app.EncodeQRCodeEntity;
import com.draririo.app.entity.app.FaceChatsListEntity;
import com.draririo.app.entity.app.FaceChatsNumEntity;
import com.draririo.app.entity.app.MapUsers;
import com.draririo.app.entity.app.MqttFaceEntity;
import com.draririo.app.entity.app.MqttLBSEntity;
import com.draririo.app.entity.app.MyLocatorEntity;
import com.draririo.app.entity.app.MyLocators;
import com.draririo.app.entity.app.POIPointEntity;
import com.draririo.app.entity.app.POIPointListEntity;
import com.draririo.app.entity.app.PushStatusEntity;
import com.draririo.app.entity.app.RecentEntity;
import com.draririo.app.entity.app.UpdateEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.app.ZaimojiEntity;
import com.draririo.app.entity.app.ZaimojiViewPosEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.ui.login.LoginHelper;
import com.draririo.app.util.PrefsUtil;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;
import event.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Extends BaseViewModel, whose onMessageEvent and onStickyMessageEvent hooks and
 * onCreate/onDestroy lifecycle are overridden here, and whose getUiChange dialog events several
 * requests use to show and dismiss a shared loading dialog.
 */
public class MainViewModel extends BaseViewModel {

    public ObservableBoolean isLoading = new ObservableBoolean(false);
    /** Set once the map has been centred on the first own fix; the first users load follows it. */
    public ObservableBoolean mapInitialized = new ObservableBoolean(false);
    /**
     * The list the session view binds to. mergeRecentContacts replaces its whole content at once,
     * while the friend observer, loadMyLocators and the remove methods edit single rows.
     * indexOfSession, indexOfMessage and isNotInRecents all search it in order, and each returns
     * its first match.
     */
    public ObservableList<RecentItemViewModel> recentItems = new ObservableArrayList<>();
    /**
     * Inflates item_contacts for every RecentItemViewModel in recentItems.
     */
    public ItemBinding<RecentItemViewModel> recentItemBinding = ItemBinding.of(7, R.layout.item_contacts);

    /**
     * Refilled from scratch by loadZaimojis, which always puts the same eight entries in the same
     * order.
     */
    public ObservableList<ZaimojiItemViewModel> zaimojiItems = new ObservableArrayList<>();
    public ItemBinding<ZaimojiItemViewModel> zaimojiItemBinding = ItemBinding.of(7, R.layout.item_zaimoji);

    /**
     * Recomputed as recentItems.size() <= 0 after each change to the list, so removing the last
     * row sets it to true and adding any row sets it back to false.
     */
    public ObservableBoolean isEmpty = new ObservableBoolean(false);

    /**
     * Most commands below only fire a UiEvents entry with no value and leave the work to the
     * observing view; imageClickCommand is the one that starts a server request.
     */
    public BindingCommand tabOneClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.locationReminderEvent.call();
        }
    });

    public BindingCommand headerIconClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.userSetEvent.call();
        }
    });

    public BindingCommand zeroIndexCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.placeholderEvent.call();
        }
    });

    public BindingCommand mapButtonClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.refreshLocatorEvent.call();
        }
    });

    public BindingCommand tabTwoClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.friendDeleteEvent.call();
        }
    });

    public BindingCommand locateClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.focusSelfEvent.call();
        }
    });

    public BindingCommand clearOrOpenIdentityOnClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.clearCircleEvent.call();
        }
    });

    public BindingCommand iconClickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.memberCheckEvent.call();
        }
    });

    /**
     * Goes to the server rather than straight to the view: loadSetting(0) shows the loading
     * dialog, and only on success does posAclEvent carry 0 back to the observer.
     */
    public BindingCommand imageClickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            loadSetting(0);
        }
    });

    public BindingCommand addrClickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.adDelayEvent.call();
        }
    });

    public BindingCommand textClickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.buyVipResultEvent.call();
        }
    });

    public BindingCommand addClickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.inviteAddFriendEvent.call();
        }
    });

    public BindingCommand closeClickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.collapseSheetEvent.call();
        }
    });

    public BindingCommand containerClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.buyMemberEvent.call();
        }
    });

    public BindingCommand friendContactClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.memberManageEvent.call();
        }
    });

    public BindingCommand etcClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.initTrackEvent.call();
        }
    });

    public BindingCommand mapInfoClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.locateTipEvent.call();
        }
    });

    public BindingCommand locationClick = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.permissionEvent.call();
        }
    });

    /**
     * Routes bus messages by their integer code. The casts of event.data assume the sender put in
     * the type each case expects, so a payload of another type throws ClassCastException. Codes
     * without a case reach default and are ignored.
     */
    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.code) {
            case 3:
                // The location payload is handed on unchanged; the view, not this model, places it
                // on the map.
                MqttLBSEntity lbsEntity = (MqttLBSEntity) event.data;
                events.mqttLocationEvent.setValue(lbsEntity);
                break;
            case 4:
                removeRecentSession((String) event.data);
                break;
            case 5:
                String sessionId = (String) event.data;
                // An unknown session id ends the handler here, so aliasEvent is not fired for it
                // either.
                int index = indexOfSession(sessionId);
                if (index == -1) {
                    return;
                }
                // Setting a row to itself makes the observable list report a change at that index,
                // so the bound row re-binds and redraws without the list being rebuilt or
                // re-sorted.
                recentItems.set(index, recentItems.get(index));
                events.aliasEvent.setValue(sessionId);
                break;
            case 6:
                events.focusSessionEvent.setValue((String) event.data);
                break;
            case 8:
                events.refreshVipEvent.call();
                break;
            case 9:
                events.scoreEvent.call();
                break;
            case 10:
                // Refreshes the user from the server, stores show_ad as false and hides the layer.
                // Codes 29 and 30 run the same refresh but store true and false respectively,
                // without the hide.
                loadUserInfo(false);
                PrefsUtil.putBoolean("show_ad", Boolean.FALSE);
                events.hideLayerEvent.call();
                break;
            case 18:
                ZaimojiViewPosEntity posEntity = (ZaimojiViewPosEntity) event.data;
                events.zaimojiPosEvent.setValue(posEntity);
                break;
            case 19:
                events.zaimojiPressEvent.call();
                break;
            case 20:
                events.zaimojiReleaseEvent.call();
                break;
            case 21:
                events.zaimojiCancelEvent.call();
                break;
            case 22:
                MqttFaceEntity faceEntity = (MqttFaceEntity) event.data;
                events.faceEvent.setValue(faceEntity);
                break;
            case 23:
                events.releaseEvent.call();
                break;
            case 25:
            case 27:
                // Both codes rebuild the whole session list from the SDK: the rows are cleared
                // first and come back once the recent contacts have been merged.
                loadRecentContacts();
                break;
            case 26:
                // Removes the row with this id and fires removeMarkerEvent; an id without a row
                // does nothing.
                removeDeviceItem((String) event.data);
                break;
            case 29:
                loadUserInfo(false);
                PrefsUtil.putBoolean("show_ad", Boolean.TRUE);
                break;
            case 30:
                loadUserInfo(false);
                PrefsUtil.putBoolean("show_ad", Boolean.FALSE);
                break;
            case 32:
                events.rewardAdEvent.call();
                break;
            case 33:
                events.applyMapTypeEvent.call();
                break;
            case 34:
                events.networkReportEvent.call();
                break;
            case 35:
                events.checkGeofenceEvent.call();
                break;
            case 36:
                // With showAd false the version reply still stores the ad rates, guide url and POI
                // list, but neither adDialogEvent nor upgradeEvent fires.
                checkVersion(false);
                break;
            default:
                break;
        }
    }


    /**
     * Only code 35 is handled for sticky messages, so a geofence check posted before this model
     * subscribed still runs once it does; the same code is also handled in onMessageEvent.
     */
    @Override
    public void onStickyMessageEvent(MessageEvent event) {
        super.onStickyMessageEvent(event);
        switch (event.code) {
            case 35:
                events.checkGeofenceEvent.call();
                break;
        }
    }

    /**
     * One holder for every one-shot signal the view observes. Void events are fired with call()
     * and carry nothing; typed ones are fired with setValue on the main thread.
     */
    public UiEvents events = new UiEvents();

    /**
     * An inner, non-static class, so each UiEvents instance holds a reference to its
     * MainViewModel.
     */
    public class UiEvents {
        public SingleLiveEvent<Void> friendDeleteEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> locationReminderEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> userSetEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> placeholderEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> refreshLocatorEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> focusSelfEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> clearCircleEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> memberCheckEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<RecentEntity> recentSelectEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<RecentEntity> recentOpenEvent = new SingleLiveEvent<>();
        /**
         * Fired by recentContactObserver after each merge of changed contacts.
         */
        public SingleLiveEvent<Void> timeRefreshEvent = new SingleLiveEvent<>();
        /**
         * Filled by both loadMapUsers and loadMapUser, so an observer cannot tell from the event
         * which of the two produced it.
         */
        public SingleLiveEvent<MapUsers> mapUsersEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<MqttLBSEntity> mqttLocationEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<MqttFaceEntity> faceEvent = new SingleLiveEvent<>();
        /**
         * Carries the id of a row being removed: removeDeviceItem fires it before it removes the
         * row, removeRecentSession after.
         */
        public SingleLiveEvent<String> removeMarkerEvent = new SingleLiveEvent<>();
        // remove device item
        public SingleLiveEvent<String> aliasEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> focusSessionEvent = new SingleLiveEvent<>();
        /**
         * Carries the deleted-friend list from friendChangedObserver as the SDK gives it; the rows
         * themselves stay in recentItems.
         */
        public SingleLiveEvent<List<String>> membersUpdateEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> inviteAddFriendEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> collapseSheetEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> buyMemberEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> memberManageEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> refreshVipEvent = new SingleLiveEvent<>();
        /**
         * Carries back the settingType given to loadSetting, so the observer knows which setting
         * succeeded.
         */
        public SingleLiveEvent<Integer> posAclEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> adDelayEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> refreshBannerEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> scoreEvent = new SingleLiveEvent<>();
        /**
         * Set to true when loadNotice or loadMapUsers starts and to false from their hideLoading.
         */
        public SingleLiveEvent<Boolean> refreshAnimEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> noticeRequestEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> closeNoticeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> noticeLoadedEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<UserEntity> userInfoEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<EncodeQRCodeEntity> qrCodeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> buyVipResultEvent = new SingleLiveEvent<>();
        /**
         * Fired by checkVersion only when showAd is true and the upgrade type parses to a non-zero
         * number.
         */
        public SingleLiveEvent<UpdateEntity.UpgradeBean> upgradeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<DeviceEntity> deviceEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> addFriendUidEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ZaimojiEntity> zaimojiEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> zaimojiPressEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<ZaimojiViewPosEntity> zaimojiPosEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> zaimojiReleaseEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> zaimojiCancelEvent = new SingleLiveEvent<>();
        /**
         * The map from the face-chat count reply, passed on as the server sent it.
         */
        public SingleLiveEvent<HashMap<String, Integer>> unreadCountsEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<List<FaceChatsListEntity.FaceChatsBean>> faceChatsEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> requestAcceptedEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> releaseEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> hideLayerEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> initTrackEvent = new SingleLiveEvent<>();
        /**
         * Carries the mode value that switchLocatorMode sent, fired only after the server accepted
         * it.
         */
        public SingleLiveEvent<Integer> emergencyEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> loadMapUsersEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> unsubscribeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> locateTipEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> permissionEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<PushStatusEntity> pushStatusEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<CurrStopEntity> currStopEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<POIPointListEntity> poiPointsEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> adDialogEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<AdVideoViewEntity> adVideoEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> rewardAdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> applyMapTypeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> networkReportEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> checkGeofenceEvent = new SingleLiveEvent<>();
    }

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The observers are fields, so the instances registered here are the same ones that onDestroy
     * passes with false to unregister.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // 注册监听
        registerObservers(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 注销监听
        registerObservers(false);
    }

    // 注册/注销会话、消息状态、撤回消息、好友变化和用户资料变化的监听
    private void registerObservers(boolean register) {
        // Field initialisers run before the constructor body, and onCreate only runs after
        // construction, so every observer passed below is already non-null.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactObserver, register);
        service.observeMsgStatus(msgStatusObserver, register);
        service.observeRevokeMessage(revokeObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedObserver, register);
        NIMClient.getService(UserServiceObserve.class).observeUserInfoUpdate(userInfoObserver, register);
    }

    /**
     * For each changed user that has a row, the row is set to itself so it re-binds with the new
     * profile; users without a row are skipped. Rows are searched by session id, so a locator or
     * team with the same id would match too.
     */
    Observer<List<NimUserInfo>> userInfoObserver = new Observer<List<NimUserInfo>>() {
        @Override
        public void onEvent(List<NimUserInfo> nimUserInfos) {
            for (int i = 0; i < nimUserInfos.size(); i++) {
                NimUserInfo info = nimUserInfos.get(i);
                int index = indexOfSession(info.getAccount());
                if (index == -1) {
                    continue;
                }
                recentItems.set(index, recentItems.get(index));
            }
        }
    };

    // 观察者，收到新消息后，更新会话列表
    Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> messages) {
            // recentItems is passed as the base list. mergeRecentContacts copies it before
            // clearing it, so rows that were not in this update keep the contact they had, and the
            // list is then sorted again and loadMyLocators runs again.
            mergeRecentContacts(messages, recentItems);
            events.timeRefreshEvent.call();
        }
    };

    // 观察者，收到消息状态变化
    Observer<IMMessage> msgStatusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            // Only a message that is the latest one of some row changes that row; see
            // indexOfMessage.
            onMessageStatus(message);
        }
    };

    /**
     * A notification without a message is ignored; otherwise the revoked message is replaced in
     * local history by a tip line.
     */
    private Observer<RevokeMsgNotification> revokeObserver = new Observer<RevokeMsgNotification>() {
        @Override
        public void onEvent(RevokeMsgNotification revokeMsgNotification) {
            IMMessage message = revokeMsgNotification.getMessage();
            if (message == null) {
                return;
            }
            insertRevokeTip(message, revokeMsgNotification.getCustomInfo());
        }
    };

    /**
     * 好友变化
     */
    private Observer<FriendChangedNotify> friendChangedObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify notify) {
            // 新添加的好友
            List<Friend> addeds = notify.getAddedOrUpdatedFriends();
            // 更新会话列表
            for (int i = 0; i < addeds.size(); i++) {
                // A row is added only for an account with no row yet, appended at the end without
                // sorting; friends that were only updated and already have a row are left as they
                // are.
                if (isNotInRecents(addeds.get(i).getAccount())) {
                    RecentEntity recent = new RecentEntity();
                    recent.setSessionId(addeds.get(i).getAccount());
                    recent.setP2P(true);
                    recent.setDevice(false);
                    recentItems.add(new RecentItemViewModel(MainViewModel.this, recent));
                }
            }
            isEmpty.set(recentItems.size() <= 0);
            // 移除的好友
            List<String> removeds = notify.getDeletedFriends();
            // Deleted friends are not removed from recentItems here; the list only goes to the
            // view through membersUpdateEvent.
            events.membersUpdateEvent.setValue(removeds);
        }
    };

    /**
     * Orders devices first, then rows that have a recent contact, newest first, then rows without
     * one. Example: a device, a friend last active at 200, a friend at 100 and a team with no
     * contact sort as device, 200, 100, team. Two devices, two rows without contact, or a row with
     * a null entity compare equal.
     */
    private static Comparator<RecentItemViewModel> recentOrderComparator =
            new Comparator<RecentItemViewModel>() {
                @Override
                public int compare(RecentItemViewModel o1, RecentItemViewModel o2) {
                    RecentEntity o1Recent = o1.entity.get(), o2Recent = o2.entity.get();
                    if (o1Recent != null && o2Recent != null) {
                        if (o1Recent.isDevice() || o2Recent.isDevice()) {
                            // Boolean.compare(o2, o1) reverses the natural false-before-true
                            // order: if only o1 is a device it returns -1, so o1 comes first.
                            return Boolean.compare(o2Recent.isDevice(), o1Recent.isDevice());
                        }
                        if (o1Recent.getRecentContact() == null && o2Recent.getRecentContact() == null) {
                            return 0;
                        }
                        if (o1Recent.getRecentContact() != null && o2Recent.getRecentContact() == null) {
                            return -1;
                        }
                        if (o1Recent.getRecentContact() == null && o2Recent.getRecentContact() != null) {
                            return 1;
                        }
                        // The times are compared through a long difference and its sign instead of
                        // casting the difference to int, so gaps larger than the int range still
                        // order correctly.
                        long diffTime = o1Recent.getRecentContact().getTime() - o2Recent.getRecentContact().getTime();
                        int value = 0;
                        if (diffTime == 0) {
                            // do nothing
                        } else if (diffTime > 0) {
                            value = -1;
                        } else {
                            value = 1;
                        }
                        return value;
                    }
                    return 0;
                }
            };

    /**
     * Collections.sort is stable, so rows the comparator calls equal, such as two devices, keep
     * the order they had before the sort.
     */
    private void sortRecentItems(List<RecentItemViewModel> list) {
        if (list.size() == 0) {
            return;
        }
        Collections.sort(list, recentOrderComparator);
    }

    public void loadPushStatus(final String targetUid) {
        // Like the other requests here, HttpResultFunction maps the reply to its payload and
        // ApiObserver passes the outcome to the four callbacks. This one uses no loading UI and
        // shows a toast on error.
        ApiClient.apiService.getPushStatus(targetUid).map(new HttpResultFunction<PushStatusEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<PushStatusEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(PushStatusEntity result) {
                        events.pushStatusEvent.setValue(result);
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void loadDecodeQRCode(String sessionId) {
        // The decoded account is checked against NimAccountStore.getUid(), so scanning one's own
        // code never fires addFriendUidEvent.
        ApiClient.apiService.decodeQRCode(sessionId)
                .map(new HttpResultFunction<DecodeQRCodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DecodeQRCodeEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(DecodeQRCodeEntity result) {
                        // The decoded account is dropped when it is empty, when fri_status is 2,
                        // or when it is the current user's own uid. Only other accounts reach
                        // addFriendUidEvent.
                        if (TextUtils.isEmpty(result.getData())) {
                            return;
                        }
                        if (result.getFri_status() == 2) {
                            return;
                        }
                        if (TextUtils.equals(result.getData(), NimAccountStore.getUid())) {
                            return;
                        }
                        events.addFriendUidEvent.setValue(result.getData());
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void loadFaceChatsNum() {
        // Called from loadMainData and from onMapUsersLoaded, so the counts are fetched again each
        // time map users are placed.
        ApiClient.apiService.getFaceChatsNum()
                .map(new HttpResultFunction<FaceChatsNumEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<FaceChatsNumEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(FaceChatsNumEntity result) {
                        events.unreadCountsEvent.setValue(result.getFaceChatsNum());
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void loadDevice(String dev_no) {
        // Both a null result and an error end silently, so the observer of deviceEvent only ever
        // sees a device.
        ApiClient.apiService.getDevice(dev_no)
                .map(new HttpResultFunction<DeviceEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<DeviceEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(DeviceEntity result) {
                        if (result == null) {
                            return;
                        }
                        events.deviceEvent.setValue(result);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void loadMyLocators() {
        ApiClient.apiService.getMyLocators()
                .map(new HttpResultFunction<MyLocators>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MyLocators>() {

                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(MyLocators result) {
                        // position counts the rows inserted so far, so new locators go to the top
                        // in server order. Example: locators A, B and C, where B already has a
                        // row, end up as A, C and then the rows that were there before.
                        int position = 0;
                        if (result == null) {
                            return;
                        }
                        // A null reply or an empty locator list leaves the rows and isEmpty
                        // untouched.
                        if (result.getList() == null || result.getList().size() <= 0) {
                            return;
                        }
                        List<MyLocatorEntity> list = result.getList();
                        for (int i = 0; i < list.size(); i++) {
                            MyLocatorEntity entity = list.get(i);
                            RecentEntity recent = new RecentEntity();
                            recent.setSessionId(String.valueOf(entity.getUid()));
                            recent.setP2P(true);
                            recent.setDevice(true);
                            recent.setMyLocatorEntity(entity);
                            // isNotInRecents matches by session id alone, so a locator whose uid
                            // already has any row is skipped and repeated calls add no duplicates.
                            if (isNotInRecents(String.valueOf(entity.getUid()))) {
                                recentItems.add(position, new RecentItemViewModel(MainViewModel.this, recent));
                                position++;
                            }
                        }
                        isEmpty.set(recentItems.size() <= 0);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void loadAdVideo() {
        // The id of the phone's default time zone, such as Europe/Paris, is sent with the fixed
        // first argument 0.
        TimeZone tz = TimeZone.getDefault();
        String id = tz.getID();
        ApiClient.apiService.getAdVideoView(0, id)
                .map(new HttpResultFunction<AdVideoViewEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<AdVideoViewEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(AdVideoViewEntity result) {
                        events.adVideoEvent.setValue(result);
                    }

                    @Override
                    protected void showError(String msg) {
                        // Errors use showToast here, where the other requests use showCustomToast.
                        UiUtils.showToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * 查询最近联系人列表数据
     */
    public void loadRecentContacts() {
        // The bound list is cleared at once, so the view shows no rows until the SDK callback
        // merges and publishes the new ones.
        recentItems.clear();
        final List<RecentItemViewModel> temps = new ArrayList<>();
        // 好友
        List<String> friends = NIMClient.getService(FriendService.class).getFriendAccounts();
        if (friends != null && friends.size() > 0) {
            for (int i = 0; i < friends.size(); i++) {
                RecentEntity recent = new RecentEntity();
                recent.setSessionId(friends.get(i));
                recent.setP2P(true);
                recent.setDevice(false);
                // Friend rows are built with no contact yet; mergeRecentContacts attaches one if a
                // recent session exists for them.
                temps.add(new RecentItemViewModel(MainViewModel.this, recent));
            }
        }
        // 群组
        List<Team> teams = NIMClient.getService(TeamService.class).queryTeamListBlock();
        if (teams != null && teams.size() > 0) {
            for (int i = 0; i < teams.size(); i++) {
                Team team = teams.get(i);
                // Null entries in the team list are skipped instead of becoming rows.
                if (team != null) {
                    RecentEntity recent = new RecentEntity();
                    recent.setSessionId(team.getId());
                    recent.setP2P(false);
                    recent.setDevice(false);
                    temps.add(new RecentItemViewModel(MainViewModel.this, recent));
                }
            }
        }
        // 获取最近联系人列表
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {

                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable e) {
                        // A null or empty reply becomes an empty list, so mergeRecentContacts
                        // still publishes the friend and team rows, without contacts, and starts
                        // loadMyLocators.
                        if (recents == null || recents.size() == 0) {
                            recents = new ArrayList<>();
                        }
                        // 合并会话
                        mergeRecentContacts(recents, temps);

                    }

                    @Override
                    public void onException(Throwable exception) {
                        super.onException(exception);
                        // Nothing is merged on exception or failure; recentItems was cleared at
                        // the start, so unless another update has refilled it since, isEmpty turns
                        // true.
                        isEmpty.set(recentItems.size() <= 0);
                    }

                    @Override
                    public void onFailed(int code) {
                        super.onFailed(code);
                        isEmpty.set(recentItems.size() <= 0);
                    }
                });
    }

    /**
     * 加载载入地图的Zaimoji列表
     */
    public void loadZaimojis(boolean current_zaimoji) {
        // The order of the eight entries fixes each one's index, 0 to 7, which the trailing
        // comments mark for the first four. Each entry gets its name, an enabled and a disabled
        // drawable, a raw resource and the current_zaimoji flag; loadMainData passes false.
        zaimojiItems.clear();
        zaimojiItems.add(new ZaimojiItemViewModel(MainViewModel.this, "ZAImoji_wow", R.drawable.zaimoji_giao, R.drawable.zaimoji_giao_disable, R.raw.zaimoji_wow, current_zaimoji));      //0
        zaimojiItems.add(new ZaimojiItemViewModel(MainViewModel.this, "ZAImoji_doge", R.drawable.zaimoji_doge, R.drawable.zaimoji_doge_disable, R.raw.zaimoji_doge, current_zaimoji)); //1
        zaimojiItems.add(new ZaimojiItemViewModel(MainViewModel.this, "ZAImoji_hehe", R.drawable.zaimoji_cool, R.drawable.zaimoji_cool_disable, R.raw.zaimoji_hehe, current_zaimoji));     //2
        zaimojiItems.add(new ZaimojiItemViewModel(MainViewModel.this, "ZAImoji_kiss", R.drawable.zaimoji_gong, R.drawable.zaimoji_gong_disable, R.raw.zaimoji_kiss, current_zaimoji));                 //3
        zaimojiItems.add(new ZaimojiItemViewModel(MainViewModel.this, "ZAImoji_eat", R.drawable.zaimoji_eat, R.drawable.zaimoji_eat_disable, R.raw.zaimoji_eat, current_zaimoji));
        zaimojiItems.add(new ZaimojiItemViewModel(MainViewModel.this, "ZAImoji_heart", R.drawable.zaimoji_heart, R.drawable.zaimoji_heart_disable, R.raw.zaimoji_heart, current_zaimoji));
        zaimojiItems.add(new ZaimojiItemViewModel(MainViewModel.this, "ZAImoji_whack", R.drawable.zaimoji_whack, R.drawable.zaimoji_whack_disable, R.raw.zaimoji_whack, current_zaimoji));
        zaimojiItems.add(new ZaimojiItemViewModel(MainViewModel.this, "ZAImoji_shit", R.drawable.zaimoji_shit, R.drawable.zaimoji_shit_disable, R.raw.zaimoji_poop, current_zaimoji));
    }

    public void reportAction(final String loc_time, final int loc_type) {
        // Shows the shared loading dialog while the request runs and dismisses it in hideLoading;
        // success itself does nothing more.
        ApiClient.apiService.reportAction(loc_time, loc_type)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {
                        getUiChange().getShowDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {

                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChange().getDismissDialogEvent().call();
                    }
                });
    }

    /**
     * 合并会话
     *
     * @param recents    新消息到达
     * @param temps      联系人数据
     */
    public void mergeRecentContacts(final List<RecentContact> recents, final List<RecentItemViewModel> temps) {
        // Rows are merged into a copy because temps may be recentItems itself, as in
        // recentContactObserver, and recentItems is cleared further down before the rows are added
        // back.
        final List<RecentItemViewModel> items = new ArrayList<>();
        items.addAll(temps);
        for (int i = 0; i < recents.size(); i++) {
            RecentContact recent = recents.get(i);
            if (recent == null) {
                continue;
            }
            // Each contact is checked against every row: P2P contacts only against P2P rows and
            // team contacts only against non-P2P rows with the same session id; other session
            // types attach to nothing. Locator rows are also P2P, so a P2P contact with a
            // locator's uid attaches there as well.
            for (int j = 0; j < items.size(); j++) {
                RecentEntity entity = items.get(j).entity.get();
                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    if (entity != null && entity.isP2P() && TextUtils.equals(recent.getContactId(), entity.getSessionId())) {
                        entity.setRecentContact(recent);
                    }
                } else if (recent.getSessionType() == SessionTypeEnum.Team) {
                    if (entity != null && (!entity.isP2P()) && TextUtils.equals(recent.getContactId(), entity.getSessionId())) {
                        entity.setRecentContact(recent);
                    }
                }
            }
            // For a tip contact the latest message is loaded by its uuid, and if its text equals
            // add_friend_tip_msg_other, the map users of that contact are requested. Each such
            // contact starts its own request.
            if (MsgTypeEnum.tip == recent.getMsgType()) {
                List<String> uuids = new ArrayList<>();
                uuids.add(recent.getRecentMessageId());
                List<IMMessage> msgs = NIMClient.getService(MsgService.class).queryMessageListByUuidBlock(uuids);
                if (msgs != null && msgs.size() > 0
                        && TextUtils.equals(msgs.get(0).getContent(), UiUtils.getString(R.string.add_friend_tip_msg_other))) {
                    String who = recent.getContactId();
                    loadMapUsers(who);
                }
            }
        }
        // The copy is sorted before clear and addAll, so the bound list is only ever filled with
        // rows that are already in order.
        sortRecentItems(items);
        recentItems.clear();
        recentItems.addAll(items);
        isEmpty.set(recentItems.size() <= 0);
        // Runs after every merge. When called from loadRecentContacts, temps held no locator rows,
        // so all locators are inserted again at the top; when called from the observer, the
        // locator rows were kept and are skipped.
        loadMyLocators();
    }

    // 根据消息状态变化更新会话列表中对应会话的消息状态
    public void onMessageStatus(IMMessage message) {
        if (message == null) {
            return;
        }
        final String uuid = message.getUuid();
        // Rows are matched by the uuid of their latest message, so a status change for any older
        // message finds no row and is dropped.
        int index = indexOfMessage(uuid);
        if (index == -1) {
            return;
        }
        RecentEntity entity = recentItems.get(index).entity.get();

        if (entity != null && entity.getRecentContact() != null) {
            entity.getRecentContact().setMsgStatus(message.getStatus());
            // The status is written into the contact the row already holds, and setting the row to
            // itself makes the list report the change so the row redraws.
            recentItems.set(index, recentItems.get(index));
        }


    }

    public void logAction(final String session_id, final int id) {
        // Sent without loading UI and with no effect on success; errors are not shown.
        ApiClient.apiService.logAction(session_id, id)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {

                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * 加载最新公告
     */
    public void loadNotice(final String active_id) {
        // The request is skipped only when a dialog is shown and the app is in the background;
        // either one alone does not stop it.
        if (ZaiApp.getInstance().isDialogShown() && ZaiApp.getInstance().inBackground) {
            return;
        }
        ApiClient.apiService.loadNotice(active_id)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {
                        // refreshAnimEvent is turned on here and off in hideLoading.
                        events.refreshAnimEvent.setValue(true);
                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {

                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void hideLoading() {
                        events.refreshAnimEvent.setValue(false);
                        // noticeLoadedEvent is fired from hideLoading, not onSuccess, and carries
                        // the active_id that was asked for rather than anything from the reply.
                        events.noticeLoadedEvent.setValue(active_id);
                    }
                });
    }

    public void requestNotice() {
        // Same guard as loadNotice: skipped only when a dialog is shown and the app is in the
        // background.
        if (ZaiApp.getInstance().isDialogShown() && ZaiApp.getInstance().inBackground) {
            return;
        }
        events.noticeRequestEvent.call();
    }

    /**
     * 将撤回的消息，以提示消息的形式存入本地
     */
    public void insertRevokeTip(IMMessage message, String custom) {
        // The tip is created for the revoked message's own session, so it lands in the same
        // conversation.
        IMMessage tip = MessageBuilder.createTipMessage(message.getSessionId(), message.getSessionType());
        // The prefix is the you string when the sender equals the stored key_uid turned into a
        // string, the other string for any other sender in a P2P or team session, and empty for
        // other session types. Example: key_uid 42 and sender "42" give the you string.
        final String revokeAccount = message.getSessionType() == SessionTypeEnum.P2P || message.getSessionType() == SessionTypeEnum.Team ? message.getFromAccount().equals("" + PrefsUtil.getLong("key_uid")) ? UiUtils.getString(R.string.you) : UiUtils.getString(R.string.other) : "";
        // With no custom info the plain revoke text is used; otherwise the reason is formatted
        // into revoke_a_msg_for_reason.
        if (TextUtils.isEmpty(custom)) {
            tip.setContent(revokeAccount + UiUtils.getString(R.string.revoke_a_msg));
        } else {
            tip.setContent(revokeAccount + UiUtils.getFormattedString(R.string.revoke_a_msg_for_reason, custom));
        }
        tip.setStatus(MsgStatusEnum.success);
        CustomMessageConfig config = new CustomMessageConfig();
        // The tip is marked as sent and set not to raise the unread count.
        config.enableUnreadCount = false;
        tip.setConfig(config);
        // Saved with the revoked message's time, so the tip takes the message's place in the
        // conversation order before the message itself is deleted on the next line.
        NIMClient.getService(MsgService.class).saveMessageToLocalEx(tip, true, message.getTime());
        NIMClient.getService(MsgService.class).deleteChattingHistory(message);
    }

    public void loadUserEntity(final String uid) {
        ApiClient.apiService.getUserEntity(uid)
                .map(new HttpResultFunction<UserEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(UserEntity result) {
                        // A null reply or one without a uid ends here, so userInfoEvent only
                        // carries users with a uid.
                        if (result == null || TextUtils.isEmpty(result.getUid())) {
                            return;
                        }
                        events.userInfoEvent.setValue(result);
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * 更新个人资料
     */
    public void updateProfile(final String avatar, final String nickname, final String slogan) {
        // The three values go to the server as given; success changes nothing locally and only
        // errors are shown.
        ApiClient.apiService.updateProfile(avatar, nickname, slogan)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {

                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void acceptRequest(final String account, final String reason) {
        // requestAcceptedEvent fires only on success and carries nothing about which request it
        // was.
        ApiClient.apiService.acceptRequest(account, reason)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                        events.requestAcceptedEvent.call();
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void loadPlan(final int planType) {
        // Shows the shared loading dialog while the request runs; success has no effect beyond
        // closing it.
        ApiClient.apiService.loadPlan(planType)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {
                        getUiChange().getShowDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {

                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChange().getDismissDialogEvent().call();
                    }
                });
    }

    public void loadSetting(final int settingType) {
        ApiClient.apiService.loadSetting(settingType)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {
                        getUiChange().getShowDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                        events.posAclEvent.setValue(settingType);
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChange().getDismissDialogEvent().call();
                    }
                });
    }

    /**
     * 更新设置
     */
    public void updateSetting(String val, final int real_val) {
        // val and real_val go to the server as given; errors are not shown, so the only sign of
        // the outcome is initTrackEvent on success.
        ApiClient.apiService.updateSetting(val, real_val)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                        // The event carries no value: observers learn only that the update went
                        // through.
                        events.initTrackEvent.call();
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void uploadAmapDeviceId(final String deviceId) {
        ApiClient.apiService.uploadAmapDeviceId(deviceId)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                        // Both outcomes are only written to the log at error level with the device
                        // id; nothing reaches the user.
                        Log.e("uploadAmapDeviceId", "success : " + deviceId);
                    }

                    @Override
                    protected void showError(String msg) {
                        Log.e("uploadAmapDeviceId", "onFailure : " + deviceId);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void addFriend(String account, String reason) {
        // Success does nothing locally; a new friend row arrives through friendChangedObserver
        // instead.
        ApiClient.apiService.addFriend(account, reason)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });

    }

    /**
     * All three branches compare the same session id, so the kind of row does not matter: a
     * locator and a friend with the same id count as one. Rows with a null entity are skipped, and
     * an empty list returns true.
     */
    public boolean isNotInRecents(String contactId) {
        for (int i = 0; i < recentItems.size(); i++) {
            RecentEntity entity = recentItems.get(i).entity.get();
            if (entity == null) {
                continue;
            }
            if (entity.isDevice()) {
                if (TextUtils.equals(entity.getSessionId(), contactId)) {
                    return false;
                }
            } else if (entity.isP2P()) {
                if (TextUtils.equals(entity.getSessionId(), contactId)) {
                    return false;
                }
            } else {
                if (TextUtils.equals(entity.getSessionId(), contactId)) {
                    return false;
                }
            }
        }
        return true;
    }

    public void checkVersion(final boolean showAd) {
        ApiClient.apiService.getVersion()
                .map(new HttpResultFunction<UpdateEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UpdateEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(UpdateEntity item) {
                        if (item != null) {
                            // The three values are stored as the reply gives them, before the POI
                            // list and the upgrade are looked at.
                            PrefsUtil.putString("ad_rate", item.getADRate());
                            PrefsUtil.putString("ad_insert_rate", item.getIADRate());
                            PrefsUtil.putString("guide_url", item.getGuide());
                            List<POIPointEntity> poiPointEntities = item.getPoiPosList();
                            if (poiPointEntities != null && poiPointEntities.size() > 0) {
                                List<POIPointEntity> arr = new ArrayList<>();
                                for (int i = 0; i < poiPointEntities.size(); i++) {
                                    // Only the first 30 points are kept; for example 45 points
                                    // store indices 0 to 29 as a JSON array under poi_pos_list.
                                    if (i < 30) {
                                        arr.add(poiPointEntities.get(i));
                                    }
                                }

                                PrefsUtil.putString("poi_pos_list", new Gson().toJson(arr));
                                // adDialogEvent needs both showAd and a non-empty POI list; a
                                // reply without points never offers it.
                                if (showAd) {
                                    events.adDialogEvent.call();
                                }

                            }
                        }
                        if (item != null && item.getUpgrade() != null) {
                            // getType is a string parsed with Integer.parseInt, so it must be
                            // numeric; 0 means no upgrade event, any other number fires one when
                            // showAd is true.
                            if (Integer.parseInt(item.getUpgrade().getType()) != 0) {
                                if (showAd) {
                                    events.upgradeEvent.setValue(item.getUpgrade());
                                }

                            }
                        }
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void removeDeviceItem(String deviceId) {
        // Found by session id, so this removes whichever row has the id, device or not.
        int index = indexOfSession(deviceId);
        if (index == -1) {
            return;
        }
        // The marker event fires before the row is removed, so observers still find the row in
        // recentItems at that point.
        events.removeMarkerEvent.setValue(deviceId);
        recentItems.remove(index);
        isEmpty.set(recentItems.size() <= 0);
    }

    public void removeRecentSession(String sessionId) {
        int index = indexOfSession(sessionId);
        if (index == -1) {
            return;
        }
        RecentEntity entity = recentItems.get(index).entity.get();
        // A row without a recent contact skips the SDK delete, but its chat history is still
        // cleared below.
        if (entity != null && entity.getRecentContact() != null) {
            NIMClient.getService(MsgService.class).deleteRecentContact(entity.getRecentContact());
        }
        // History is cleared as a P2P session whatever kind the row is.
        NIMClient.getService(MsgService.class).clearChattingHistory(sessionId, SessionTypeEnum.P2P);
        // The row is removed before removeMarkerEvent fires, so observers see the list without
        // it.
        recentItems.remove(index);
        events.removeMarkerEvent.setValue(sessionId);
        isEmpty.set(recentItems.size() <= 0);
    }

    /**
     * Returns the first row whose session id equals sessionId, or -1. The three branches compare
     * the same way, so the kind of row does not matter; rows with a null entity are skipped.
     */
    public int indexOfSession(String sessionId) {
        for (int i = 0; i < recentItems.size(); i++) {
            RecentEntity entity = recentItems.get(i).entity.get();
            if (entity == null) {
                continue;
            }
            if (entity.isDevice()) {
                if (TextUtils.equals(entity.getSessionId(), sessionId)) {
                    return i;
                }
            } else if (entity.isP2P()) {
                if (TextUtils.equals(entity.getSessionId(), sessionId)) {
                    return i;
                }
            } else {
                if (TextUtils.equals(entity.getSessionId(), sessionId)) {
                    return i;
                }
            }

        }
        return -1;
    }

    /**
     * Called after loadUserInfo(true) succeeds, which is what showed the loading dialog; that is
     * why hideLoading here dismisses a dialog this request never opened.
     */
    public void loadDeeplinkQRCode() {
        //增加deeplink二维码
        ApiClient.apiService.encodeQRCode(0, "deeplink", NimAccountStore.getUid())
                .map(new HttpResultFunction<EncodeQRCodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EncodeQRCodeEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(EncodeQRCodeEntity result) {
                        events.qrCodeEvent.setValue(result);
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChange().getDismissDialogEvent().call();
                    }
                });
    }

    public void loadCurrStop(String stopId) {
        // Nothing is requested while the app is in the background, so currStopEvent is never fired
        // then.
        if (ZaiApp.getInstance().inBackground) {
            return;
        }
        ApiClient.apiService.getCurrStop(stopId)
                .map(new HttpResultFunction<CurrStopEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<CurrStopEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(CurrStopEntity result) {
                        events.currStopEvent.setValue(result);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void loadFaceChats(String session_num) {
        ApiClient.apiService.getFaceChats(session_num)
                .map(new HttpResultFunction<FaceChatsListEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<FaceChatsListEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(FaceChatsListEntity result) {
                        // Only the list inside the reply is passed on, not the wrapper.
                        events.faceChatsEvent.setValue(result.getFaceChats());
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * Called from mergeRecentContacts for each add-friend tip contact; errors are not shown.
     */
    public void loadMapUsers(String account) {
        ApiClient.apiService.getMapUsers(account)
                .map(new HttpResultFunction<MapUsers>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MapUsers>() {
                    @Override
                    protected void showLoading() {
                        // Unlike loadMapUser, this call toggles refreshAnimEvent around the request.
                        // Both calls deliver their result through mapUsersEvent.
                        events.refreshAnimEvent.setValue(true);
                    }

                    @Override
                    protected void onSuccess(MapUsers result) {
                        events.mapUsersEvent.setValue(result);
                    }

                    @Override
                    protected void showError(String msg) {
                    }

                    @Override
                    protected void hideLoading() {
                        events.refreshAnimEvent.setValue(false);
                    }
                });
    }

    public void loadMapUser(String nim_account) {
        // Same result path as loadMapUsers through mapUsersEvent, but with no animation toggle and
        // silent errors.
        ApiClient.apiService.getMapUser(nim_account)
                .map(new HttpResultFunction<MapUsers>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MapUsers>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(MapUsers result) {
                        events.mapUsersEvent.setValue(result);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void hideLoading() {

                    }
                });

    }

    /**
     * Returns the first non-device row whose latest message id equals uuid, or -1 when none
     * matches; device rows are skipped before their contact is looked at.
     */
    public int indexOfMessage(String uuid) {
        for (int i = 0; i < recentItems.size(); i++) {
            RecentEntity entity = recentItems.get(i).entity.get();
            if (entity.isDevice()) {
                continue;
            } else if (entity.getRecentContact() != null && TextUtils.equals(entity.getRecentContact().getRecentMessageId(), uuid)) {
                return i;
            }

        }
        return -1;
    }

    public void loadUserInfo(final boolean isClick) {
        ApiClient.apiService.getUserInfo()
                .map(new HttpResultFunction<UserEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserEntity>() {
                    @Override
                    protected void showLoading() {
                        // The dialog is shown only for a click; background refreshes from the bus
                        // pass false and show nothing.
                        if (isClick) {
                            getUiChange().getShowDialogEvent().call();
                        }
                    }

                    @Override
                    protected void onSuccess(UserEntity result) {
                        // The reply's fields are copied onto the cached current user, and the user
                        // is saved again when a DAO session exists. With no cached user nothing is
                        // stored, but the events below still fire.
                        UserEntity entity = LoginHelper.getCurrentUser();
                        if (entity != null) {
                            entity.setHeadimg(result.getHeadimg());
                            entity.setNickname(result.getNickname());
                            entity.setMobile(result.getMobile());
                            entity.setSex(result.getSex());
                            entity.setBirthday(result.getBirthday());
                            entity.setPos_acl(result.getPos_acl());
                            entity.setVip(result.isVip());
                            entity.setVip_expired_time(result.getVip_expired_time());
                            entity.setRenew_vip_time(result.getRenew_vip_time());
                            entity.setIs_regular_member(result.getIs_regular_member());
                            entity.setRegular_expired_time(result.getRegular_expired_time());
                            entity.setRenew_regular_time(result.getRenew_regular_time());
                            entity.setIs_assign_member(result.getIs_assign_member());
                            entity.setAssign_expired_time(result.getAssign_expired_time());
                            entity.setRefundable(result.getRefundable());
                            entity.setFreeze(result.getFreeze());
                            entity.setSign_num(result.getSign_num());
                            entity.setInviteUsers(result.getInviteUsers());
                            entity.setIs_temp_member(result.getIs_temp_member());
                            entity.setTemp_expired_time(result.getTemp_expired_time());
                            entity.setView_num(result.getView_num());
                            if (ZaiApp.getInstance().getDaoSession() != null) {
                                ZaiApp.getInstance().getDaoSession().getUserEntityDao().insertOrReplace(entity);
                            }
                        }
                        // A click goes on to the deeplink QR code, which later closes the dialog;
                        // a refresh fires refreshVipEvent instead. Both paths fire
                        // refreshBannerEvent.
                        if (isClick) {
                            loadDeeplinkQRCode();
                        } else {
                            events.refreshVipEvent.call();
                        }
                        events.refreshBannerEvent.call();
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                        // On error the dialog is closed here only when a click opened it.
                        if (isClick) {
                            getUiChange().getDismissDialogEvent().call();
                        }
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    public void loadPoiPoints() {
        // Always sends the fixed argument GCJ; the reply goes to poiPointsEvent and errors are
        // silent.
        ApiClient.apiService.getPoiPoints("GCJ")
                .map(new HttpResultFunction<POIPointListEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<POIPointListEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(POIPointListEntity result) {
                        events.poiPointsEvent.setValue(result);
                    }

                    @Override
                    protected void showError(String msg) {

                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * Loads what the main screen shows besides the map: the ZAImoji row (enabled), the unread
     * ZAImoji counts and the version/upgrade check, which may offer the ad mode.
     */
    public void loadMainData() {
        loadZaimojis(false);
        loadFaceChatsNum();
        // showAd is true here, unlike bus code 36, so the ad dialog and the upgrade event may
        // fire.
        checkVersion(true);
    }

    /**
     * Called once the markers of a map-users reply are on the map, so their unread ZAImoji badges
     * can be filled in.
     */
    public void onMapUsersLoaded() {
        loadFaceChatsNum();
    }

    /** The wake-up push in flight, if any; cancelWakeUp drops it. */
    private io.reactivex.disposables.Disposable wakeUpRequest;

    /**
     * Disposing stops the callbacks of the request in flight; a second call does nothing because
     * the field is set to null.
     */
    public void cancelWakeUp() {
        if (wakeUpRequest != null) {
            wakeUpRequest.dispose();
            wakeUpRequest = null;
        }
    }

    /**
     * Sends a push to the friend's phone so that it wakes up and reports its position.
     */
    public void wakeUp(String uid) {
        ApiClient.apiService.pushUsers(uid)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> wakeUpRequest = disposable)
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * 1 asks the friend's phone to locate at high frequency while this user watches it, 0 ends that.
     */
    public void setLocateMode(String uid, int watching) {
        // watching goes to the server as given; success does nothing locally and only errors are
        // shown.
        ApiClient.apiService.setWatching(uid, watching)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * Asks the friend to give back the location permission that is missing (device_pos_acl bits).
     */
    public void requestPosAcl(String uid, int devicePosAcl) {
        ApiClient.apiService.setNoticeAcl(uid, devicePosAcl)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                        // On success the user sees the add_friend_toast string as confirmation.
                        UiUtils.showCustomToast(UiUtils.getString(R.string.add_friend_toast));
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * Tells the server whether this phone shows notifications (1) or not (0).
     */
    public void reportNotificationEnabled(int enabled) {
        // Only errors are shown; success leaves nothing to update locally.
        ApiClient.apiService.setNotification(enabled)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * Sends ZAImoji to a friend; msg is "code$count".
     */
    public void sendZaimoji(String uid, String seqId, String msg) {
        // seqId and msg go to the server unchanged; nothing is updated locally on success.
        ApiClient.apiService.sendFaceChatMessage(uid, seqId, msg)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * Marks a friend's ZAImoji as seen, so the server stops counting it as unread.
     */
    public void markFaceChatRead(String uid, String seqId) {
        // Nothing local changes on success; fresh counts only arrive when loadFaceChatsNum runs
        // again.
        ApiClient.apiService.deleteFaceChat(uid, seqId)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * Switches a locator between normal (0) and emergency (1) mode.
     */
    public void switchLocatorMode(String deviceUid, int emergency) {
        ApiClient.apiService.setEmergency(deviceUid, emergency)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(BaseEntity result) {
                        // emergency is captured by the anonymous observer, which Java allows
                        // because the parameter is never reassigned.
                        events.emergencyEvent.setValue(emergency);
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showCustomToast(msg);
                    }

                    @Override
                    protected void hideLoading() {

                    }
                });
    }

    /**
     * Uses the list's indexOf, so it depends on how RecentItemViewModel defines equals, and
     * returns -1 when the item is not in recentItems.
     */
    public int indexOfItem(RecentItemViewModel item) {
        return recentItems.indexOf(item);
    }

}
