/*
 * Adds nothing to MainViewModel; its constructor only hands the Application to the parent.
 */
package com.draririo.app.viewmodel.main.huawei;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.viewmodel.main.MainViewModel;

public class MainHuaweiViewModel extends MainViewModel {

    public MainHuaweiViewModel(@NonNull Application application) {
        super(application);
    }
}
