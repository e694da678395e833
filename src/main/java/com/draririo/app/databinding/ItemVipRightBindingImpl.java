/*
 * Binds a VipRightItem into a card row by following the item's entity observable. It copies the
 * entity's icon resource, title and description into an ImageView and two text views, and sizes
 * the inner LinearLayout from the static VipRightItem.getItemWidth(). Changes set bits in
 * mDirtyFlags under the object lock (0x1 for entity, 0x2 for the view model, 0x4 for a full
 * refresh) and request a rebind. executeBindings takes and clears those bits and writes the views:
 * the width only on a full refresh, and the entity fields on any dirty bit.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemVipRightBindingImpl extends ItemVipRightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id or included, so all five slots are filled from the layout's
        // binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView3;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView4;

    public ItemVipRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemVipRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, is used for viewModel.entity.
        super(bindingComponent, root, 1);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.draririo.app.view.TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first pass is a full refresh, so the width is set even before a view model exists,
        // with resId 0 and a null title and description.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets rather than ORs 0x4, the only bit that leads to setWidth.
                mDirtyFlags = 0x4L;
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
        // 7 is the viewModel variable id; any other id returns false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.VipRightItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.VipRightItem ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read entity from the new item but does not reapply the
            // width.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEntity((androidx.databinding.ObservableField<com.draririo.app.entity.app.VipRightEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEntity(androidx.databinding.ObservableField<com.draririo.app.entity.app.VipRightEntity> ViewModelEntity, int fieldId) {
        // Only fieldId 0 marks entity dirty, and a true result reports that a rebind is needed;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Swapping the bits out under the lock keeps any change made during this pass for a
            // later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelEntityDesc = null;
        com.draririo.app.entity.app.VipRightEntity viewModelEntityGet = null;
        androidx.databinding.ObservableField<com.draririo.app.entity.app.VipRightEntity> viewModelEntity = null;
        java.lang.String viewModelEntityTitle = null;
        com.draririo.app.viewmodel.set.VipRightItem viewModel = mViewModel;
        int viewModelEntityResId = 0;

        // 0x7 covers every defined bit, so any pending change reloads all three entity values.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.entity;
                }
                // Registers slot 0 on the current entity field, or drops the listener when there
                // is no view model.
                updateRegistration(0, viewModelEntity);


                if (viewModelEntity != null) {
                    // read viewModel.entity.get()
                    viewModelEntityGet = viewModelEntity.get();
                }


                // A null entity leaves the title and description null and resId 0, and those
                // values are still written to the views.
                if (viewModelEntityGet != null) {
                    // read viewModel.entity.get().getDesc()
                    viewModelEntityDesc = viewModelEntityGet.getDesc();
                    // read viewModel.entity.get().getTitle()
                    viewModelEntityTitle = viewModelEntityGet.getTitle();
                    // read viewModel.entity.get().getResId()
                    viewModelEntityResId = viewModelEntityGet.getResId();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // A view model or entity change alone does not resize the row; only invalidateAll
            // does.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setWidth(this.mboundView1, com.draririo.app.viewmodel.set.VipRightItem.getItemWidth());
        }
        if ((dirtyFlags & 0x7L) != 0) {

            image.ImageBindingAdapter.setImageRes(this.mboundView2, viewModelEntityResId, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelEntityTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelEntityDesc);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.entity
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
