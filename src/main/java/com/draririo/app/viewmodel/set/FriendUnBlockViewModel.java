/*
 * Backs the blocked-users list. loadBlackList fetches the server's black list and appends one row
 * per entry, and unblockFriend asks the server to remove a uid, then drops its row. Both calls run
 * on an I/O thread, deliver results on the main thread, drive the loading dialog through the base
 * UI-change events and show errors as toasts. After each successful call, isEmpty is recomputed
 * from the row count.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.BlackListEntity;
import com.draririo.app.entity.app.BlackLists;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class FriendUnBlockViewModel extends BaseViewModel {
    public class UnBlockEvents{
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<String> unblockEvent = new SingleLiveEvent<>();
    }

    public ObservableList<FriendUnBlockItem> blockedItems = new ObservableArrayList<>();
    public ItemBinding<FriendUnBlockItem> itemBinding = ItemBinding.of(7, R.layout.item_block_friends);
    /**
     * Starts false, so the list does not report itself as empty before the first load finishes.
     */
    public ObservableBoolean isEmpty = new ObservableBoolean(false);
    public UnBlockEvents events = new UnBlockEvents();

    public BindingCommand closeCommand = new BindingCommand((Action) () -> events.finishEvent.call());

    public FriendUnBlockViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadBlackList(){
        ApiClient.apiService.getBlackList()
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BlackLists>() {
                    @Override
                    protected void showError(String errMessage) {
                        UiUtils.showCustomToast(errMessage);
                    }

                    @Override
                    protected void onSuccess(BlackLists blackLists) {
                        // Entries are appended without clearing the list first, and a null or
                        // empty list adds nothing. isEmpty is then derived from the whole row
                        // list, not from this response alone.
                        List<BlackListEntity> list = blackLists.getList();
                        if(list != null && list.size() > 0){
                            for(BlackListEntity entity : list){
                                blockedItems.add(new FriendUnBlockItem(FriendUnBlockViewModel.this, entity));
                            }
                        }

                        // Example: a response with no entries into an empty list leaves size 0, so
                        // isEmpty becomes true; one entry gives size 1 and false.
                        isEmpty.set(blockedItems.size() > 0 ? false : true);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }
                });
    }

    public void unblockFriend(String uid){
        ApiClient.apiService.removeFromBlackList(uid)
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
                        // Rows whose entity is null are skipped. The first row whose uid matches
                        // is removed and the loop breaks at once, since continuing the for-each
                        // after a removal could throw ConcurrentModificationException.
                        for(FriendUnBlockItem item : blockedItems){
                            if(item.entity.get() != null && TextUtils.equals(uid, item.entity.get().getUid())){
                                blockedItems.remove(item);
                                break;
                            }
                        }

                        // Unblocking the last remaining row brings the size to 0 and sets isEmpty
                        // to true. If no row matched, the list is unchanged and the flag keeps its
                        // value.
                        isEmpty.set(blockedItems.size() > 0 ? false : true);
                    }
                });
    }

    /**
     * Uses ArrayList.indexOf, so the result depends on FriendUnBlockItem's equals; returns -1 for
     * a row not in the list.
     */
    public int indexOfItem(FriendUnBlockItem item){
        return blockedItems.indexOf(item);
    }
}
