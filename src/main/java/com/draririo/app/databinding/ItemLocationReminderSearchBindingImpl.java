/*
 * Binds one location-search result row to a LocationReminderSearchItemViewModel, watching its poi
 * field and its index field. Each source sets its own bit in mDirtyFlags: poi sets bit 0, index
 * sets bit 1, a new view model sets bit 2, and a full rebind sets bit 3. executeBindings derives
 * the title, the snippet and the snippet's visibility from the PoiItem and the index. Index 1
 * switches the row to a building form, with a prefixed title and a fixed tip as the snippet. The
 * select command is bound to both the row and the icon view.
 */
package com.draririo.app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amap.api.services.core.PoiItem;
import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.location_reminder.LocationReminderSearchItemViewModel;

import binding.BindingCommand;

public class ItemLocationReminderSearchBindingImpl extends ItemLocationReminderSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id left has no expression and fills slot 4, which becomes leftImage in the
        // superclass.
        sViewsWithIds.put(R.id.left, 4);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TypefaceTextView mboundView2;
    @NonNull
    private final TypefaceTextView mboundView3;

    public ItemLocationReminderSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLocationReminderSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: poi as id 0 and index as id 1.
        super(bindingComponent, root, 2
            , (RCImageView) bindings[4]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 3 (0x8) is the full-rebind bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((LocationReminderSearchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocationReminderSearchItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 2 marks a new view model, which also refreshes the click bindings, since those
            // are guarded by 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPoiChange((ObservableField<PoiItem>) object, fieldId);
            case 1 :
                // Local field 1 is the index registration; a whole-value change sets bit 1.
                return onIndexChange((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onPoiChange(ObservableField<PoiItem> Poi, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onIndexChange(ObservableInt Index, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationReminderSearchItemViewModel viewModel = mViewModel;
        boolean snippetHidden = true;
        String viewModelTitle = null;
        PoiItem poiGet;
        int indexGet;
        String snippet;
        boolean isBuilding;
        boolean snippetEmpty;
        BindingCommand viewModelSelectCommand;

        // Any of the four source bits refreshes the text and visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            ObservableField<PoiItem> poi;
            ObservableInt index;
            if (viewModel != null) {
                poi = viewModel.poi;
                index = viewModel.index;
            }
            else {
                poi = null;
                index = null;
            }
            // The registration order fixes the ids that onFieldChange dispatches on.
            updateRegistration(0, poi);
            updateRegistration(1, index);

            if (poi != null) {
                poiGet = poi.get();
            }
            else {
                poiGet = null;
            }
            if (index != null) {
                indexGet = index.get();
            }
            else {
                indexGet = 0;
            }
            if (poiGet != null) {
                snippet = poiGet.getSnippet();
            }
            else {
                snippet = null;
            }
            // Index 1 selects the building form; any other value, including 0 when index is null,
            // gives the plain form.
            isBuilding = indexGet == 1;
        if((dirtyFlags & 0xfL) != 0) {
            if(isBuilding) {
                    // 0x80 requests the prefixed building title and 0x40 the plain title, so only
                    // one title string is built.
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
            }
        }
            snippetEmpty = TextUtils.isEmpty(snippet);
        if((dirtyFlags & 0xfL) != 0) {
            if(snippetEmpty) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
            // The select command is read only on a new view model or a full rebind, not on a poi
            // or index change.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelSelectCommand = viewModel.selectCommand;
            }
            else {
                viewModelSelectCommand = null;
            }
        }
        else {
            snippetEmpty = false;
            indexGet = 0;
            isBuilding = false;
            viewModelSelectCommand = null;
            poiGet = null;
            snippet = null;
        }
        if ((dirtyFlags & 0xfL) != 0) {
            if (isBuilding) {
                // In the building form the PoiItem snippet is replaced by a fixed string resource,
                // whatever the snippet held.
                snippet = mboundView3.getResources().getString(R.string.location_reminder_search_build_tip);
            }
        }
        else {
            snippet = null;
        }
        String poiGetTitle;
        String buildingTitle;
        // Either title bit causes the PoiItem title to be fetched, because both forms use it.
        if ((dirtyFlags & 0xc0L) != 0) {
            if (poiGet != null) {
                poiGetTitle = poiGet.getTitle();
            }
            else {
                poiGetTitle = null;
            }
            // The building title is the location_reminder_search_build string followed by the
            // PoiItem title.
            buildingTitle = (dirtyFlags & 0x80L) != 0 ? mboundView2.getResources().getString(R.string.location_reminder_search_build) + poiGetTitle : null;
        }
        else {
            poiGetTitle = null;
            buildingTitle = null;
        }
        // The snippet is hidden only when it was empty and the index is not 1. Example: index 0
        // with an empty snippet gives GONE, while index 1 gives VISIBLE with the tip text.
        if ((dirtyFlags & 0x800L) == 0 || indexGet == 1) {
            snippetHidden = false;
        }
        int snippetVisibility;
        if ((dirtyFlags & 0xfL) != 0) {
            viewModelTitle = isBuilding ? buildingTitle : poiGetTitle;
            if (!snippetEmpty) {
                snippetHidden = false;
            }
            if (snippetHidden) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            snippetVisibility = snippetHidden ? View.GONE : View.VISIBLE;
        }
        else {
            snippetVisibility = 0;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Tapping the row and tapping the icon view both run the same select command.
            ViewBindingAdapter.onClickCommand(this.mboundView0, viewModelSelectCommand, false);
            ViewBindingAdapter.bindCommand(this.iconView, viewModelSelectCommand);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // Title, snippet text and snippet visibility are written together on any source
            // change.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
            TextViewBindingAdapter.setText(this.mboundView3, snippet);
            this.mboundView3.setVisibility(snippetVisibility);
        }
    }
    // dirty flag: bit 0 viewModel.poi, bit 1 viewModel.index, bit 2 viewModel, bit 3 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
