/*
 * Drives a report form. Typed text enables submit, and on submit it is sent to the report API with
 * the target, session and type values. A successful report shows a toast and fires
 * reportSuccessEvent, the same event cancel fires, so the screen handles both alike. Loading and
 * errors go through the base view model's UI events and toasts.
 */
package com.draririo.app.viewmodel.chat;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.draririo.app.R;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ReportViewModel extends BaseViewModel {

    /**
     * Target, session and type are not written in this class; submitCommand passes whatever values
     * they hold at submit time, null included.
     */
    public ObservableField<String> reportTargetId = new ObservableField<>();
    public ObservableField<String> reportSessionId = new ObservableField<>();
    public ObservableField<String> reportType = new ObservableField<>();
    public ObservableField<String> reportContent = new ObservableField<>();
    public ObservableBoolean canSubmit = new ObservableBoolean(false);

    public ReportEvents events = new ReportEvents();
    public class ReportEvents {
        //关闭页面
        public SingleLiveEvent<Void> reportSuccessEvent = new SingleLiveEvent<>();
    }

    public ReportViewModel(@NonNull Application application) {
        super(application);
    }

    public TextWatcher contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Mirrors each edit into reportContent and enables submit only while the text is
            // non-empty.
            reportContent.set(editable.toString());
            canSubmit.set(!TextUtils.isEmpty(reportContent.get()));
        }
    };

    public BindingCommand cancelCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            events.reportSuccessEvent.call();
        }
    });

    public BindingCommand submitCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // The keyboard is hidden before the empty check, so submitting with no text still
            // closes it but sends nothing.
            getUiChangeLiveData().hideKeyboardEvent().call();
            if (TextUtils.isEmpty(reportContent.get())) {
                return;
            }
            submitReport(reportTargetId.get(), reportSessionId.get(), reportType.get(), reportContent.get());
        }
    });

    //举报
    public void submitReport(String targetId, String conversationId, String abuseId, String reasonDesc) {
        // reportType is sent as abuseId and reportContent as reasonDesc. An error shows its
        // message as a toast and fires no event, leaving the form open.
        ApiClient.apiService.report(targetId, conversationId, abuseId, reasonDesc)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        events.reportSuccessEvent.call();
                        UiUtils.showCustomToast(getApplication().getString(R.string.report_success));
                    }

                    @Override
                    protected void showError(String error) {
                        UiUtils.showCustomToast(error);
                    }

                    @Override
                    protected void hideLoading() {
                        getUiChangeLiveData().hideLoadingEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().showLoadingEvent().call();
                    }
                });
    }
}
