/*
 * Binds a LocationReminderAddViewModel to the add-reminder layout. The name and address of the
 * selected POI fill two text views, and the delete, finish and confirm commands become click
 * actions. The observable selectedPoi field is held in local slot 0 and reports through
 * onFieldChange. It and setViewModel only mark bits in mDirtyFlags and request a rebind, and
 * executeBindings later takes those bits under the lock and redoes only the affected views.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

/**
 * Dirty bits: 0x1 viewModel.selectedPoi, 0x2 the view model, 0x4 full rebind. 0x7 is any of them,
 * and 0x6 excludes a selectedPoi-only change.
 */
public class ActivityLocationReminderAddBindingImpl extends ActivityLocationReminderAddBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // mapView and top carry no expressions but get slots 5 and 6, so the constructor can pass
        // them to the base. Slots run from 0 to 6, which is why mapBindings is told 7.
        sViewsWithIds.put(R.id.mapView, 5);
        sViewsWithIds.put(R.id.top, 6);
    }
    /**
     * The root and four bound children have no public field. They are kept so they can receive
     * text and click commands.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView1;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView4;

    public ActivityLocationReminderAddBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLocationReminderAddBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, for the observed selectedPoi field.
        super(bindingComponent, root, 1
            , (com.amap.api.maps.MapView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.draririo.app.view.TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Full rebind on creation. If no view model is set before the pass runs, both texts are
        // set to null and all three click commands to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 passes both masks, 0x7 and 0x6, so replacing earlier bits loses nothing.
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
        // Accepts only id 7, the id setViewModel announces. Others return false with no change.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.location_reminder.LocationReminderAddViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.location_reminder.LocationReminderAddViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 passes both 0x7 and 0x6, so a new view model rereads the POI and the three
            // commands.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 must match the updateRegistration(0, ...) call in executeBindings. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSelectedPoi((androidx.databinding.ObservableField<com.draririo.app.entity.app.LocationReminderListEntity.PoiBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, the whole-value notice, marks selectedPoi dirty.
     */
    private boolean onChangeViewModelSelectedPoi(androidx.databinding.ObservableField<com.draririo.app.entity.app.LocationReminderListEntity.PoiBean> ViewModelSelectedPoi, int fieldId) {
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
            // Snapshots and clears the flags in one locked step, so a change during this pass
            // leaves bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.location_reminder.LocationReminderAddViewModel viewModel = this.viewModel;
        java.lang.String viewModelSelectedPoiName = null;
        binding.BindingCommand viewModelFinishCommand = null;
        java.lang.String viewModelSelectedPoiAddr = null;
        com.draririo.app.entity.app.LocationReminderListEntity.PoiBean viewModelSelectedPoiGet = null;
        binding.BindingCommand viewModelConfirmCommand = null;
        binding.BindingCommand viewModelDeleteCommand = null;
        androidx.databinding.ObservableField<com.draririo.app.entity.app.LocationReminderListEntity.PoiBean> viewModelSelectedPoi = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // Commands are read only when a bit in 0x6 is set. Example: a selectedPoi change
                // alone gives 0x1, and since 0x1 & 0x6 is 0, the click handlers stay as they are.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    // read viewModel.deleteCommand
                    viewModelDeleteCommand = viewModel.deleteCommand;
                    // read viewModel.confirmCommand
                    viewModelConfirmCommand = viewModel.confirmCommand;
                    // read viewModel.finishCommand
                    viewModelFinishCommand = viewModel.finishCommand;
                }

                if (viewModel != null) {
                    // read viewModel.selectedPoi
                    viewModelSelectedPoi = viewModel.selectedPoi;
                }
                // Re-registers slot 0 on the current selectedPoi field, so a replaced field
                // becomes the one being watched.
                updateRegistration(0, viewModelSelectedPoi);


                if (viewModelSelectedPoi != null) {
                    // read viewModel.selectedPoi.get()
                    viewModelSelectedPoiGet = viewModelSelectedPoi.get();
                }


                // Any step of the chain may be null. No view model, no field or no POI each leave
                // the name and address null.
                if (viewModelSelectedPoiGet != null) {
                    // read viewModel.selectedPoi.get().name
                    viewModelSelectedPoiName = viewModelSelectedPoiGet.getName();
                    // read viewModel.selectedPoi.get().addr
                    viewModelSelectedPoiAddr = viewModelSelectedPoiGet.getAddr();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Any set bit refreshes both texts, and with no POI they are set to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelSelectedPoiName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelSelectedPoiAddr);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // mboundView1 also shows the POI name, and it uses the three-argument onClickCommand
            // with false.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView1, viewModelDeleteCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView3, viewModelFinishCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView4, viewModelConfirmCommand);
        }
    }
    /**
     * Starts with all bits set until invalidateAll sets it to 0x4. It is read and written only
     * under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedPoi
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
