/*
 * Screen model for searching a user. Two commands fire events for the view. searchUser asks the
 * server and passes a found user to the view through userFound, with the base class's dialog shown
 * while the request runs.
 */
package com.draririo.app.viewmodel.main;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserSearchViewModel extends BaseViewModel {
    public ObservableBoolean loading = new ObservableBoolean(false);
    public SearchEvents events = new SearchEvents();

    /**
     * Fires searchClick only; no request is made here.
     */
    public BindingCommand confirmCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.searchClick.call();
        }
    });

    /**
     * Fires searchFailed and makes no request.
     */
    public BindingCommand addCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.searchFailed.call();
        }
    });

    public UserSearchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * keyword and type go to the server unchanged.
     */
    public void searchUser(String keyword, String type) {
        ApiClient.apiService.searchUser(keyword, type)
                .map(new HttpResultFunction<UserEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserEntity>() {
                    @Override
                    protected void onSuccess(UserEntity data) {
                        // Null results, and results with an empty uid, end here. No toast is shown
                        // and userFound does not fire, so the view needs its own handling if it
                        // must show that nobody was found.
                        if (data == null || TextUtils.isEmpty(data.getUid())) return;
                        events.userFound.setValue(data);
                    }

                    @Override
                    protected void showError(String desc) {
                        // Server or network errors show their text as a toast, and userFound does
                        // not fire.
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

    /**
     * Only userFound carries a payload, which is the found user.
     */
    public class SearchEvents {
        public SingleLiveEvent<UserEntity> userFound = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> searchClick = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> searchFailed = new SingleLiveEvent<>();
    }
}
