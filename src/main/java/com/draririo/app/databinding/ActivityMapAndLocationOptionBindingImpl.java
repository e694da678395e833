/*
 * Concrete binding for activity_map_and_location_option whose single job is to attach the view
 * model's closeCommand to the icon view as its click handler. The constructor resolves 11 slots,
 * passes nine of them to the parent, keeps the slot-0 FrameLayout and the icon privately, and then
 * calls invalidateAll. Dirty bit 0x1 tracks the view model and 0x2 a full refresh. setViewModel
 * and invalidateAll set these bits under synchronized(this), and executeBindings reads and clears
 * the mask before applying the command again.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityMapAndLocationOptionBindingImpl extends ActivityMapAndLocationOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings gets null for includes.
        sIncludes = null;
        // Slots 2 to 10 come from ids. Slots 0 and 1 have no id entry and end up in the two
        // private fields below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.buttonGroup_map, 3);
        sViewsWithIds.put(R.id.map_selected_desc, 4);
        sViewsWithIds.put(R.id.map_normal_option, 5);
        sViewsWithIds.put(R.id.map_sate_option, 6);
        sViewsWithIds.put(R.id.buttonGroup_notification, 7);
        sViewsWithIds.put(R.id.notification_mode_desc, 8);
        sViewsWithIds.put(R.id.switch_btn_battery_save_mode, 9);
        sViewsWithIds.put(R.id.switch_btn, 10);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;

    public ActivityMapAndLocationOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityMapAndLocationOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false. switch_btn
        // (slot 10) becomes switchButton and switch_btn_battery_save_mode (slot 9) becomes
        // batterySaveSwitch.
        super(bindingComponent, root, 0
            , (com.addisonelliott.segmentedbutton.SegmentedButtonGroup) bindings[3]
            , (com.addisonelliott.segmentedbutton.SegmentedButtonGroup) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (com.draririo.app.view.SwitchButton) bindings[10]
            , (com.draririo.app.view.SwitchButton) bindings[9]
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mask with 0x2, which passes the 0x3 test, so the first
        // pass attaches closeCommand.
        invalidateAll();
    }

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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is routed to setViewModel; other ids change nothing and return false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.MapAndLocationOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.MapAndLocationOptionViewModel ViewModel) {
        // Views update later: the 0x1 bit set here makes the next executeBindings read
        // closeCommand again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Nothing is observed field by field here, so this path never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing together under the lock keeps any bit set by a concurrent
            // setter for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.set.MapAndLocationOptionViewModel viewModel = this.viewModel;
        binding.BindingCommand closeCommand = null;

        // 0x3 covers both the view-model bit and the full-refresh bit. With a null view model,
        // closeCommand stays null and is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.closeCommand
                    closeCommand = viewModel.closeCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.iconView, closeCommand);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
