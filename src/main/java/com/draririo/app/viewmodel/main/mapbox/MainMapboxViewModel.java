/*
 * A MainViewModel subclass with no state or behavior of its own; it only passes the Application
 * up.
 */
package com.draririo.app.viewmodel.main.mapbox;

import android.app.Application;

import androidx.annotation.NonNull;

import com.draririo.app.viewmodel.main.MainViewModel;

public class MainMapboxViewModel extends MainViewModel {

    public MainMapboxViewModel(@NonNull Application application) {
        super(application);
    }
}
