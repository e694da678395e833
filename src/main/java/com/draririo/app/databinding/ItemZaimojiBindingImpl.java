package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds a ZaimojiItemViewModel to a FrameLayout that holds one ImageView. The dirty bits are 0x1
 * when the emoji field changes, 0x2 when the view model is replaced, and 0x4 on a full
 * invalidate.
 */
public class ItemZaimojiBindingImpl extends ItemZaimojiBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ItemZaimojiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are tracked. Slot 0 is the root FrameLayout and slot 1 is the ImageView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemZaimojiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, index 0, and it follows viewModel.emoji.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs after the views are assigned, so the first pass has its targets. It also
        // replaces the all-ones initial flag value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only variable id 7 is accepted. Any other id returns false and leaves the view model
        // unchanged.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.main.ZaimojiItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.main.ZaimojiItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onEmojiChanged((androidx.databinding.ObservableField<com.draririo.app.entity.app.ZaimojiEntity>) object, fieldId);
        }
        return false;
    }
    private boolean onEmojiChanged(androidx.databinding.ObservableField<com.draririo.app.entity.app.ZaimojiEntity> Entity, int fieldId) {
        // Only fieldId 0 marks the emoji dirty. Other ids return false and cause no rebind.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared under the lock. A change that arrives during this pass sets
        // new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.main.ZaimojiItemViewModel viewModel = mViewModel;
        boolean viewModelEmojiDisable = false;
        com.draririo.app.entity.app.ZaimojiEntity viewModelEmojiValue = null;
        binding.BindingCommand viewModelClickCommand = null;
        int viewModelEmojiResId = 0;
        int viewModelEmojiDisableResId = 0;
        androidx.databinding.ObservableField<com.draririo.app.entity.app.ZaimojiEntity> viewModelEmoji = null;

        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.emoji
                    viewModelEmoji = viewModel.emoji;
                }
                // Slot 0 is re-pointed at the current emoji field, so the field of a replaced
                // view model no longer marks this binding dirty.
                updateRegistration(0, viewModelEmoji);


                if (viewModelEmoji != null) {
                    // read viewModel.emoji.get()
                    viewModelEmojiValue = viewModelEmoji.get();
                }
                // With no emoji value, both resource ids stay 0, and 0 is what reaches
                // setImageResource.
                if (viewModelEmojiValue != null) {
                    // read viewModel.emoji.get().disable
                    viewModelEmojiDisable = viewModelEmojiValue.isDisable();
                    if (viewModelEmojiDisable) {
                        // read viewModel.emoji.get().disableResId
                        viewModelEmojiDisableResId = viewModelEmojiValue.getDisableResId();
                    } else {
                        // read viewModel.emoji.get().resId
                        viewModelEmojiResId = viewModelEmojiValue.getResId();
                    }
                }
        }
        // The click command is rebound only on 0x2 or 0x4. An emoji-only change (0x1) updates the
        // image and skips this block.
        if ((dirtyFlags & 0x6L) != 0) {



                if (viewModel != null) {
                    // read viewModel.clickCommand
                    viewModelClickCommand = viewModel.clickCommand;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onItemClickCommand(this.mboundView1, viewModelClickCommand);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // A disabled emoji shows disableResId and any other shows resId. Only the chosen id
            // was read.
            image.ImageBindingAdapter.setImageRes(this.mboundView1, viewModelEmojiDisable ? viewModelEmojiDisableResId : viewModelEmojiResId, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
