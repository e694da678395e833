/*
 * Backs the member management screen: it fetches the assigned member slots and the current user
 * from the server, adds and deletes members, and creates and verifies WeChat and Alipay payment
 * orders and refunds. Every server call runs on an IO thread, delivers on the main thread, and
 * reports back through the single-shot events in MemberEvents, toasts and the shared loading
 * dialog rather than by returning values. onMessageEvent ties these together: bus codes 28, 29 and
 * 10 trigger reloads, codes 1, 2 and 11 republish the locally stored user, and code 7 carries a
 * WeChat pay response that is checked against payOrderNo. refundOrder posts code 29, which is one
 * of the codes that reload.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.AssignListEntity;
import com.draririo.app.entity.app.AssignUserEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.app.UserEntityDao;
import com.draririo.app.entity.app.WechatOrderEntity;
import com.draririo.app.entity.app.WechatOrderResultEntity;
import com.draririo.app.entity.app.ZhifubaoOrderEntity;
import com.draririo.app.entity.app.ZhifubaoOrderResultEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.UiUtils;
import binding.Action;
import binding.BindingCommand;
import event.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;

public class MemberManagementViewModel extends BaseViewModel {

    /**
     * Current user as read from the local database on codes 1, 2 and 11; it can be set to null
     * when no matching row or no DAO session exists.
     */
    public ObservableField<UserEntity> user = new ObservableField<>();

    /**
     * Set by loadMembers: 4 when any returned slot has index 0, otherwise 3, and also 3 when the
     * response body is null.
     */
    public ObservableField<Integer> memberLimit = new ObservableField<>();

    /**
     * Number of returned slots whose uid is non-empty and not 0, as counted in loadMembers.
     */
    public ObservableField<Integer> memberCount = new ObservableField<>();

    /**
     * Taken unchanged from the member list response; left as it was when that response is null.
     */
    public ObservableField<List<String>> pidList = new ObservableField<>();

    /**
     * Rows for the list adapter, rebuilt from scratch on each successful loadMembers; a failed
     * load leaves the previous rows in place because clearing happens only in onSuccess.
     */
    public ObservableList<MemberManagementItem> members = new ObservableArrayList<>();

    /**
     * Binds each row to item_friends_member_management through binding variable id 7, which has to
     * match the variable the layout declares.
     */
    public ItemBinding<MemberManagementItem> memberItemBinding = ItemBinding.of(7, R.layout.item_friends_member_management);

    /**
     * Order number that a code-7 WeChat pay response is verified against; it is cleared after
     * every code-7 event whatever the outcome.
     */
    public ObservableField<String> payOrderNo = new ObservableField<>();

    public MemberEvents events = new MemberEvents();

    public ObservableField<String> title = new ObservableField<>();

    public MemberManagementViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Single-shot events the view observes; several carry no payload and only signal that
     * something happened.
     */
    public class MemberEvents {

        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<UserEntity> userEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> dismissEvent = new SingleLiveEvent<>();

        /**
         * Carries the user freshly fetched by loadUser, unlike userEvent, which carries the copy
         * read from the local database.
         */
        public SingleLiveEvent<UserEntity> userRefreshEvent = new SingleLiveEvent<>();

        /**
         * Set to true by addMember on success; no path in this class emits false.
         */
        public SingleLiveEvent<Boolean> booleanEvent = new SingleLiveEvent<>();

        /**
         * Carries the server message when addMember fails, leaving the view to present it.
         */
        public SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<AssignUserEntity> assignEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> refreshEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> refundEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<WechatOrderEntity> wechatOrderEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> paySuccessEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<ZhifubaoOrderEntity> alipayOrderEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> payDoneEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> closePageEvent = new SingleLiveEvent<>();
    }

    /**
     * Bound from the layout; each of these commands only forwards the click to its event, so the
     * view decides what closing, finishing or dismissing means.
     */
    public BindingCommand startCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.closeEvent.call();
        }
    });

    public BindingCommand successCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.finishEvent.call();
        }
    });

    public BindingCommand cancelCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.dismissEvent.call();
        }
    });

    /**
     * Asks the server to put account id into slot index under alias; success is reported as true
     * on booleanEvent and failure as the message on errorEvent, with the loading dialog raised and
     * dismissed by the observer hooks.
     */
    public void addMember(String id, String alias, int index) {
        // subscribeOn io keeps the request off the main thread, and observeOn mainThread makes
        // every callback below, including the event updates, run on the main thread.
        ApiClient.service.assignMember(id, alias, index).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity entity) {
                events.booleanEvent.setValue(true);
            }

            @Override
            protected void showError(String msg) {
                events.errorEvent.setValue(msg);
            }

            @Override
            protected void hideLoading() {
                getUiChangeLiveData().dismissDialogEvent().call();
            }

            @Override
            protected void showLoading() {
                getUiChangeLiveData().showLoadingEvent().call();
            }
        });
    }

    /**
     * Clears slot index for id on the server; on success the view is asked through refreshEvent to
     * reload rather than the list being edited here. No loading dialog is shown, and an error goes
     * straight to a toast.
     */
    public void deleteMember(String id, int index) {
        ApiClient.service.deleteMember(id, index).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity entity) {
                events.refreshEvent.call();
            }

            @Override
            protected void hideLoading() {

            }

            @Override
            protected void showLoading() {

            }

            @Override
            protected void showError(String msg) {
                UiUtils.showToast(msg);
            }
        });
    }

    /**
     * Fetches the user from the server and hands it to the view on userRefreshEvent; it writes
     * neither user nor the local database.
     */
    public void loadUser() {
        ApiClient.service.getUserInfo().map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<UserEntity>() {
            @Override
            protected void onSuccess(UserEntity entity) {
                events.userRefreshEvent.setValue(entity);
            }

            @Override
            protected void showError(String msg) {
                UiUtils.showCustomToast(msg);
            }

            @Override
            protected void hideLoading() {
                getUiChangeLiveData().dismissDialogEvent().call();
            }

            @Override
            protected void showLoading() {
                getUiChangeLiveData().showLoadingEvent().call();
            }
        });
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        // The user row is looked up before the switch for every event, although only codes 1, 2
        // and 11 use it; it stays null when the app has no DAO session.
        UserEntity userEntity = null;
        if (ZaiApp.getInstance().getDaoSession() != null) {
            userEntity = ZaiApp.getInstance().getDaoSession().getUserEntityDao().queryBuilder().where(UserEntityDao.Properties.Uid.eq(NimAccountStore.getUid())).unique();
        }
        switch (event.code) {
            case 1:
            case 2:
            case 11:
                user.set(userEntity);
                events.userEvent.setValue(userEntity);
                events.userEvent.call();
                break;
            case 28:
                loadMembers();
                break;
            // Code 29 is what refundOrder posts, so a refund reloads both the slots and the user.
            case 29:
                loadMembers();
                loadUser();
                break;
            // Code 10 fires closePageEvent before the reloads start; both reloads are asynchronous
            // and finish later.
            case 10:
                events.closePageEvent.call();
                loadMembers();
                loadUser();
                break;
            // Code 7 carries a WeChat BaseResp; responses of any other command type are ignored,
            // but payOrderNo is still cleared below.
            case 7: {
                BaseResp resp = (BaseResp) event.data;
                if (resp != null) {
                    if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                        switch (resp.errCode) {
                            // A client-side OK is followed by a server query on the stored order
                            // number; with no number recorded, the payment is shown as failed
                            // without querying.
                            case BaseResp.ErrCode.ERR_OK:
                                if (!TextUtils.isEmpty(payOrderNo.get())) {
                                    queryWechatPayResult(payOrderNo.get());
                                } else {
                                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                                }
                                break;
                            // A cancel and a general error both show the pay_failed toast; other
                            // error codes show nothing.
                            case BaseResp.ErrCode.ERR_USER_CANCEL:
                                UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                                break;
                            case BaseResp.ErrCode.ERR_COMM:
                                UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                                break;
                        }
                    }
                }
                // Cleared after the switch, so a stored number serves at most one code-7 event.
                payOrderNo.set(null);
            }
            break;
        }
    }

    /**
     * Rebuilds members, memberCount, memberLimit and pidList from the server's slot list. Example:
     * slots with index 0 and uid "105", index 1 and uid "0", and index 2 and uid "" give three
     * rows, memberCount 1 and memberLimit 4; the same slots with indexes 1 to 3 give memberLimit
     * 3. Errors are dropped silently and no loading dialog is shown.
     */
    public void loadMembers() {
        ApiClient.service.getAssignList().map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<AssignListEntity>() {
            @Override
            protected void onSuccess(AssignListEntity entity) {
                // Cleared on success only, so a reload replaces the rows instead of appending to
                // them.
                members.clear();
                int canEdit = 3;
                // This local count shadows the members list field, which is why the list is
                // reached through MemberManagementViewModel.this below.
                int members = 0;
                if (entity != null) {
                    if (entity.getList() != null && entity.getList().size() > 0) {
                        for (AssignUserEntity element : entity.getList()) {
                            // Any slot at index 0 raises the limit, whether or not that slot is
                            // filled.
                            if (element.getIndex() == 0) {
                                canEdit = 4;
                            }
                            // only slots holding a non-zero uid count as members
                            if (!TextUtils.isEmpty(element.getUid())) {
                                if (Integer.parseInt(element.getUid()) != 0) {
                                    members++;
                                }
                            }
                            // Every slot gets a row, filled or empty, so the list length equals
                            // the slot count rather than memberCount.
                            MemberManagementViewModel.this.members.add(new MemberManagementItem(MemberManagementViewModel.this, element));
                        }
                    }
                    memberCount.set(members);
                    memberLimit.set(canEdit);
                    pidList.set(entity.getPid_list());
                } else {
                    memberCount.set(0);
                    memberLimit.set(3);
                }
            }

            @Override
            protected void showError(String msg) {

            }

            @Override
            protected void hideLoading() {

            }

            @Override
            protected void showLoading() {

            }
        });
    }


    /**
     * Creates a WeChat order for pid and level; the order reaches the view only when both
     * return_code and result_code equal SUCCESS, otherwise return_msg is shown as a toast. If
     * payOrderNo is empty when the code-7 response arrives, onMessageEvent reports failure without
     * querying the server.
     */
    public void createWechatOrder(String pid, String level) {
        ApiClient.service.createWechatOrder(pid, level).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<WechatOrderEntity>() {
            @Override
            protected void onSuccess(WechatOrderEntity entity) {
                if (TextUtils.equals(entity.getReturn_code(), "SUCCESS") && TextUtils.equals(entity.getResult_code(), "SUCCESS")) {
                    events.wechatOrderEvent.setValue(entity);
                } else {
                    UiUtils.showCustomToast(entity.getReturn_msg());
                }
            }

            @Override
            protected void showError(String msg) {
                UiUtils.showCustomToast(msg);
            }

            @Override
            protected void hideLoading() {
                getUiChangeLiveData().dismissDialogEvent().call();
            }

            @Override
            protected void showLoading() {
                getUiChangeLiveData().showLoadingEvent().call();
            }
        });
    }

    /**
     * Creates an Alipay order and passes it to the view with no status check, unlike the WeChat
     * variant; this class verifies Alipay payments only through queryAlipayPayResult, which
     * onMessageEvent never calls.
     */
    public void createAlipayOrder(String pid, String level) {
        ApiClient.service.createZhifubaoOrder(pid, level).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ZhifubaoOrderEntity>() {
            @Override
            protected void onSuccess(ZhifubaoOrderEntity entity) {
                events.alipayOrderEvent.setValue(entity);
            }

            @Override
            protected void showError(String msg) {
                UiUtils.showCustomToast(msg);
            }

            @Override
            protected void hideLoading() {
                getUiChangeLiveData().dismissDialogEvent().call();
            }

            @Override
            protected void showLoading() {
                getUiChangeLiveData().showLoadingEvent().call();
            }
        });
    }

    /**
     * Asks the server for the state of a WeChat order; only a msg of SUCCESS counts as paid and
     * fires paySuccessEvent, while any other msg or a failed request shows pay_failed instead of
     * the server's message.
     */
    public void queryWechatPayResult(String orderId) {
        ApiClient.service.queryWechatOrder(orderId).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<WechatOrderResultEntity>() {
            @Override
            protected void onSuccess(WechatOrderResultEntity entity) {
                if (TextUtils.equals(entity.getMsg(), "SUCCESS")) {
                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_success));
                    events.paySuccessEvent.call();
                } else {
                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                }
            }

            @Override
            protected void showError(String msg) {
                UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
            }

            @Override
            protected void hideLoading() {
                getUiChangeLiveData().dismissDialogEvent().call();
            }

            @Override
            protected void showLoading() {
                getUiChangeLiveData().showLoadingEvent().call();
            }
        });
    }

    /**
     * Same check for an Alipay order, where the paid state is TRADE_SUCCESS and success fires
     * payDoneEvent rather than paySuccessEvent.
     */
    public void queryAlipayPayResult(String orderNo) {
        ApiClient.service.queryZhifubaoOrder(orderNo).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ZhifubaoOrderResultEntity>() {
            @Override
            protected void onSuccess(ZhifubaoOrderResultEntity entity) {
                if (TextUtils.equals(entity.getMsg(), "TRADE_SUCCESS")) {
                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_success));
                    events.payDoneEvent.call();
                } else {
                    UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
                }
            }

            @Override
            protected void showError(String msg) {
                UiUtils.showCustomToast(UiUtils.getString(R.string.pay_failed));
            }

            @Override
            protected void hideLoading() {
                getUiChangeLiveData().dismissDialogEvent().call();
            }

            @Override
            protected void showLoading() {
                getUiChangeLiveData().showLoadingEvent().call();
            }
        });
    }

    /**
     * Requests a refund for orderNo; on success it fires refundEvent, shows refund_success and
     * posts code 29 on the default EventBus, which onMessageEvent here answers by reloading the
     * members and the user. No loading dialog is shown.
     */
    public void refundOrder(String orderNo) {
        ApiClient.service.refund(orderNo).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity entity) {
                events.refundEvent.call();
                UiUtils.showCustomToast(UiUtils.getString(R.string.refund_success));
                MessageEvent messageEvent = new MessageEvent(29);
                EventBus.getDefault().post(messageEvent);
            }

            @Override
            protected void showError(String msg) {
                UiUtils.showToast(msg);
            }

            @Override
            protected void hideLoading() {

            }

            @Override
            protected void showLoading() {

            }
        });
    }

    /**
     * Position of item in members as found by equals, or -1 when it is not in the list.
     */
    public int indexOfMember(MemberManagementItem item) {
        return members.indexOf(item);
    }
}
