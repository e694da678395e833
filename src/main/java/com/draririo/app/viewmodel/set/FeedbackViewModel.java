/*
 * Backs a feedback form. The bound text watcher copies each edit into feedbackText and toggles
 * submitEnabled, and submitCommand sends the text to the server through submitFeedback. A
 * successful send and the close command both fire finishEvent, so the screen can close itself. The
 * server call shows and dismisses the loading dialog through the base UI-change events and reports
 * failures as a toast.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import binding.Action;
import binding.BindingCommand;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FeedbackViewModel extends BaseViewModel {
    public ObservableField<String> feedbackText = new ObservableField<>();
    public ObservableBoolean submitEnabled = new ObservableBoolean(false);
    public FeedbackEvents events = new FeedbackEvents();

    public class FeedbackEvents {
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            feedbackText.set( s.toString());
            // Enabled whenever the text has at least one character, so whitespace alone counts:
            // typing a single space sets it true, and clearing the field sets it false.
            submitEnabled.set(!TextUtils.isEmpty(feedbackText.get()));
        }
    };

    public BindingCommand closeCommand = new BindingCommand((Action) () -> events.finishEvent.call());
    public BindingCommand submitCommand = new BindingCommand((Action)() -> {
        // The keyboard is hidden before the empty check, so tapping submit on an empty form still
        // dismisses it. The check then stops a null or empty string from being sent, whatever the
        // view does with submitEnabled.
        getUiChangeLiveData().getHideSoftKeyboardEvent().call();
        if(TextUtils.isEmpty(feedbackText.get())){
            return;
        }
        submitFeedback(feedbackText.get());
    });

    public FeedbackViewModel(@NonNull Application application) {
        super(application);
    }

    public void submitFeedback(String info){
        ApiClient.apiService.feedback(info)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void showError(String errMessage) {
                        UiUtils.showCustomToast(errMessage);
                    }

                    @Override
                    protected void onSuccess(BaseEntity entity) {
                        // Only a successful response closes the form; on error nothing clears
                        // feedbackText, so the same text can be submitted again.
                        events.finishEvent.call();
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
