/*
 * Edits a waypoint alias: the text watcher mirrors the edit box into alias, and submitCommand
 * decides what to submit. It adds a new alias, updates an existing one, or just closes the screen,
 * depending on which of newAlias and oldAlias the view has filled in. Both server calls run on an
 * IO thread, report back on the main thread, post an EventBus message so other listeners learn of
 * the change, and then fire finishEvent. Failures show the server's error text as a toast and do
 * not fire finishEvent.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

import binding.Action;
import binding.BindingCommand;
import event.MessageEvent;

public class AliasSetViewModel extends BaseViewModel {
    /**
     * 别名
     */
    public ObservableField<String> alias = new ObservableField<String>("");
    /**
     * 旧别名
     */
    public ObservableField<String> oldAlias = new ObservableField<>();
    /**
     * 新别名
     */
    public ObservableField<String> newAlias = new ObservableField<>();
    /**
     * UI事件
     */
    public AliasSetUiEvents uiEvents = new AliasSetUiEvents();
    /**
     * 文本监听类
     */
    public TextWatcher aliasWatcher = new TextWatcher() {
        // 文字发生变化之前回调
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        // 编辑框内文字发生变化时回调
        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        // 文字发生变化之后回调
        @Override
        public void afterTextChanged(Editable editable) {
            // Only the finished text is copied after each edit, so once the watcher is attached
            // alias follows the box's current content. The other two callbacks do nothing.
            alias.set(editable.toString());
        }
    };
    /**
     * 提交按钮事件
     */
    public BindingCommand submitCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // The keyboard is hidden first, whichever branch runs below.
            getUiChangeLiveData().getHideKeyboardEvent().call();
            // Branch choice: a non-empty newAlias means create, with newAlias used as the spot
            // name. Otherwise an empty oldAlias means there is nothing to update and the screen
            // closes. Otherwise the alias is updated, with oldAlias passed as the id; for example
            // newAlias "" and oldAlias "12" leads to updateAlias("12", alias).
            if (!TextUtils.isEmpty(newAlias.get())) {
                createAlias(newAlias.get(), alias.get());
            } else {
                if (TextUtils.isEmpty(oldAlias.get())) {
                    uiEvents.finishEvent.call();
                } else {
                    updateAlias(oldAlias.get(), alias.get());
                }
            }
        }
    });

    public AliasSetViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 修改航点别名
     *
     * @param nameId  别名ID
     * @param nameVal 别名
     */
    public void updateAlias(String nameId, String nameVal) {
        // nameId is both the key of the update request and the payload of the change message
        // posted on success, so listeners can tell which alias changed.
        ApiClient.apiService.updateSpotAlias(nameId, nameVal)
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // 通知别名已修改
                        EventBus.getDefault().post(new MessageEvent(5, nameId));
                        uiEvents.finishEvent.call();
                    }

                    @Override
                    protected void showError(String errorStr) {
                        UiUtils.showCustomToast(errorStr);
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

    /**
     * 添加航点别名
     *
     * @param spotName 航点名称
     * @param nameVal  别名
     */
    public void createAlias(String spotName, String nameVal) {
        // Unlike updateAlias, the success message here carries no payload, so listeners learn only
        // that an alias was added, not which one.
        ApiClient.apiService.addSpotAlias(spotName, nameVal,"")
                .map(new HttpResultFunction<BaseEntity>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        // 通知别名已添加
                        EventBus.getDefault().post(new MessageEvent(27));
                        uiEvents.finishEvent.call();
                    }

                    @Override
                    protected void showError(String errorStr) {
                        UiUtils.showCustomToast(errorStr);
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
    /**
     * finishEvent is the only UI event; each submit outcome that ends the screen fires it.
     */
    public class AliasSetUiEvents {
        /**
         * 完成界面
         */
        public SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    }
}
