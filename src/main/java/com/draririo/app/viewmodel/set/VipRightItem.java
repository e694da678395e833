package com.draririo.app.viewmodel.set;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.draririo.app.base.BaseItemViewModel2;
import com.draririo.app.base.BaseViewModel;
import com.draririo.app.entity.app.VipRightEntity;
import com.draririo.app.util.UiUtils;

/**
 * Row model for one static membership benefit, shown in a horizontal list. It has no commands and
 * only holds the entity.
 */
public class VipRightItem extends BaseItemViewModel2<BaseViewModel> {

    public ObservableField<VipRightEntity> entity = new ObservableField<>();

    public VipRightItem(@NonNull BaseViewModel viewModel, VipRightEntity data) {
        super(viewModel);

        entity.set(data);
    }

    public static int getItemWidth() {
        // Leaves 43dp on each side of the screen. For example, if the screen is 1080px wide and
        // dpToPx returns 129, the width is 1080 - 258 = 822px.
        return UiUtils.getScreenWidth() - UiUtils.dpToPx(43.0F) * 2;
    }
}
