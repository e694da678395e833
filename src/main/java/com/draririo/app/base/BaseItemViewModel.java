package com.draririo.app.base;

import androidx.annotation.NonNull;

/**
 * A list item's view model; it keeps the screen's view model it belongs to.
 */
public class BaseItemViewModel<VM extends BaseViewModel> {
    public VM viewModel;

    public BaseItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
