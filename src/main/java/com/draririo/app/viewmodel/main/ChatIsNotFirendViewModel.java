/*
 * Screen model for a chat with an account that is not yet a friend. It holds that account, sends a
 * friend request for it, and tells the view through ChatEvents to go back or to finish. The
 * request shows the base class's dialog while it runs.
 */
package com.draririo.app.viewmodel.main;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ChatIsNotFirendViewModel extends BaseViewModel {
    /**
     * The view sets this field, and addFriendCommand reads it at click time.
     */
    public ObservableField<String> account = new ObservableField<>();
    public ChatEvents events = new ChatEvents();

    /**
     * Does nothing while account is null or empty, so no request goes out before the view fills it
     * in. The request carries an empty content string.
     */
    public BindingCommand addFriendCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            if (TextUtils.isEmpty(account.get())) {
                return;
            }
            addFriend(account.get(), "");
        }
    });

    /**
     * Only fires backEvent; the view decides what going back means.
     */
    public BindingCommand imageClickCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.backEvent.call();
        }
    });

    public ChatIsNotFirendViewModel(@NonNull Application application) {
        super(application);
    }

    public void addFriend(String account, String content) {
        // Public so callers can send their own content; addFriendCommand passes an empty one.
        ApiClient.apiService.addFriend(account, content)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        // The toast and finishEvent happen only on success. A failure shows the
                        // server's text and fires no event.
                        UiUtils.showCustomToast(UiUtils.getString(R.string.add_friend_toast));
                        events.finishEvent.call();
                    }

                    @Override
                    protected void showError(String desc) {
                        UiUtils.showCustomToast(desc);
                    }

                    @Override
                    protected void hideLoading() {
                        // showLoading and hideLoading drive the shared dialog through
                        // getUiChangeLiveData. The dialog opens when the request starts and closes
                        // when it ends.
                        getUiChangeLiveData().dismissDialog().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().showDialog().call();
                    }
                });
    }

    /**
     * This is an inner, non-static class, so each instance is tied to one view model. The view
     * observes these fields.
     */
    public class ChatEvents {
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> backEvent = new SingleLiveEvent<>();
    }
}
