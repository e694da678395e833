/*
 * Backs the dialog where the user types a locator ID. A text watcher mirrors the field into
 * inputText and hasInput, and the two commands only raise payload-free events for the view to act
 * on. The confirm event carries no text, so whoever observes it reads inputText itself, after the
 * watcher has run.
 */
package com.draririo.app.viewmodel.locator;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;

import binding.Action;
import binding.BindingCommand;

public class InputLocatorIdViewModel extends BaseViewModel {
    /**
     * Holds the whole current field text; each edit replaces it rather than appending to it.
     */
    public ObservableField<String> inputText = new ObservableField<>();
    /**
     * Stays false until the first non-empty edit; for example typing "7" sets it true, and
     * deleting back to "" sets it false again.
     */
    public ObservableBoolean hasInput = new ObservableBoolean(false);

    // UI事件
    public InputLocatorIdEvents events = new InputLocatorIdEvents();

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            inputText.set(s.toString());
            hasInput.set(!TextUtils.isEmpty(inputText.get()));
        }
    };

    // 确认操作
    public BindingCommand confirmCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.confirmEvent.call();
        }
    });

    // 关闭对话框
    public BindingCommand closeCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.closeEvent.call();
        }
    });

    public InputLocatorIdViewModel(@NonNull Application application) {
        super(application);
    }

    // UI事件类
    public class InputLocatorIdEvents {
        public SingleLiveEvent<Void> closeEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> confirmEvent = new SingleLiveEvent<>();
    }
}
