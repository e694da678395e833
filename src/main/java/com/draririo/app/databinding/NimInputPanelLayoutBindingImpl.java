/*
 * Connects a handler's text watcher, editor action listener and click commands to the input
 * panel's views. setHandler stores the handler, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings copies and clears the mask under the lock. When
 * either bit is set, it reads all five members from the handler and applies them together. No
 * observable fields are registered, so changes inside the handler take effect only after
 * setHandler or invalidateAll runs again.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.R;

public class NimInputPanelLayoutBindingImpl extends NimInputPanelLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The view with id bg fills slot 5 and the view with id record fills slot 6; the
        // constructor passes them as panelRoot and sendText.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg, 5);
        sViewsWithIds.put(R.id.record, 6);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NimInputPanelLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root layout at 0, the four bound views at 1 to 4, and the two id-only
        // views at 5 and 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NimInputPanelLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.ImageView) bindings[1]
                , (com.draririo.app.view.TypefaceEditText) bindings[2]
                , (com.draririo.app.view.TypefaceTextView) bindings[6]
                , (com.draririo.app.view.TypefaceTextView) bindings[4]
                , (android.widget.ImageView) bindings[3]
        );
        this.moreButton.setTag(null);
        this.inputEdit.setTag(null);
        // The root LinearLayout has no public field, so it is kept privately and only has its tag
        // cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.emojiText.setTag(null);
        this.voiceImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x2, so the next pass reapplies every listener even if no
            // handler has been set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3: handler
        if (3 == variableId) {
            setHandler((com.draririo.app.nim.NimInputPanel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.draririo.app.nim.NimInputPanel Handler) {
        this.handler = Handler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.TextWatcher handlerTextWatcher = null;
        binding.BindingCommand handlerSendCommand = null;
        android.widget.TextView.OnEditorActionListener handlerEditorActionListener = null;
        binding.BindingCommand handlerMoreCommand = null;
        binding.BindingCommand handlerVoiceToggleCommand = null;
        com.draririo.app.nim.NimInputPanel handler = this.handler;

        if ((dirtyFlags & 0x3L) != 0) {

                if (handler != null) {
                    handlerTextWatcher = handler.textWatcher;
                    handlerSendCommand = handler.sendCommand;
                    handlerEditorActionListener = handler.editorActionListener;
                    handlerMoreCommand = handler.moreCommand;
                    handlerVoiceToggleCommand = handler.voiceToggleCommand;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.moreButton, handlerMoreCommand);
            // Removing the watcher stored by the previous pass keeps this binding to one watcher
            // on the edit text; without this step, each new handler would add another. Example:
            // handler A, then handler B, leaves only B's watcher, and setting null leaves none and
            // clears the stored reference.
            if (mOldHandlerTextWatcher != null) {
                this.inputEdit.removeTextChangedListener(mOldHandlerTextWatcher);
            }
            if (handlerTextWatcher != null) {
                this.inputEdit.addTextChangedListener(handlerTextWatcher);
            }
            mOldHandlerTextWatcher = handlerTextWatcher;
            // When the handler is null, the listener is null and the edit text's editor action
            // listener is cleared.
            this.inputEdit.setOnEditorActionListener(handlerEditorActionListener);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.emojiText, handlerSendCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.voiceImage, handlerVoiceToggleCommand);
        }
    }

    /**
     * Every bit is set until the constructor's invalidateAll overwrites the mask with 0x2. This
     * initializer runs after super returns but before the rest of the constructor body.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The watcher added in the last binding pass, kept only so the next pass can remove it.
     */
    @Nullable
    private android.text.TextWatcher mOldHandlerTextWatcher;
}
