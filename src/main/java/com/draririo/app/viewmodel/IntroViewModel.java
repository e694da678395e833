/*
 * Backs the intro screen and its demo login. loadPages fills the bound pager list and skipCommand
 * raises navigate. checkPhone requests an SMS code and raises loginRequest with the resend
 * interval from the reply. login then sends phone, code and device details and raises userLoaded
 * with the returned user. Both requests run on the io scheduler and report back on the main
 * thread, where they show and hide loading through the base view model's UI events and turn errors
 * into toasts.
 */
package com.draririo.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.GetVerifyMsgEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.BatteryUtils;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * The intro: its pages, skipping on (navigate), and the demo login: checkPhone asks for the test
 * phone's code (loginRequest, with the resend interval), login signs in with it (userLoaded).
 */
public class IntroViewModel extends BaseViewModel {
    /**
     * The screen observes these one-shot events; the view model never touches the view directly.
     */
    public IntroEvents events = new IntroEvents();

    public ObservableList<IntroPageViewModel> pages = new ObservableArrayList<>();

    // Each page is bound to item_intro through its viewModel variable (7).
    public ItemBinding<IntroPageViewModel> itemBinding = ItemBinding.of(7, R.layout.item_intro);

    // 跳过
    public BindingCommand skipCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.navigate.call();
        }
    });

    public IntroViewModel(@NonNull Application application) {
        super(application);
    }

    /** Fills the pager once. */
    public void loadPages() {
        // A repeated call leaves the three pages as they are instead of appending three more.
        if (!pages.isEmpty()) {
            return;
        }
        pages.add(new IntroPageViewModel(R.drawable.intro_page_1, UiUtils.getString(R.string.intro_page_1)));
        pages.add(new IntroPageViewModel(R.drawable.intro_page_2, UiUtils.getString(R.string.intro_page_2)));
        pages.add(new IntroPageViewModel(R.drawable.intro_page_3, UiUtils.getString(R.string.intro_page_3)));
    }

    public void checkPhone(String phone) {
        // HttpResultFunction unwraps the reply into GetVerifyMsgEntity before it reaches the
        // observer.
        ApiClient.apiService
                .getLoginSmsCode(phone)
                .map(new HttpResultFunction<GetVerifyMsgEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<GetVerifyMsgEntity>() {
                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowLoadingEvent().call();
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getHideLoadingEvent().call();
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showToastIfAllowed(msg);
                    }

                    @Override
                    protected void onSuccess(GetVerifyMsgEntity data) {
                        // The interval is passed through unchanged; the screen uses it to time a
                        // resend.
                        events.loginRequest.setValue(data.getInterval());
                    }
                });
    }

    /** flag is "1" on the Huawei family and "0" elsewhere, sent as the push kind. */
    public void login(String phone, String code, String flag) {
        ApiClient.apiService
                .loginUser("86", phone, code, BatteryUtils.getDeviceId(), BatteryUtils.getOsVersion(),
                        BatteryUtils.getAppVersion(), flag)
                .map(new HttpResultFunction<UserEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserEntity>() {
                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowLoadingEvent().call();
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().getHideLoadingEvent().call();
                    }

                    @Override
                    protected void showError(String msg) {
                        UiUtils.showToastIfAllowed(msg);
                    }

                    @Override
                    protected void onSuccess(UserEntity data) {
                        // The signed-in user goes to the screen, which decides what to do with it.
                        events.userLoaded.setValue(data);
                    }
                });
    }

    /**
     * An inner class, so each IntroEvents belongs to one IntroViewModel instance.
     */
    public class IntroEvents {
        public SingleLiveEvent<Void> navigate = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> loginRequest = new SingleLiveEvent<>();
        public SingleLiveEvent<UserEntity> userLoaded = new SingleLiveEvent<>();
    }
}
