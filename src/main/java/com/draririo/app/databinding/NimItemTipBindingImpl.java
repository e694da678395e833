/*
 * Binds a ChatMsgItemViewModel to a tip row that holds a title text and a time text. Changes only
 * set bits in mDirtyFlags (0x1 message, 0x2 mine, 0x4 new view model, 0x8 full invalidation) and
 * request a rebind; executeBindings takes and clears the bits and recomputes only the groups they
 * touch. The message fills both texts, mine sets the time text's visibility, and the view model's
 * item spacing is applied to the title.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NimItemTipBindingImpl extends NimItemTipBinding  {

    /**
     * Both stay null: there are no included layouts, and the views are reached by binding index.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root RelativeLayout from bindings[0], kept so its tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Gathers the three tagged views under root into an array.
     */
    public NimItemTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Two observable slots are passed up (0 message, 1 mine); bindings[2] becomes titleText and
     * bindings[1] becomes timeText.
     */
    private NimItemTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.draririo.app.view.TypefaceTextView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        this.titleText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        // Links the root to this binding; invalidateAll then sets the full bit so the first pass
        // fills both texts.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the bits with 0x8, which every mask below contains, so the next pass recomputes
     * all.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True until a binding pass clears the bits.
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
     * Only id 7 is accepted, routed to setViewModel; other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.chat.ChatMsgItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x4 lies in masks 0xd, 0xe and 0xc, so a new view model refreshes the texts, the
     * visibility and the spacing.
     */
    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.chat.ChatMsgItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMessageFieldChanged((androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage>) object, fieldId);
            case 1 :
                return onMineChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the message bit only for fieldId 0; other ids return false and schedule nothing.
     */
    private boolean onMessageFieldChanged(androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> ViewModelMessage, int fieldId) {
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
    /**
     * Same pattern for mine, bit 0x2.
     */
    private boolean onMineChanged(androidx.databinding.ObservableBoolean ViewModelMine, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock shared with the setters, so changes arriving
        // mid-pass are kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMineInt0Int8Int0ViewVisibleViewModelMineInt0Int8Int0 = 0;
        java.lang.CharSequence androidxDatabindingViewAdapterTextViewTextViewModelMessageStringNullViewModelMessageString = null;
        int itemSpacingInt = 0;
        java.lang.String androidxDatabindingViewAdapterTextViewTextViewModelMessageGetMsgBeanGetContentJavaLangObjectNullViewModelMessageGetMsgBeanGetContentViewModelMessageGetMsgBeanContent = null;
        com.netease.nimlib.sdk.msg.model.IMMessage viewModelMessageGetValue = null;
        com.draririo.app.viewmodel.chat.ChatMsgItemViewModel viewModel = mViewModel;
        boolean viewModelMineGet = false;
        androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> viewModelMessage = null;
        androidx.databinding.ObservableBoolean viewModelMine = null;

        // 0xf covers all four input bits, and the later masks are subsets of it.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd means message (0x1), view model (0x4) or full invalidation (0x8). After only a
            // mine change dirtyFlags is 0x2: 0x2 & 0xd is 0, so the texts are kept, 0x2 & 0xe is
            // 2, so the visibility is redone, and 0x2 & 0xc is 0, so the spacing is kept.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    // Moves slot 0's listener to the current message observable, or drops it when
                    // none is available.
                    updateRegistration(0, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGetValue = viewModelMessage.get();
                    }

                // Both texts come from the same IMMessage; a missing message is passed to the
                // helpers as null.
                if ((dirtyFlags & 0xdL) != 0) {
                    // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(viewModel.message.get())
                    androidxDatabindingViewAdapterTextViewTextViewModelMessageStringNullViewModelMessageString = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(viewModelMessageGetValue);
                    // read ChatMsgHelper.getMessageTime(viewModel.message.get())
                    androidxDatabindingViewAdapterTextViewTextViewModelMessageGetMsgBeanGetContentJavaLangObjectNullViewModelMessageGetMsgBeanGetContentViewModelMessageGetMsgBeanContent = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(viewModelMessageGetValue);
                }
            }
            // 0xe means mine, view model or full invalidation; a false or missing mine value
            // yields GONE, which removes timeText from the layout.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.mine
                        viewModelMine = viewModel.mine;
                    }
                    // Rebinds slot 1 to the current mine observable, or drops it when there is
                    // none.
                    updateRegistration(1, viewModelMine);


                    if (viewModelMine != null) {
                        // read viewModel.mine.get()
                        viewModelMineGet = viewModelMine.get();
                    }
                // Records the mine branch in the local copy only.
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelMineGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read viewModel.mine.get() ? View.VISIBLE : View.GONE
                    viewModelMineInt0Int8Int0ViewVisibleViewModelMineInt0Int8Int0 = ((viewModelMineGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xc means view model or full invalidation; the spacing comes from a getter, not an
            // observable, and a null view model leaves it at 0.
            if ((dirtyFlags & 0xcL) != 0) {


                if (viewModel != null) {
                    // read viewModel.getItemSpacing()
                    itemSpacingInt = viewModel.getItemSpacing();
                }
            }
        }
        // The digest goes into titleText and the time into timeText.
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewAdapterTextViewTextViewModelMessageStringNullViewModelMessageString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, androidxDatabindingViewAdapterTextViewTextViewModelMessageGetMsgBeanGetContentJavaLangObjectNullViewModelMessageGetMsgBeanGetContentViewModelMessageGetMsgBeanContent);
        }
        // The item spacing is applied to titleText.
        if ((dirtyFlags & 0xcL) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setItemSpacing(this.titleText, itemSpacingInt);
        }
        // timeText visibility follows mine.
        if ((dirtyFlags & 0xeL) != 0) {

            this.timeText.setVisibility(viewModelMineInt0Int8Int0ViewVisibleViewModelMineInt0Int8Int0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.mine
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): all
        flag 4 (0x10L): viewModel.mine.get() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.mine.get() ? View.VISIBLE : View.GONE
      flag mapping end*/
}
