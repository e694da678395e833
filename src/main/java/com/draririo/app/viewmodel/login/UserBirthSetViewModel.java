/*
 * Collects a birth date from three text fields, enables submit only for a plausible year, month
 * and day, and posts the date to the server. Each TextWatcher mirrors its field into an
 * ObservableField, reports the new length through a one-shot event and recomputes isSubmitEnabled.
 * On submit, blank parts fall back to today's values, the parts are joined into a yyyy-MM-dd
 * string, and a future date, an age above 120 or an age under 14 is rejected with its own event
 * before submitBirthday sends the rest.
 */
package com.draririo.app.viewmodel.login;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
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
import com.draririo.app.util.DateUtils;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

public class UserBirthSetViewModel extends BaseViewModel {
    public UserBirthSetViewModel(@NonNull Application application) {
        super(application);
    }

    public ObservableBoolean isBirthEnabled = new ObservableBoolean(true);

    public class UserBirthUiEvents{
        /**
         * Length events carry the character count of the matching field after each edit, 0 for
         * empty.
         */
        public SingleLiveEvent<Integer> yearLengthEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Integer> monthLengthEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Integer> dayLengthEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> submitSuccessEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> invalidDateEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> tooYoungEvent = new SingleLiveEvent<>();
    }

    public UserBirthUiEvents ui = new UserBirthUiEvents();

    public ObservableField<String> year = new ObservableField<>();

    public ObservableField<String> month = new ObservableField<>();

    public ObservableField<String> day = new ObservableField<>();

    public ObservableBoolean isSubmitEnabled = new ObservableBoolean(false);

    public TextWatcher yearWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Mirroring must come before updateSubmitState, which reads year, month and day from
            // these fields rather than from the editors.
            year.set(s.toString());
            ui.yearLengthEvent.setValue(year.get() == null ? 0 : year.get().length());
            updateSubmitState();
        }
    };

    public TextWatcher monthWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            month.set(s.toString());
            ui.monthLengthEvent.setValue(month.get() == null ? 0 : month.get().length());
            updateSubmitState();
        }
    };

    public TextWatcher dayWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            day.set(s.toString());
            ui.dayLengthEvent.setValue(day.get() == null ? 0 : day.get().length());
            updateSubmitState();
        }
    };

    public BindingCommand submitCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // The keyboard is hidden first, whether or not the date passes the checks below.
            getUiChangeLiveData().getHideKeyboardEvent().call();

            String y = year.get();
            String m = month.get();
            String d = day.get();

            // Blank parts default to today's date parts, so submitting with all three blank uses
            // today's date.
            if (TextUtils.isEmpty(y)){
                y = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
            }

            if (TextUtils.isEmpty(m)){
                // Calendar.MONTH is zero-based, so one is added: March yields 2 and stores "3".
                m = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
            }

            if (TextUtils.isEmpty(d)){
                d = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
            }

            // Pads a single-digit month or day that lacks a leading zero: m "3" gives "03", m "03"
            // stays "03" because its first char is "0", and "12" is unchanged; y "1990", m "3", d
            // "7" build "1990-03-07".
            String dateStr = y + "-" + (Integer.parseInt(m) < 10 && !TextUtils.equals("0", m.substring(0, 1)) ? "0" : "")     + m + "-"
                    + (Integer.parseInt(d) < 10 && !TextUtils.equals("0", d.substring(0, 1)) ? "0" : "") + d;

            // The parsed value is multiplied by 1000 to compare in milliseconds with
            // currentTimeMillis; a future date or an age above 120 counts as invalid.
            if ((DateUtils.parseSeconds(dateStr, "yyyy-MM-dd") * 1000L) > System.currentTimeMillis()
            || DateUtils.getAge(DateUtils.parseDate(dateStr)) > 120){
                ui.invalidDateEvent.call();
                return;
            }

            // Runs only after the validity check, so an invalid date never reaches the age rule;
            // ages below 14 stop here.
            if (DateUtils.getAge(DateUtils.parseDate(dateStr)) < 14){
                // 未满14岁
                ui.tooYoungEvent.call();
                return;
            }

            submitBirthday(dateStr);
        }
    });

    /**
     * Each isEmpty test precedes the parseInt calls on that field and && stops at the first false,
     * so an empty field disables submit without parsing. Year must be exactly 4 chars, month 1 to
     * 12, day 1 up to DateUtils.getDaysInMonth for that year and month; year "199" fails on length
     * before month or day is read.
     */
    public void updateSubmitState(){
        isSubmitEnabled.set(!TextUtils.isEmpty(year.get())  && year.get().length() == 4
                && !TextUtils.isEmpty(month.get()) && Integer.parseInt(month.get()) >=1 && Integer.parseInt(month.get()) <= 12
                && !TextUtils.isEmpty(day.get()) && Integer.parseInt(day.get()) >=1
                && Integer.parseInt(day.get()) <= DateUtils.getDaysInMonth(Integer.parseInt(year.get()), Integer.parseInt(month.get())));
    }

    /**
     * Sends the already formatted date; success fires submitSuccessEvent, an error shows its
     * message as a toast, and the shared dialog events follow the request's loading callbacks.
     */
    public void submitBirthday(String date){
        ApiClient.apiService.setBirthday(date).map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity data) {
                        ui.submitSuccessEvent.call();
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
