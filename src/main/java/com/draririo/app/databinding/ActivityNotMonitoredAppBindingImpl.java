/*
 * Attaches four click commands from a NotMonitoredAppViewModel to four views of one layout. The
 * constructor has mapBindings fill a nine-slot view array, passes six views to the superclass,
 * keeps three and marks everything dirty. setViewModel then raises a dirty bit and requests a
 * rebind, and executeBindings takes and clears the bits and re-attaches the commands. Every method
 * that reads or writes mDirtyFlags does so inside synchronized(this).
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingCommand;
import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.viewmodel.login.NotMonitoredAppViewModel;

public class ActivityNotMonitoredAppBindingImpl extends ActivityNotMonitoredAppBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag. title, desc, container and
        // playview go into slots 5 to 8, after the tagged views in slots 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.playview, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ActivityNotMonitoredAppBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNotMonitoredAppBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must follow the superclass constructor. Slots 1, 7, 6, 8, 3 and 5 are
        // passed up, while slots 0, 2 and 4 are kept as fields below.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * This replaces the flags instead of ORing into them, leaving only bit 1. executeBindings
     * tests the mask 0x3, so this bit alone re-attaches every command.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * Only id 7 is accepted. A non-null value of another type fails the cast with
     * ClassCastException, and any other id returns false without changing state.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((NotMonitoredAppViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is stored before bit 0 is raised, so the scheduled pass reads the new value. A
     * null model is accepted, and the next pass then hands null commands to the adapter.
     */
    @Override
    public void setViewModel(@Nullable NotMonitoredAppViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and then zeroing the flags inside the lock means a change that arrives mid-pass
        // starts a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.draririo.app.viewmodel.login.NotMonitoredAppViewModel viewModel = this.mViewModel;
        BindingCommand viewModelFourthCommand = null;
        BindingCommand viewModelSecondCommand = null;
        BindingCommand viewModelThirdCommand = null;
        BindingCommand viewModelFirstCommand = null;
        // For example, setViewModel right after construction leaves 0x2 | 0x1 = 0x3. Since 0x3 &
        // 0x3 is nonzero, all four commands are attached; with flags at 0 this block is skipped.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    viewModelThirdCommand = viewModel.thirdCommand;
                    viewModelFourthCommand = viewModel.fourthCommand;
                    viewModelFirstCommand = viewModel.firstCommand;
                    viewModelSecondCommand = viewModel.secondCommand;
                }

                ViewBindingAdapter.onClickCommand(this.imageView, viewModelFourthCommand);
                ViewBindingAdapter.onClickCommand(this.mboundView2, viewModelSecondCommand);
                ViewBindingAdapter.onClickCommand(this.mboundView4, viewModelThirdCommand);
                ViewBindingAdapter.onClickCommand(this.actionText, viewModelFirstCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
