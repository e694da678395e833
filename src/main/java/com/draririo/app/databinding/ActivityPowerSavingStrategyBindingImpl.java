/*
 * Hooks four clickable views of the power-saving-strategy screen to the four BindingCommand fields
 * of a PowerSavingStrategyViewModel. Construction maps 9 views, strips their binding tags and
 * queues an initial bind. Both setViewModel and invalidateAll mark dirty bits under a lock before
 * requesting a rebind. executeBindings clears those bits and gives each view its command through
 * ViewBindingAdapter.onClickCommand.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityPowerSavingStrategyBindingImpl extends ActivityPowerSavingStrategyBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 5 to 8 (title, desc, container and player) are resolved by id. The tagged views in
     * slots 0 to 4 are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.playview, 8);
    }
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * firstIcon (slot 2) is not exposed by the abstract binding. It is kept here so that it can
     * receive a click command.
     */
    @NonNull
    private final android.widget.ImageView firstIcon;
    /**
     * secondIcon (slot 4) is also kept here only for its click command.
     */
    @NonNull
    private final android.widget.ImageView secondIcon;

    /**
     * Nine slots cover indices 0 to 8. The highest index is the player view at 8.
     */
    public ActivityPowerSavingStrategyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * Slot to field mapping: backView 1, container 7, descView 6, playerView 8, tipView 3 and
     * titleView 5. A view of a different class in any slot makes its cast fail.
     */
    private ActivityPowerSavingStrategyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[7]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[8]
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        // Clears the binding tags on the five tagged views, which are slots 0 to 4.
        this.backView.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstIcon = (android.widget.ImageView) bindings[2];
        this.firstIcon.setTag(null);
        this.secondIcon = (android.widget.ImageView) bindings[4];
        this.secondIcon.setTag(null);
        this.tipView.setTag(null);
        setRootTag(root);
        // Schedules the first bind even though no model has been set yet.
        invalidateAll();
    }

    /**
     * Sets the dirty bits to flag 1 alone (0x2), which the 0x3 mask in executeBindings treats as
     * work to do.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true while any dirty bit is set. This starts out true because the field is
     * initialized to all ones.
     */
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
     * Handles id 7 only, and any other id returns false. Id 7 with an object that is not a
     * PowerSavingStrategyViewModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding variable id of the view model
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.PowerSavingStrategyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks flag 0 and notifies observers of property 7. Nothing reaches the views until the
     * requested rebind runs executeBindings.
     */
    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.PowerSavingStrategyViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    /**
     * No observable fields are registered, so field changes never dirty this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under one lock means updates that arrive during the pass
        // schedule a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.login.PowerSavingStrategyViewModel viewModel = this.viewModel;
        binding.BindingCommand viewModelThirdCommandOnCreate = null;
        binding.BindingCommand viewModelFourthCommandOnCreate = null;
        binding.BindingCommand viewModelFirstCommandOnCreate = null;
        binding.BindingCommand viewModelSecondCommandOnCreate = null;

        // Example: after setViewModel alone, 0x1 & 0x3 = 1, so the four commands are read again.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the model is null, the four locals stay null and the views receive null
                // commands.
                if (viewModel != null) {
                    // read viewModel.thirdCommand
                    viewModelThirdCommandOnCreate = viewModel.thirdCommand;
                    // read viewModel.fourthCommand
                    viewModelFourthCommandOnCreate = viewModel.fourthCommand;
                    // read viewModel.firstCommand
                    viewModelFirstCommandOnCreate = viewModel.firstCommand;
                    // read viewModel.secondCommand
                    viewModelSecondCommandOnCreate = viewModel.secondCommand;
                }
        }
        // The views are not matched to the commands in numeric order: backView gets fourthCommand,
        // firstIcon gets secondCommand, secondIcon gets thirdCommand, and tipView gets
        // firstCommand.
        if ((dirtyFlags & 0x3L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.backView, viewModelFourthCommandOnCreate);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.firstIcon, viewModelSecondCommandOnCreate);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.secondIcon, viewModelThirdCommandOnCreate);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.tipView, viewModelFirstCommandOnCreate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
