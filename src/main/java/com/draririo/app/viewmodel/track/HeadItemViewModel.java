/*
 * Header list item that holds the user info from a track load in an observable field for its
 * layout; TrackViewModel adds it at the top unless the list already starts with one.
 */
package com.draririo.app.viewmodel.track;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseItemViewModel2;
import com.draririo.app.entity.app.TrackList;

public class HeadItemViewModel extends BaseItemViewModel2<TrackViewModel> {

    public ObservableField<TrackList.UserInfoBean> userInfo = new ObservableField<>();

    public HeadItemViewModel(@NonNull TrackViewModel viewModel, TrackList.UserInfoBean info) {
        super(viewModel);
        this.userInfo.set(info);
    }

}
