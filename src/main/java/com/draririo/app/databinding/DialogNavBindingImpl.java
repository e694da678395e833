/*
 * Connects a layout made of a LinearLayout and four TypefaceTextViews to a NavigationDialog view
 * model, turning its four click commands into click handlers on those views. The constructor maps
 * the inflated views into a five-slot array, keeps them in fields and calls invalidateAll, so a
 * first pass runs even before any view model is set. setViewModel and invalidateAll record pending
 * work as bits in mDirtyFlags under the object lock and then ask for a rebind. executeBindings
 * later takes and clears those bits and applies all four handlers again. No observable fields are
 * tracked, so only a new view model or a full invalidate changes the bindings.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.view.TypefaceTextView;

public class DialogNavBindingImpl extends DialogNavBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings fills every slot from tagged
        // views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TypefaceTextView mboundView1;
    @NonNull
    private final TypefaceTextView mboundView2;
    @NonNull
    private final TypefaceTextView mboundView3;
    @NonNull
    private final TypefaceTextView mboundView4;

    public DialogNavBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the array: slot 0 is the root LinearLayout and slots 1 to 4 are the
        // text views, in the order the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed up means no observable local fields, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tag is reset once mapBindings has used it to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the bits rather than OR-ing them, so a pending 0x1 is dropped. The
                // pass still reads the current view model because executeBindings tests the mask
                // 0x3, and 0x2 & 0x3 is nonzero.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings clears the bits; after setViewModel the
            // value is at least 0x1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this binding accepts. A value of the wrong type throws
        // ClassCastException at the cast, and any other id changes nothing and returns false.
        if (1 == variableId) {
            setViewModel((com.draririo.app.ui.main.dialog.NavigationDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.ui.main.dialog.NavigationDialog ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 from invalidateAll, so one pass serves both requests.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen under the lock, so a setViewModel that runs during this
            // pass sets new bits and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        binding.BindingCommand gaodeClick = null;
        binding.BindingCommand baiduClick = null;
        com.draririo.app.ui.main.dialog.NavigationDialog viewModel = this.viewModel;
        binding.BindingCommand cancelClick = null;
        binding.BindingCommand tencentClick = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // If there is no view model, all four commands stay null and those nulls are still
                // passed to the adapter calls below.
                if (viewModel != null) {
                    // read viewModel.tencentClick
                    tencentClick = viewModel.tencentClick;
                    // read viewModel.gaodeClick
                    gaodeClick = viewModel.gaodeClick;
                    // read viewModel.baiduClick
                    baiduClick = viewModel.baiduClick;
                    // read viewModel.cancelClick
                    cancelClick = viewModel.cancelClick;
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Views 1 to 3 go through onClickCommand with false as the third argument, while view
            // 4 goes through the two-argument onClick.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView1, gaodeClick, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView2, baiduClick, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.mboundView3, tencentClick, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClick(this.mboundView4, cancelClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
