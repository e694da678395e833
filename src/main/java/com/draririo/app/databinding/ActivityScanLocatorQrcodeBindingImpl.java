/*
 * Binds the QR scan screen to a ScanLocatorQrcodeViewModel: the text view gets closeCommand and
 * the image gets scanSuccessCommand. No observable fields are watched, since the local field count
 * is 0 and onFieldChange always returns false. Views are therefore rebound only when the view
 * model is set or invalidateAll runs. Each of these sets a bit in mDirtyFlags, and executeBindings
 * consumes those bits.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class ActivityScanLocatorQrcodeBindingImpl extends ActivityScanLocatorQrcodeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The scanner view has an id but no binding tag, so it reaches slot 3 through this map.
        sViewsWithIds.put(R.id.zxingview, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;

    public ActivityScanLocatorQrcodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, text view, image and scanner view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityScanLocatorQrcodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange has nothing to route.
        super(bindingComponent, root, 0
            , (cn.bingoogolapple.qrcode.zxing.ZXingView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone still matches the 0x3 mask in executeBindings, so both commands
                // are rebound.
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
        // Only variable id 7 is accepted; any other id returns false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.locator.ScanLocatorQrcodeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.locator.ScanLocatorQrcodeViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as replaced; it is then reread on the next
            // executeBindings pass.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a change during the pass triggers
            // another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.locator.ScanLocatorQrcodeViewModel viewModel = this.viewModel;
        binding.BindingCommand viewModelScanSuccessCommand = null;
        binding.BindingCommand viewModelCloseCommand = null;

        // Mask 0x3 is view model (0x1) or invalidateAll (0x2); either bit leads to the same
        // rereads.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.scanSuccessCommand
                    viewModelScanSuccessCommand = viewModel.scanSuccessCommand;
                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.closeCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // closeCommand goes to mboundView1 and scanSuccessCommand to mboundView2. With a null
            // view model, both are bound as null.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView1, viewModelCloseCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.mboundView2, viewModelScanSuccessCommand);
        }
    }
    /**
     * Starts with all bits set, so bindings count as pending until the constructor's invalidateAll
     * sets the value to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
