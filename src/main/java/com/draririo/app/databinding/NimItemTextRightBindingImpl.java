/*
 * Binds a ChatMsgItemViewModel to a right-side chat row that holds a content text, a send-status
 * view and a time text. Setters and observable callbacks only set bits in mDirtyFlags and request
 * a rebind; executeBindings takes and clears the bits and recomputes only the groups they touch.
 * The bits are 0x1 message, 0x2 selected, 0x4 mine, 0x8 new view model and 0x10 full invalidation.
 * Message drives the texts and the status, selected drives the status view's visibility, mine
 * drives the time text's visibility, and a new view model also re-reads the click commands and the
 * spacing.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.viewmodel.chat.ChatMsgHelper;

public class NimItemTextRightBindingImpl extends NimItemTextRightBinding  {

    /**
     * Both stay null: there are no included layouts, and every view is reached by its binding
     * index.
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
     * Gathers the four tagged views under root into an array, index 0 being the root itself.
     */
    public NimItemTextRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Three observable slots are passed up (0 message, 1 selected, 2 mine); bindings[3], [2] and
     * [1] become contentText, statusView and timeText.
     */
    private NimItemTextRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.ui.chat.view.ChatMsgStatusView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to locate each view.
        this.contentText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        this.timeText.setTag(null);
        // Ties the root to this binding for later lookup; the invalidateAll that follows sets the
        // full bit so the first pass fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the bits with 0x10, which every mask in executeBindings contains, so the next
     * pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True until executeBindings has cleared the bits and no new change has arrived.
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
     * Accepts only id 7 and routes it to setViewModel; any other id returns false and changes
     * nothing.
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
     * Bit 0x8 is in masks 0x19, 0x1a, 0x18 and 0x1c, so a new or null view model refreshes every
     * view group.
     */
    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.chat.ChatMsgItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Id 1 goes to onSelectedChanged (selected, bit 0x2) and id 2 goes to onMineChanged
        // (mine, bit 0x4). Swapping these would refresh the wrong view.
        switch (localFieldId) {
            case 0 :
                return onMessageFieldChanged((androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage>) object, fieldId);
            case 1 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onMineChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the message bit only for fieldId 0, the id reported when the field's value is set;
     * other ids return false.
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
     * Same pattern for selected, bit 0x2.
     */
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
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
    /**
     * Same pattern for mine, bit 0x4.
     */
    private boolean onMineChanged(androidx.databinding.ObservableBoolean ViewModelMine, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears under the lock shared with the setters, so a change arriving
        // mid-pass sets new bits for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelMineInt0Int8Int0ViewVisibleViewModelMineInt0Int8Int0 = 0;
        int statusBinding = 0;
        java.lang.CharSequence androidxDatabindingViewAdapterTextViewTextViewModelMessageStringNullViewModelMessageString = null;
        int itemSpacingInt = 0;
        java.lang.String androidxDatabindingViewAdapterTextViewTextViewModelMessageGetMsgBeanGetContentJavaLangObjectNullViewModelMessageGetMsgBeanGetContentViewModelMessageGetMsgBeanContent = null;
        com.netease.nimlib.sdk.msg.model.IMMessage viewModelMessageGetValue = null;
        binding.BindingCommand viewModelAvatarClickCommand = null;
        binding.BindingCommand viewModelStatusClickCommand = null;
        com.draririo.app.viewmodel.chat.ChatMsgItemViewModel viewModel = mViewModel;
        binding.BindingCommand<android.view.View> viewModelAttachViewCommand = null;
        boolean viewModelSelectedGet = false;
        androidx.databinding.ObservableBoolean viewModelMine = null;
        androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> viewModelMessage = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        boolean viewModelMineGet = false;
        int viewModelSelectedInt4Int0 = 0;

        // 0x1f covers every input bit, and each later mask is a subset of it.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means message, view model or full invalidation. After only a selected change
            // dirtyFlags is 0x2: 0x2 & 0x19 is 0, so the texts and status are kept, while 0x2 &
            // 0x1a is nonzero, so only statusView's visibility is redone.
            if ((dirtyFlags & 0x19L) != 0) {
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

                // Digest, send status and time all come from the same IMMessage; when viewModel or
                // its message is null, that null is passed to each helper.
                if ((dirtyFlags & 0x19L) != 0) {
                    // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(viewModel.message.get())
                    androidxDatabindingViewAdapterTextViewTextViewModelMessageStringNullViewModelMessageString = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(viewModelMessageGetValue);
                    // read ChatMsgHelper.getSendStatus(viewModel.message.get())
                    statusBinding = ChatMsgHelper.getSendStatus(viewModelMessageGetValue);
                    // read ChatMsgHelper.getMessageTime(viewModel.message.get())
                    androidxDatabindingViewAdapterTextViewTextViewModelMessageGetMsgBeanGetContentJavaLangObjectNullViewModelMessageGetMsgBeanGetContentViewModelMessageGetMsgBeanContent = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(viewModelMessageGetValue);
                }
            }
            // 0x1a means selected, view model or full invalidation; a false or missing selected
            // value gives INVISIBLE, which hides statusView but keeps its space in the layout.
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.selected
                        viewModelSelected = viewModel.selected;
                    }
                    // Rebinds slot 1 to the current selected observable, or drops it when there is
                    // none.
                    updateRegistration(1, viewModelSelected);


                    if (viewModelSelected != null) {
                        // read viewModel.selected.get()
                        viewModelSelectedGet = viewModelSelected.get();
                    }
                // Records which branch of the selected choice was taken, in the local copy only.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelSelectedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.selected.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelSelectedInt4Int0 = ((viewModelSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x18 means view model or full invalidation; the three commands and the spacing are
            // plain reads, so they are re-read only when the view model itself changes, and a null
            // view model leaves them null and 0.
            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel.avatarClickCommand
                    viewModelAvatarClickCommand = viewModel.avatarClickCommand;
                    // read viewModel.statusClickCommand
                    viewModelStatusClickCommand = viewModel.statusClickCommand;
                    // read viewModel.attachViewCommand
                    viewModelAttachViewCommand = viewModel.attachViewCommand;
                    // read viewModel.getItemSpacing()
                    itemSpacingInt = viewModel.getItemSpacing();
                }
            }
        // 0x1c means mine, view model or full invalidation; a false or missing mine value yields
        // GONE, which removes timeText from the layout.
        if ((dirtyFlags & 0x1cL) != 0) {


                if (viewModel != null) {
                    // read viewModel.mine
                    viewModelMine = viewModel.mine;
                }
                // Rebinds slot 2 to the current mine observable, or drops it when there is none.
                updateRegistration(2, viewModelMine);


                if (viewModelMine != null) {
                    // read viewModel.mine.get()
                    viewModelMineGet = viewModelMine.get();
                }
            // Records the mine branch in the local copy only.
            if((dirtyFlags & 0x1cL) != 0) {
                if(viewModelMineGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read viewModel.mine.get() ? View.VISIBLE : View.GONE
                viewModelMineInt0Int8Int0ViewVisibleViewModelMineInt0Int8Int0 = ((viewModelMineGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        }
        // Writes the message results: the digest into contentText, the send status into statusView
        // through applyStatus, and the time into timeText.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, androidxDatabindingViewAdapterTextViewTextViewModelMessageStringNullViewModelMessageString);
            com.draririo.app.ui.chat.view.ChatMsgStatusView.applyStatus(this.statusView, statusBinding);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, androidxDatabindingViewAdapterTextViewTextViewModelMessageGetMsgBeanGetContentJavaLangObjectNullViewModelMessageGetMsgBeanGetContentViewModelMessageGetMsgBeanContent);
        }
        // Binds the attach-view command, the spacing and avatarClickCommand as the long-click
        // handler on contentText; statusClickCommand becomes statusView's click handler, with
        // false passed as the adapter's flag argument.
        if ((dirtyFlags & 0x18L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindViewCommand(this.contentText, viewModelAttachViewCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setItemSpacing(this.contentText, itemSpacingInt);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onLongClickCommand(this.contentText, viewModelAvatarClickCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setClickCommandWithFlag(this.statusView, viewModelStatusClickCommand, false);
        }
        // statusView visibility follows selected.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.statusView.setVisibility(viewModelSelectedInt4Int0);
        }
        // timeText visibility follows mine.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.timeText.setVisibility(viewModelMineInt0Int8Int0ViewVisibleViewModelMineInt0Int8Int0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel.mine
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all
        flag 5 (0x20L): viewModel.mine.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.mine.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.selected.get() ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.selected.get() ? View.VISIBLE : View.INVISIBLE
      flag mapping end*/
}
