package com.draririo.app.base;

import androidx.annotation.NonNull;

import unnamed.TaggedViewModel;

/**
 * A list item's view model for lists that mix several item layouts: its tag is the item type that
 * picks the layout.
 */
public class BaseItemViewModel2<VM extends BaseViewModel> extends TaggedViewModel<VM> {

    public BaseItemViewModel2(@NonNull VM viewModel) {
        super(viewModel);
    }

    public Object getItemType() {
        return getTag();
    }

    public void setItemType(Object itemType) {
        setTag(itemType);
    }
}
