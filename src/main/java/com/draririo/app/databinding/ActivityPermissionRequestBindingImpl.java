/*
 * Wires the permission-request layout to a PermissionRequestViewModel by making the model's
 * firstCommand and secondCommand the click handlers of labelText1 and titleText. The public
 * constructor collects 24 views through mapBindings, passes them to the superclass, and then calls
 * invalidateAll so that a first bind is queued. Both setViewModel and invalidateAll set bits in
 * mDirtyFlags under a lock and then request a rebind. executeBindings later takes those bits,
 * clears them, and pushes the two commands to their views. The other views are only exposed as
 * fields and receive no bound values.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityPermissionRequestBindingImpl extends ActivityPermissionRequestBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each layout id to its slot in the bindings array and covers slots 3 to 23. Slots 0, 1
     * and 2 (the root and the two click-bound views) are not in this table and are found by their
     * binding tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_location_permission, 3);
        sViewsWithIds.put(R.id.iv_location, 4);
        sViewsWithIds.put(R.id.tv_location_tip1, 5);
        sViewsWithIds.put(R.id.tv_location_tip2, 6);
        sViewsWithIds.put(R.id.iv_location_checked, 7);
        sViewsWithIds.put(R.id.v_phone_permission, 8);
        sViewsWithIds.put(R.id.iv_phone, 9);
        sViewsWithIds.put(R.id.tv_phone_tip1, 10);
        sViewsWithIds.put(R.id.tv_phone_tip2, 11);
        sViewsWithIds.put(R.id.iv_phone_checked, 12);
        sViewsWithIds.put(R.id.v_file_permission, 13);
        sViewsWithIds.put(R.id.iv_file, 14);
        sViewsWithIds.put(R.id.tv_file_tip1, 15);
        sViewsWithIds.put(R.id.tv_file_tip2, 16);
        sViewsWithIds.put(R.id.iv_file_checked, 17);
        sViewsWithIds.put(R.id.v_notice_permission, 18);
        sViewsWithIds.put(R.id.iv_notice, 19);
        sViewsWithIds.put(R.id.tv_notice_tip1, 20);
        sViewsWithIds.put(R.id.tv_notice_tip2, 21);
        sViewsWithIds.put(R.id.iv_notice_checked, 22);
        sViewsWithIds.put(R.id.bottom, 23);
    }
    /**
     * The root FrameLayout from slot 0, kept so that its binding tag can be cleared in the
     * constructor.
     */
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * The slot count is 24, one past the highest index 23 used in the id table, so every index the
     * private constructor reads lies inside the array.
     */
    public ActivityPermissionRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the view type the superclass constructor expects, in that constructor's
     * parameter order. If the layout has a view of a different class in that slot, the cast throws
     * ClassCastException.
     */
    private ActivityPermissionRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[23]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[15]
            , (com.draririo.app.view.TypefaceTextView) bindings[16]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            , (com.draririo.app.view.TypefaceTextView) bindings[6]
            , (com.draririo.app.view.TypefaceTextView) bindings[20]
            , (com.draririo.app.view.TypefaceTextView) bindings[21]
            , (com.draririo.app.view.TypefaceTextView) bindings[10]
            , (com.draririo.app.view.TypefaceTextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clears the binding tags left on the tagged views (slots 0, 1 and 2) by the layout.
        this.labelText1.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        // Attaches this binding to the root view so that lookups from that view return it.
        setRootTag(root);
        // Queues a first executeBindings pass even before any view model has been set.
        invalidateAll();
    }

    /**
     * Replaces every dirty bit with flag 1 (0x2). executeBindings tests the mask 0x3, so a full
     * invalidation rebinds the same views that a view-model change does.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is still set. Because the field initializer sets all 64
     * bits, this is true from construction until the first executeBindings pass.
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
     * Only variable id 7 is handled. Any other id returns false and leaves the state unchanged.
     * Passing id 7 with an object that is not a PermissionRequestViewModel throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 7 is the binding variable id of the view model
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.PermissionRequestViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model (null is allowed), sets flag 0 and notifies observers of property 7. It
     * then requests a rebind, so the views are updated later in executeBindings rather than here.
     */
    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.PermissionRequestViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }


    /**
     * No observable fields are tracked (the local field count is 0), so a field change never marks
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a setViewModel that arrives during
            // this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.PermissionRequestViewModel viewModel = this.mViewModel;
        binding.BindingCommand viewModelSecondCommandOnCreate = null;
        binding.BindingCommand viewModelFirstCommandOnCreate = null;

        // Example: after setViewModel alone, dirtyFlags is 0x1 and 0x1 & 0x3 = 1, so the commands
        // are read. After invalidateAll it is 0x2, and 0x2 & 0x3 = 2, which is also nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model, both commands stay null, and null is what gets passed to
                // onClickCommand below.
                if (viewModel != null) {
                    // read viewModel.secondCommand
                    viewModelSecondCommandOnCreate = viewModel.secondCommand;
                    // read viewModel.firstCommand
                    viewModelFirstCommandOnCreate = viewModel.firstCommand;
                }
        }
        // This test repeats the mask above, so the views are reassigned on exactly the passes in
        // which the commands were reread.
        if ((dirtyFlags & 0x3L) != 0) {

            // labelText1 (the negative button) takes firstCommand and titleText (the positive button) takes secondCommand.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.labelText1, viewModelFirstCommandOnCreate);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.titleText, viewModelSecondCommandOnCreate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
