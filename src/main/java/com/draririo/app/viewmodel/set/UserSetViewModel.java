/*
 * Backs the user settings screen. Each bound click command fires its matching one-shot event in
 * the events holder, and the view observes that event to act. Bus messages with code 1, 2 or 11
 * reload the current user's row from the local database into userEntity for the layout. The logout
 * and updateInfo calls run on the io scheduler and deliver results on the main thread. Both show
 * and hide the shared loading dialog through the base class's UI live data, and report outcomes
 * through events or a toast.
 */
package com.draririo.app.viewmodel.set;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseViewModel;
import com.draririo.app.base.SingleLiveEvent;
import com.draririo.app.base.ZaiApp;
import com.draririo.app.entity.BaseEntity;
import com.draririo.app.entity.app.UserEntity;
import com.draririo.app.entity.app.UserEntityDao;
import com.draririo.app.http.ApiClient;
import com.draririo.app.http.ApiObserver;
import com.draririo.app.http.HttpResultFunction;
import com.draririo.app.nim.NimAccountStore;
import com.draririo.app.util.AppContext;

import org.greenrobot.eventbus.EventBus;

import binding.Action;
import binding.BindingCommand;
import event.MessageEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户设置ViewModel
 */
public class UserSetViewModel extends BaseViewModel {
    /**
     * Holds the row read from the local database in onMessageEvent. It stays empty until a
     * qualifying message arrives, and it is set to null when no row matches the stored uid.
     */
    public ObservableField<UserEntity> userEntity = new ObservableField<>();//UserEntity 用户信息

    //单击事件的 LiveData 对象
    public UserSetEvents events = new UserSetEvents();

    //类定义了事件
    public class UserSetEvents {
        /**
         * Each Void event is fired only by the command with the same ordinal below, so the view
         * tells clicks apart by which event it observes. The two String events carry results of
         * the network calls instead.
         */
        public SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        /**
         * Carries back the exact string passed to updateInfo, and only after the server accepts
         * it.
         */
        public SingleLiveEvent<String> updateInfoEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fourthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fifthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> sixthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> seventhEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> eighthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> ninthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> tenthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> eleventhEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> twelfthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> thirteenthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fourteenthEvent = new SingleLiveEvent<>();
        public SingleLiveEvent<Void> fifteenthEvent = new SingleLiveEvent<>();
        /**
         * Gets an empty string after a successful call and the error text on failure, so an
         * observer tells the two outcomes apart by whether the value is empty.
         */
        public SingleLiveEvent<String> logoutMessageEvent = new SingleLiveEvent<>();
    }

    public UserSetViewModel(@NonNull Application application) {
        super(application);
    }

    //单击事件绑定
    public BindingCommand firstCommand = new BindingCommand<>(new Action() {
        // The commands are field initializers, so they exist before any binding runs. Each one
        // only forwards the click to its event, so renaming or renumbering one side of a pair
        // without the other reroutes the click.
        @Override
        public void call() {
            events.firstEvent.call();
        }
    });

    //事件
    public BindingCommand secondCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.secondEvent.call();
        }
    });

    //事件
    public BindingCommand thirdCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.thirdEvent.call();
        }
    });

    //事件
    public BindingCommand fourthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.fourthEvent.call();
        }
    });

    //事件
    public BindingCommand fifthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.fifthEvent.call();
        }
    });

    //事件
    public BindingCommand sixthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.sixthEvent.call();
        }
    });

    //事件
    public BindingCommand seventhCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.seventhEvent.call();
        }
    });

    //事件
    public BindingCommand eighthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.eighthEvent.call();
        }
    });

    //事件
    public BindingCommand ninthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.ninthEvent.call();
        }
    });

    //事件
    public BindingCommand tenthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.tenthEvent.call();
        }
    });

    //事件
    public BindingCommand eleventhCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.eleventhEvent.call();
        }
    });

    //事件
    public BindingCommand twelfthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.twelfthEvent.call();
        }
    });

    //事件
    public BindingCommand thirteenthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.thirteenthEvent.call();
        }
    });

    //事件
    public BindingCommand fourteenthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.fourteenthEvent.call();
        }
    });

    //事件
    public BindingCommand fifteenthCommand = new BindingCommand<>(new Action() {
        @Override
        public void call() {
            events.fifteenthEvent.call();
        }
    });

    @Override
    public void onMessageEvent(MessageEvent messageEntity) {
        super.onMessageEvent(messageEntity);
        //获取用户数据
        if (ZaiApp.getInstance().getDaoSession() != null) {
            // Matches on the uid from NimAccountStore. greenDAO's unique() yields null when no row
            // matches and throws when several rows share the uid. The query runs for every message
            // once a session exists, even when the result is then discarded.
            UserEntity user = ZaiApp.getInstance().getDaoSession().getUserEntityDao().queryBuilder()
                    .where(
                            UserEntityDao.Properties.Uid.eq(NimAccountStore.getUid())).unique();
            // Only these three codes copy the result into userEntity, and a null result is copied
            // as is. Any other code leaves the bound user unchanged.
            if (messageEntity.code==1||messageEntity.code==2||messageEntity.code==11) {
                userEntity.set(user);
            }
        }
    }

    // Huawei VIP trial (the label shown on Huawei phones to users without a membership)
    public void logout(){
        // Sends the request with the fixed argument "s". On success, the empty string is published
        // to logoutMessageEvent first, and only then is MessageEvent 30 posted on the EventBus for
        // other subscribers.
        ApiClient.apiService.huaweiVipTrial("s")
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        events.logoutMessageEvent.setValue("");
                        EventBus.getDefault().post(new MessageEvent(30));
                    }

                    @Override
                    protected void showError(String error) {
                        // The error text goes into the same event as success rather than into a
                        // toast, so the observer must handle both cases.
                        events.logoutMessageEvent.setValue(error);
                    }

                    @Override
                    protected void hideLoading() {
                        // Both loading hooks drive the shared dialog through the base class's UI
                        // live data. ApiObserver decides when each hook is invoked.
                        getUiChangeLiveData().getDismissDialogEvent().call();
                    }

                    @Override
                    protected void showLoading() {
                        getUiChangeLiveData().getShowDialogEvent().call();
                    }
                });
    }

    //更新用户
    public void updateInfo(String paramsMap){
        // paramsMap is a single String sent unchanged. On success it is echoed to updateInfoEvent.
        // On failure only a toast appears and no event fires, so observers never learn of a failed
        // update except through the toast.
        ApiClient.apiService.updateUserInfo(paramsMap)
                .map(new HttpResultFunction<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<BaseEntity>() {
                    @Override
                    protected void onSuccess(BaseEntity baseEntity) {
                        events.updateInfoEvent.setValue(paramsMap);
                    }

                    @Override
                    protected void showError(String error) {
                        AppContext.showCustomToast(error);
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
