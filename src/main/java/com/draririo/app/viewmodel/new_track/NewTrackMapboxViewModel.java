/*
 * Extends NewTrackViewModel without changes; the constructor just forwards the Application.
 */
package com.draririo.app.viewmodel.new_track;

import android.app.Application;

import androidx.annotation.NonNull;

public class NewTrackMapboxViewModel extends NewTrackViewModel {

    public NewTrackMapboxViewModel(@NonNull Application application) {
        super(application);
    }
}
