/*
 * Backs a track screen through data binding: each of the eight bindable commands fires one
 * matching SingleLiveEvent in uiEvents, and whatever observes that event decides the reaction.
 * loadTrackPoints fetches a track's points from the API on an IO thread and publishes them through
 * trackPointsEvent on the main thread. The title and user fields are bindable holders that this
 * class never writes, so their values come from outside. Loading dialogs and error toasts for the
 * request go through the base class's shared UI live data.
 */
package com.draririo.app.viewmodel.new_track;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.entity.app.MapUserEntity;
import com.draririo.app.entity.app.TrackPointListEntity;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import binding.Action;
import binding.BindingCommand;

public class NewTrackViewModel extends BaseViewModel {
    /**
     * uiEvents is created together with the view model, so observers can subscribe before any
     * command or request fires. As an inner class instance it keeps a reference back to this view
     * model.
     */
    public NewTrackUiEvents uiEvents = new NewTrackUiEvents();
    /**
     * 标题
     */
    public ObservableField<String> title = new ObservableField<>();
    /**
     * 用户信息实体类
     */
    public ObservableField<MapUserEntity> user = new ObservableField<>();
    /**
     * 开始
     */
    public BindingCommand firstCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.dateClickEvent.call();
        }
    });
    /**
     * 停止
     */
    public BindingCommand secondCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.previousDayEvent.call();
        }
    });
    /**
     * 暂停
     */
    public BindingCommand thirdCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.previousPointEvent.call();
        }
    });
    /**
     * 继续
     */
    public BindingCommand fourthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.playEvent.call();
        }
    });
    /**
     * 保存
     */
    public BindingCommand fifthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.nextPointEvent.call();
        }
    });
    /**
     * 放弃
     */
    public BindingCommand sixthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.nextDayEvent.call();
        }
    });
    /**
     * 地图
     */
    public BindingCommand seventhCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.backEvent.call();
        }
    });
    /**
     * 完成
     */
    public BindingCommand eighthCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            uiEvents.listClickEvent.call();
        }
    });
    public NewTrackViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 拉取轨迹点
     */
    public void loadTrackPoints(String trackId, long startTm, long endTm) {
        // A null or empty track id ends the call before any request, so no loading dialog or toast
        // appears and trackPointsEvent keeps its previous value.
        if(TextUtils.isEmpty(trackId)){
            return;
        }
        // The time bounds travel as decimal strings: startTm 1000 and endTm 2000 become "1000" and
        // "2000". The map step turns the raw API response into the TrackPointListEntity that the
        // observer receives, and observeOn moves the callbacks to the main thread, where they
        // touch UI state.
        ApiClient.apiService.getTrackPointList(trackId,
                String.valueOf(startTm), String.valueOf(endTm))
                .map(new HttpResultFunction<TrackPointListEntity>())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<TrackPointListEntity>() {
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

                    @Override
                    protected void onSuccess(TrackPointListEntity entity) {
                        // Each successful response is pushed as the new value of trackPointsEvent.
                        // Nothing is cached in the view model itself, so a later call simply
                        // supersedes the earlier result.
                        uiEvents.trackPointsEvent.setValue(entity);
                    }
                });
    }


    /**
     * Holds one event per bindable command plus the track-point result; the view observes these to
     * run its own handling.
     */
    public class NewTrackUiEvents {
        /**
         * 开始动作
         */
        public SingleLiveEvent<Void> dateClickEvent = new SingleLiveEvent<>();
        /**
         * 停止动作
         */
        public SingleLiveEvent<Void> previousDayEvent = new SingleLiveEvent<>();
        /**
         * 暂停动作
         */
        public SingleLiveEvent<Void> previousPointEvent = new SingleLiveEvent<>();
        /**
         * 继续动作
         */
        public SingleLiveEvent<Void> playEvent = new SingleLiveEvent<>();
        /**
         * 保存动作
         */
        public SingleLiveEvent<Void> nextPointEvent = new SingleLiveEvent<>();
        /**
         * 放弃动作
         */
        public SingleLiveEvent<Void> nextDayEvent = new SingleLiveEvent<>();
        /**
         * 轨迹点
         */
        public SingleLiveEvent<TrackPointListEntity> trackPointsEvent = new SingleLiveEvent<>();
        /**
         * 地图
         */
        public SingleLiveEvent<Void> backEvent = new SingleLiveEvent<>();
        /**
         * 完成事件
         */
        public SingleLiveEvent<Void> listClickEvent = new SingleLiveEvent<>();
    }
}
