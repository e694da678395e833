/*
 * Backs the screen for picking a friend to place in a member slot: it lists the friend accounts
 * known to the NIM SDK, checks with the server whether a chosen account can be assigned, assigns
 * it, and creates and verifies Alipay orders. Server calls run on an IO thread and report on the
 * main thread through FriendEvents, toasts and the shared loading dialog. loadFriends is
 * synchronous and makes no network call. Nothing here chains checkAssignable, addMember and the
 * order methods, so any order among them is set by the caller.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.CheckAssignResultEntity;
import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.entity.app.ZhifubaoOrderEntity;
import com.draririo.app.entity.app.ZhifubaoOrderResultEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;
import binding.Action;
import binding.BindingCommand;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class SelectFriendsAssignMemberViewModel extends BaseViewModel {

    /**
     * Rows for the adapter, rebuilt by loadFriends; each row is given this view model.
     */
    public ObservableList<SelectFriendsAssignMemberItem> friends = new ObservableArrayList<>();

    /**
     * Binds each row to the friend row layout through binding variable id 7.
     */
    public ItemBinding<SelectFriendsAssignMemberItem> friendItemBinding = ItemBinding.of(7, R.layout.item_select_friends_assign_memeber);

    public FriendEvents events = new FriendEvents();

    public ObservableField<String> searchKeyword = new ObservableField<>();

    public class FriendEvents {

        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<FriendEntity> friendEvent = new SingleLiveEvent<>();

        /**
         * Carries the assignable value from checkAssignable exactly as the server returned it,
         * with no interpretation here.
         */
        public SingleLiveEvent<Integer> assignableEvent = new SingleLiveEvent<>();

        /**
         * Always true when set; addMember has no path that emits false.
         */
        public SingleLiveEvent<Boolean> successEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<String> errorEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<ZhifubaoOrderEntity> orderEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> payDoneEvent = new SingleLiveEvent<>();
    }

    public BindingCommand closeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.closeEvent.call();
        }
    });

    public SelectFriendsAssignMemberViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Same request as the member management screen's addMember, reporting success as true on
     * successEvent and failure as the message on errorEvent.
     */
    public void addMember(String id, String alias, int index) {
        ApiClient.service.assignMember(id, alias, index).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<BaseEntity>() {
            @Override
            protected void onSuccess(BaseEntity entity) {
                events.successEvent.setValue(true);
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
     * Asks whether account id may be assigned and forwards getAssignable unchanged; a failed
     * request shows the message as a toast and emits nothing.
     */
    public void checkAssignable(String id) {
        ApiClient.service.checkAssign(id).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<CheckAssignResultEntity>() {
            @Override
            protected void onSuccess(CheckAssignResultEntity entity) {
                events.assignableEvent.setValue(entity.getAssignable());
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
     * Replaces friends with one row per account from the SDK's local friend list; every entity is
     * marked as not a device and carries only its account. A null or empty list leaves friends
     * empty.
     */
    public void loadFriends() {
        // Cleared first, so repeated calls do not duplicate rows.
        friends.clear();
        List<String> ids = NIMClient.getService(FriendService.class).getFriendAccounts();
        if (ids != null) {
            if (ids.size() > 0) {
                for (String id : ids) {
                    FriendEntity entity = new FriendEntity();
                    entity.setDevice(false);
                    entity.setAccount(id);
                    friends.add(new SelectFriendsAssignMemberItem(this, entity));
                }
            }
        }
    }

    /**
     * Creates an Alipay order for pid and level and emits it on orderEvent without checking its
     * contents.
     */
    public void createAlipayOrder(String pid, String level) {
        ApiClient.service.createZhifubaoOrder(pid, level).map(new HttpResultFunction<>()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ApiObserver<ZhifubaoOrderEntity>() {
            @Override
            protected void onSuccess(ZhifubaoOrderEntity entity) {
                events.orderEvent.setValue(entity);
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
     * Only a msg of TRADE_SUCCESS counts as paid and fires payDoneEvent; any other msg or a failed
     * request shows pay_failed.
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
     * Position of item in friends as found by equals, or -1 when it is absent.
     */
    public int indexOfFriend(SelectFriendsAssignMemberItem item) {
        return friends.indexOf(item);
    }
}
