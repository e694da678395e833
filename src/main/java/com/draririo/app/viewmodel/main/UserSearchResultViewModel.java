/*
 * Screen model for one user found by search. It holds that user, lets the view start adding the
 * user as a friend, and sends removeFromBlackList for an account. Both requests report back
 * through ResultEvents and share the base class's loading dialog.
 */
package com.draririo.app.viewmodel.main;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserSearchResultViewModel extends BaseViewModel {
    /**
     * The view sets this field, and addCommand refuses to act while it is null.
     */
    public ObservableField<UserEntity> user = new ObservableField<>();
    public ResultEvents events = new ResultEvents();

    public BindingCommand addCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Only fires actionEvent. The server request is made when the view calls addFriend
            // with the chosen content.
            if (user.get() == null) {
                return;
            }
            events.actionEvent.call();
        }
    });

    /**
     * Only fires exitEvent.
     */
    public BindingCommand messageCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.exitEvent.call();
        }
    });

    public UserSearchResultViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends whatever content the view passes, including an empty one; nothing here checks
     * accountId.
     */
    public void addFriend(String accountId, String content) {
        ApiClient.apiService.addFriend(accountId, content)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    // The toast and finishEvent happen only on success. A failure shows the
                    // server's text only.
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        UiUtils.showCustomToast(UiUtils.getString(R.string.add_friend_toast));
                        events.finishEvent.call();
                    }

                    @Override
                    protected void showError(String desc) {
                        UiUtils.showCustomToast(desc);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().dismissDialog().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().showDialog().call();
                    }
                });
    }

    public void blockUser(String accountId) {
        // Sends removeFromBlackList for accountId. The view learns the result only through
        // resetStatusEvent or a toast.
        ApiClient.apiService.removeFromBlackList(accountId)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        // resetStatusEvent fires only after the server confirms.
                        events.resetStatusEvent.call();
                    }

                    @Override
                    protected void showError(String desc) {
                        // Errors show the server text and leave resetStatusEvent unfired, so the
                        // view keeps its current state.
                        UiUtils.showCustomToast(desc);
                    }

                    @Override
                    protected void hideLoading() {
                        // The dialog is closed through the same shared channel that addFriend
                        // uses.
                        getUiChangeLiveData().dismissDialog().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().showDialog().call();
                    }
                });
    }

    /**
     * The view observes these fields. actionEvent comes before a view call to addFriend, and
     * finishEvent follows a successful add. exitEvent comes from messageCommand, and
     * resetStatusEvent follows a successful removeFromBlackList.
     */
    public class ResultEvents {
        public SingleLiveEvent<Void> actionEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> exitEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> resetStatusEvent = new SingleLiveEvent<>();
    }
}
