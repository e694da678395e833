/*
 * Lets the user enter a name and send it to the server. The TextWatcher copies each edit into
 * name, and submit hides the keyboard and passes name's current value to submitName, which fires
 * nameSavedEvent once the server accepts it.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserNameSetViewModel extends BaseViewModel {
    public UserNameSetViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableBoolean isNameEnabled = new ObservableBoolean(true);

    /**
     * Holds the latest editor text; null until the first edit, so submitName receives null if
     * submit comes first.
     */
    public ObservableField<String> name = new ObservableField<>();

    public class UserNameUiEvents{
        public SingleLiveEvent<Void> nameSavedEvent = new SingleLiveEvent<>();
    }

    public UserNameUiEvents ui = new UserNameUiEvents();

    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Updated on every change, so name matches the editor after each edit.
            name.set(s.toString());
        }
    };

    public BindingCommand submitCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            getUiChangeLiveData().getHideKeyboardEvent().call();
            // No length or emptiness check happens here; whatever name holds, including an empty
            // string, is sent.
            submitName(name.get());
        }
    });

    public void submitName(String name){
        // Fires nameSavedEvent only on success; an error shows the server message as a toast and
        // leaves the event unfired. Dialog show and dismiss follow the request's loading
        // callbacks.
        ApiClient.apiService.setUsername(name).map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        ui.nameSavedEvent.call();
                    }

                    @Override
                    protected void showError(String errMsg) {
                        UiUtils.showCustomToast(errMsg);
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
}
