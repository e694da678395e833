/*
 * Screen model for inviting and adding friends by phone, user id or QR code. The bound commands
 * only fire events in InviteEvents for the view to act on. The view model itself makes two
 * requests, one for a QR code for the current uid and one searching for a user, and passes results
 * back through those events. It also listens to app-wide message events: code 25 fires backEvent,
 * and code 31 applies a chosen country's code and phone length limit.
 */
package com.draririo.app.viewmodel.main;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.CountryEntity;
import com.draririo.app.entity.app.EncodeQRCodeEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.UiUtils;

import event.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class InviteAddFriendViewModel extends BaseViewModel {
    /**
     * Tab indices sent through tabSelectionEvent by the three tab commands: 0 selects phone, 1
     * user id and 2 QR code.
     */
    public static final int TAB_PHONE = 0;
    public static final int TAB_USER_ID = 1;
    public static final int TAB_QR_CODE = 2;
    public static final String SHARE_MEDIA_KEY = "share_media";
    public static final String URL_KEY = "url";
    public static final String INVITE_CODE_KEY = "inviteCode";

    /**
     * Updated from a code-31 message event; the view binds to it.
     */
    public ObservableField<String> countryCode = new ObservableField<>();
    public ObservableBoolean checked = new ObservableBoolean(false);
    public InviteEvents events = new InviteEvents();

    /**
     * Each command below fires one event with no data. Command names and event names do not always
     * match, so check this mapping before wiring a view.
     */
    public BindingCommand shareCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.shareEvent.call();
        }
    });

    public BindingCommand phoneTabCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Uses setValue rather than call because observers need the tab index.
            events.tabSelectionEvent.setValue(TAB_PHONE);
        }
    });

    public BindingCommand idTabCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.tabSelectionEvent.setValue(TAB_USER_ID);
        }
    });

    public BindingCommand qrTabCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.tabSelectionEvent.setValue(TAB_QR_CODE);
        }
    });

    public BindingCommand copyCodeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            // Fires backEvent, the same event fired for message type 25.
            events.backEvent.call();
        }
    });

    /**
     * Fires searchEvent.
     */
    public BindingCommand shareLinkCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.searchEvent.call();
        }
    });

    /**
     * Fires scanEvent.
     */
    public BindingCommand shareWechatCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.scanEvent.call();
        }
    });

    /**
     * Fires shopEvent.
     */
    public BindingCommand saveImageCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.shopEvent.call();
        }
    });

    /**
     * Fires selectCountryCodeEvent and makes no request. A country value is applied only in the
     * code-31 branch of onMessageEvent.
     */
    public BindingCommand refreshCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.selectCountryCodeEvent.call();
        }
    });

    public InviteAddFriendViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Asks the server for a QR code for the current uid. The result arrives through
     * qrCodeEvent. A failure only shows a toast.
     */
    public void loadQrCode() {
        // The uid is read from NimAccountStore at call time, so the QR code is for whatever uid is
        // stored when this runs.
        ApiClient.apiService.encodeQrCode(0, "deeplink", NimAccountStore.getUid())
                .map(new HttpResultFunction<EncodeQRCodeEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<EncodeQRCodeEntity>() {
                    @Override
                    protected void onSuccess(EncodeQRCodeEntity data) {
                        events.qrCodeEvent.setValue(data);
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

    /**
     * keyword and type are passed to the server as given, with no local validation.
     */
    public void searchUser(String keyword, String type) {
        ApiClient.apiService.searchUser(keyword, type)
                .map(new HttpResultFunction<UserEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<UserEntity>() {
                    @Override
                    protected void onSuccess(UserEntity data) {
                        // A null result, or one with an empty uid, is dropped silently. No toast
                        // is shown and no event fires, so the view gets no sign that nobody was
                        // found.
                        if (data == null || TextUtils.isEmpty(data.getUid())) return;
                        events.searchResultEvent.setValue(data);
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

    @Override
    public void onMessageEvent(MessageEvent event) {
        // The base class handles the event first; the cases below add to that handling.
        super.onMessageEvent(event);
        switch (event.code) {
            case 25:
                events.backEvent.call();
                break;
            case 31:
                // The cast assumes code 31 carries a CountryEntity. A null payload is skipped.
                CountryEntity country = (CountryEntity) event.data;
                if (country != null) {
                    // countryCode is set before phoneLengthEvent fires, so an observer of that
                    // event can already read the new code.
                    countryCode.set(country.getCode());
                    events.phoneLengthEvent.setValue(country.getPhoneLengthLimit());
                }
                break;
            default:
                break;
        }
    }

    /**
     * The view observes these fields. Each field carries one kind of signal, with a payload only
     * where the type is not Void.
     */
    public class InviteEvents {
        public SingleLiveEvent<Integer> tabSelectionEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> shareEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<UserEntity> searchResultEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<EncodeQRCodeEntity> qrCodeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> backEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> searchEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> scanEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> shopEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Integer> phoneLengthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> selectCountryCodeEvent = new SingleLiveEvent<>();
    }
}
