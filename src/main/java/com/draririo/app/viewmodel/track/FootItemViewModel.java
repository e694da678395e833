/*
 * Footer item with no data; TrackViewModel appends it when a load returns no sections.
 */
package com.draririo.app.viewmodel.track;

import androidx.annotation.NonNull;

import com.draririo.app.base.BaseItemViewModel2;

public class FootItemViewModel extends BaseItemViewModel2<TrackViewModel> {

    public FootItemViewModel(@NonNull TrackViewModel viewModel) {
        super(viewModel);
    }
}
