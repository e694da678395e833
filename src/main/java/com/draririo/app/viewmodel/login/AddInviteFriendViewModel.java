/*
 * Backs the dialog for adding a friend by ID. submitCommand sends inputText as the target UID with
 * an empty request message, and on success a toast plus closeEvent tells the view to dismiss.
 * searchUser is a separate lookup that only fills friendUser for the view to bind; it does not
 * send a friend request by itself.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import binding.Action;
import binding.BindingCommand;

public class AddInviteFriendViewModel extends BaseViewModel {
    public ObservableField<String> inputText = new ObservableField<>();
    /**
     * Set only by searchUser, and only when a user with a non-empty UID comes back; a failed or
     * empty lookup leaves the previous value in place.
     */
    public ObservableField<UserEntity> friendUser = new ObservableField<>();

    // UI事件
    public AddInviteFriendEvents events = new AddInviteFriendEvents();

    public BindingCommand submitCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Skips the request when the field is null or empty, so tapping submit with no text
            // does nothing at all, not even a toast.
            if (!TextUtils.isEmpty(inputText.get())) {
                addFriend(inputText.get(), "");
            }
        }
    });

    // 关闭对话框
    public BindingCommand closeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.closeEvent.call();
        }
    });

    public AddInviteFriendViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class AddInviteFriendEvents {
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
    }

    /**
     * Subscribes on io and observes on the main thread. Only the success branch closes the dialog,
     * so on an error the dialog stays open and the message is shown as a toast.
     */
    public void addFriend(String uid, String reqMsg) {
        ApiClient.http.addFriend(uid, reqMsg)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {

                    @Override
                    protected void onSuccess(BaseEntity result) {
                        // Shows the success text and then raises closeEvent, so the view dismisses
                        // only after a confirmed add.
                        UiUtils.showCustomToast(UiUtils.getString(R.string.add_friend_toast));
                        events.closeEvent.call();
                    }

                    @Override
                    protected void showError(String message) {
                        UiUtils.showCustomToast(message);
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

    public void searchUser(String data) {
        ApiClient.http.getUser(data)
                .map(new HttpResultFunction<UserEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserEntity>() {

                    @Override
                    protected void onSuccess(UserEntity result) {
                        // Guards against an empty body or a user without a UID; for example a
                        // response whose user UID is "" leaves friendUser unchanged.
                        if (null != result && !TextUtils.isEmpty(result.getUid())) {
                            friendUser.set(result);
                        }
                    }

                    @Override
                    protected void showError(String message) {
                        UiUtils.showCustomToast(message);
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
}
