/*
 * Manages the rows for removing friends, which mix chat friends and server-side locator devices.
 * loadFriends rebuilds the list from the friend accounts known to NIMClient's FriendService, then
 * calls loadLocators, which asynchronously puts device rows ahead of them. Each server action runs
 * on an I/O thread, delivers its result on the main thread, drives the loading dialog through the
 * base UI-change events and reports errors as toasts. A successful removal drops the matching row
 * and posts a MessageEvent. Incoming codes 5, 26 and 27 refresh one row or reload everything.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import binding.Action;
import binding.BindingCommand;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.FriendEntity;
import com.draririo.app.entity.app.MyLocatorEntity;
import com.draririo.app.entity.app.MyLocators;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import event.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import org.greenrobot.eventbus.EventBus;

public class FriendDeleteViewModel extends BaseViewModel {
    public class FriendDeleteEvents {
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<FriendEntity> friendEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Boolean> resultEvent = new SingleLiveEvent<>();
    }

    /**
     * After loadFriends and its loadLocators call have both finished, device rows come first in
     * server order, followed by friend rows in the order FriendService returned them.
     */
    public ObservableList<FriendDeleteItem> friendItems = new ObservableArrayList<>();
    public ItemBinding<FriendDeleteItem> itemBinding = ItemBinding.of(7, R.layout.item_delete_friends);

    public FriendDeleteEvents events = new FriendDeleteEvents();

    public BindingCommand closeCommand = new BindingCommand((Action) () -> events.finishEvent.call());

    public FriendDeleteViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Asks the server to remove the account. On success it posts MessageEvent code 4 carrying the
     * account for EventBus subscribers, then drops the first row whose account matches. A failure
     * leaves the list untouched and only shows a toast.
     */
    public void removeFriendAccount(String account){
        ApiClient.apiService.removeFriend(account)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showError(String errMessage) {
                        UiUtils.showCustomToast(errMessage);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        EventBus.getDefault().post(new MessageEvent(4, account));

                        // Removing inside a for-each loop works here only because the loop breaks
                        // right after the removal; continuing to iterate could make the iterator
                        // throw ConcurrentModificationException. Only the first matching row is
                        // removed.
                        for(FriendDeleteItem item : friendItems){
                            if(TextUtils.equals(account, item.entity.get().getAccount())){
                                friendItems.remove(item);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Same flow as removeFriendAccount but against the server's deleteFriend call: on success it
     * posts code 4 with the account and drops the matching row.
     */
    public void deleteFriendAccount(String account){
        ApiClient.apiService.deleteFriend(account)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showError(String errMessage) {
                        UiUtils.showCustomToast(errMessage);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        EventBus.getDefault().post(new MessageEvent(4, account));

                        for(FriendDeleteItem item : friendItems){
                            if(TextUtils.equals(account, item.entity.get().getAccount())){
                                friendItems.remove(item);
                                break;
                            }
                        }
                    }
                });
    }

    /**
     * Scans the list in order and returns the position of the first row whose account equals the
     * argument, or -1 when none does. TextUtils.equals treats two nulls as equal, so a null
     * account matches a row with a null account.
     */
    public int indexOfAccount(String account){
        for(int i=0; i<friendItems.size(); i++){
            if(TextUtils.equals(account, friendItems.get(i).entity.get().getAccount())){
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);

        switch (event.code){
            case 5:
                String toAccount = (String) event.data;
                int index = indexOfAccount(toAccount);
                // Accounts not in the list are ignored, which also keeps set from being called
                // with -1.
                if(index == -1) return;

                // re-set the same item so the list redraws its row
                friendItems.set(index, friendItems.get(index));
                break;
            // Codes 26 and 27 both trigger a full rebuild through loadFriends.
            case 26:
            case 27:
                loadFriends();
                break;
        }
    }

    /**
     * Fetches the locator list and inserts one device row per entry. Loading and error callbacks
     * do nothing here, so a failure leaves only the friend rows that loadFriends added. It must
     * not clear the list, because loadFriends has already cleared it and added the friend rows
     * before this response arrives.
     */
    public void loadLocators(){
        ApiClient.apiService.getMyLocators()
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<MyLocators>() {
                    @Override
                    protected void showError(String errMessage) {

                    }

                    @Override
                    protected void hideLoading() {

                    }

                    @Override
                    protected void showLoading() {

                    }

                    @Override
                    protected void onSuccess(MyLocators myLocators) {
                        // A null response, a null list or an empty list returns early and leaves
                        // the existing rows as they are.
                        if(myLocators == null || myLocators.getList() == null || myLocators.getList().size() <=0)
                            return;

                        List<MyLocatorEntity> locators = myLocators.getList();
                        int index = 0;
                        for(int i=0; i<locators.size(); i++){
                            MyLocatorEntity myLocator = locators.get(i);
                            FriendEntity friend = new FriendEntity();
                            friend.setDevice(true);
                            // A device row uses its locator uid, turned into a string, as its
                            // account, so indexOfAccount and the removal loops match it the same
                            // way as a friend row.
                            friend.setAccount(String.valueOf(myLocator.getUid()));
                            friend.setMyLocatorEntity(myLocator);

                            // The separate index places each device right after the previous one,
                            // starting at the top. With locators [L1, L2] and friend rows [a, b],
                            // index goes 0 then 1 and the list ends as [L1, L2, a, b].
                            friendItems.add(index, new FriendDeleteItem(FriendDeleteViewModel.this, friend));
                            index++;
                        }
                    }
                });
    }

    /**
     * Clears first, so friend rows from an earlier load are replaced rather than appended to. It
     * then appends one non-device row per friend account; a null or empty account list adds none.
     * Clearing and adding friend rows happen synchronously, while device rows arrive later through
     * loadLocators.
     */
    public void loadFriends(){
        friendItems.clear();
        List<String> accounts = NIMClient.getService(FriendService.class).getFriendAccounts();
        if(accounts != null && accounts.size() > 0){
            for(String account : accounts) {
                FriendEntity friend = new FriendEntity();
                friend.setDevice(false);
                friend.setAccount(account);

                friendItems.add(new FriendDeleteItem(this, friend));
            }
        }

        loadLocators();
    }

    /**
     * Sends the new alias and image for the account and reports the outcome through resultEvent:
     * false on error, set before the toast, and true on success. The row list is not changed here.
     */
    public void updateFriendInfo(String account, String alias, String image){
        ApiClient.apiService.updateFriend(account, alias, image)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showError(String errMessage) {
                        events.resultEvent.setValue(false);
                        UiUtils.showCustomToast(errMessage);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        events.resultEvent.setValue(true);
                    }
                });
    }

    /**
     * Requests a password reset for the account with fixed extra arguments. Success only shows a
     * confirmation toast and leaves the list alone.
     */
    public void resetPassword(String account){
        ApiClient.apiService.resetPassword(account, "", "1")
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showError(String errMessage) {
                        UiUtils.showCustomToast(errMessage);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.reset_password_success));
                    }
                });
    }

    /**
     * On success it posts MessageEvent code 26 with the account instead of editing the list;
     * onMessageEvent answers code 26 by reloading everything.
     */
    public void setFriendStatus(String account){
        ApiClient.apiService.setFriendStatus(account)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showError(String errMessage) {
                        UiUtils.showCustomToast(errMessage);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        EventBus.getDefault().post(new MessageEvent(26, account));
                    }
                });
    }

    /**
     * Uses ArrayList.indexOf, so the result depends on FriendDeleteItem's equals; returns -1 when
     * the row is not in the list.
     */
    public int indexOfItem(FriendDeleteItem item){
        return friendItems.indexOf(item);
    }
}
