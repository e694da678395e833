/*
 * Binds a ShareLocateViewModel to the activity_share_locate views and tracks pending work in a bit
 * mask. setViewModel sets bit 1 and invalidateAll sets bit 2. executeBindings takes and clears the
 * mask under the instance lock before it reads the model. Construction locates the views through
 * mapBindings, clears their tags and calls invalidateAll, so a first pass runs even with no model
 * set.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.draririo.app.R;
import com.draririo.app.view.SwitchButton;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.ShareLocateViewModel;

import unnamed.BindingAdapters;
import binding.BindingCommand;

/**
 * Only closeCommand is bound, to the image. The switch and the title are located, but no expression
 * is applied to them.
 */
public class ActivityShareLocateBindingImpl extends ActivityShareLocateBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills: top goes to slot 2 and
     * switch_btn to slot 3, while slot 0 is the root and slot 1 the image.
     */
    @Nullable
    public static final SparseIntArray sparseIntArray = new SparseIntArray();

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Starts at -1, with all bits set, so anything that asks for pending bindings before the
     * constructor finishes sees true.
     */
    public long dirtyFlags = -1;

    static {
        sparseIntArray.put(R.id.top, 2);
        sparseIntArray.put(R.id.switch_btn, 3);
    }

    public ActivityShareLocateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 4 is the slot count: root, image, top and switch_btn.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, sparseIntArray));
    }

    public ActivityShareLocateBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Zero observable slots. closeCommand is read as a plain field, so replacing it takes
        // effect only after setViewModel or invalidateAll.
        super(bindingComponent, view, 0, (ImageView) objects[1], (SwitchButton) objects[3], (TypefaceTextView) objects[2]);
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) objects[0];
        // Clears the tag mapBindings used to find each view, leaving the tag free for other use.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, dropping a pending bit 1; bit 2 on its own still falls
            // inside the 3 mask, so the next pass rebinds anyway.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 7 is accepted; any other id returns false and leaves the model
        // untouched.
        if (7 != variableId) {
            return false;
        }
        setViewModel((ShareLocateViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable ShareLocateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // ORed so that a pending invalidateAll bit survives: right after construction the mask
            // becomes 2 | 1 = 3.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The local field count is 0, so no observable is registered and none can report a change.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing inside the lock means a setViewModel that lands during this pass
            // sets its bit again and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ShareLocateViewModel viewModel = this.viewModel;
        long changed = dirtyFlags & 3L;
        // Example: after a pass has cleared the mask, setViewModel(m) makes it 1, changed is 1,
        // and m.closeCommand goes to the image; with a null model the image gets null.
        BindingCommand bindingCommand = changed != 0 && viewModel != null ? viewModel.closeCommand : null;
        if (changed != 0) {
            BindingAdapters.bindCommand(this.imageView, bindingCommand);
        }
    }
}
