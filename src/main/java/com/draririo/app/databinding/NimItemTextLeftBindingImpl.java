/*
 * Binds one ChatMsgItemViewModel to a left-side chat row that holds a title text, an image and a
 * content text. Setters and observable callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, reads only the view-model values
 * whose bits are set, re-registers listeners on the message, mine and playing observables, and
 * pushes the results into the views. The bits are 0x1 message, 0x2 mine, 0x4 playing, 0x8 a new
 * view model and 0x10 a full invalidation, so each view group is refreshed only when one of its
 * inputs changed.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.draririo.app.viewmodel.chat.ChatMsgHelper;

public class NimItemTextLeftBindingImpl extends NimItemTextLeftBinding  {

    /**
     * Both lookup tables stay null: the layout has no included layouts, and every view used here
     * is reached by its binding index rather than by id alone.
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
     * Root RelativeLayout of the row, taken from bindings[0]; it is kept only so its tag can be
     * cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Collects the four tagged views under root (indices 0 to 3) into an array and hands it to the
     * private constructor.
     */
    public NimItemTextLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * The 3 passed up is the number of observable slots this binding tracks: 0 message, 1 mine, 2
     * playing. bindings[3], [2] and [1] become titleText, imageView and contentText.
     */
    private NimItemTextLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.rclayout.RCImageView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each view, so the views carry no binding
        // markers afterwards.
        this.titleText.setTag(null);
        this.imageView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.contentText.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Sets the full-invalidation bit so the first executeBindings fills every view.
        invalidateAll();
    }

    /**
     * Replaces all bits with 0x10 instead of OR-ing it in; 0x10 falls inside every mask tested in
     * executeBindings, so each view group is recomputed on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; executeBindings zeroes them, so this turns false once a
     * pass has run and nothing new has arrived since.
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
     * Only variable id 7 is accepted, and it is routed to setViewModel; any other id leaves the
     * binding unchanged and returns false so the caller knows it was not applied.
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
     * A null view model is allowed; executeBindings then leaves the texts and commands null, the
     * spacing 0 and both visibilities at their false values.
     */
    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.chat.ChatMsgItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x8 lies in masks 0x19, 0x18, 0x1a and 0x1c, so a new view model refreshes the
        // texts, the commands and both visibilities.
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells listeners of this binding that its view-model property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Called when a registered observable fires; localFieldId is the slot that was given to
     * updateRegistration. Returning true tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMessageFieldChanged((androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage>) object, fieldId);
            case 1 :
                return onMineChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onPlayingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField reports when its value is set, marks the message
     * bit; any other id returns false and schedules nothing.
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
     * Same pattern for the mine flag, bit 0x2.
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
    /**
     * Same pattern for the playing flag, bit 0x4.
     */
    private boolean onPlayingChanged(androidx.databinding.ObservableBoolean ViewModelPlaying, int fieldId) {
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

    /**
     * Runs one binding pass over the bits gathered since the last pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the shared bits under the same lock the setters use, so a change that
        // arrives during this pass sets fresh bits and is handled on the next pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewAdapterTextViewTextViewModelMessageGetMsgBeanGetContentJavaLangObjectNullViewModelMessageGetMsgBeanGetContentViewModelMessageGetMsgBeanContent = null;
        int viewModelMineInt8Int0ViewGoneViewModelMineInt8Int0Int0 = 0;
        java.lang.CharSequence androidxDatabindingViewAdapterTextViewTextViewModelMessageStringNullViewModelMessageString = null;
        int viewModelPlayingInt0Int4Int0 = 0;
        int itemSpacingInt = 0;
        com.netease.nimlib.sdk.msg.model.IMMessage viewModelMessageGetValue = null;
        binding.BindingCommand viewModelAvatarClickCommand = null;
        binding.BindingCommand<android.view.View> viewModelAttachViewCommand = null;
        com.draririo.app.viewmodel.chat.ChatMsgItemViewModel viewModel = mViewModel;
        boolean viewModelMineGet = false;
        boolean viewModelPlayingGet = false;
        androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> viewModelMessage = null;
        androidx.databinding.ObservableBoolean viewModelMine = null;
        java.lang.String androidxDatabindingViewAdapterTextViewTextViewModelMessageStringZaiAppViewmodelChatChatMsgHelperGetSessionNameGetValue = null;
        androidx.databinding.ObservableBoolean viewModelPlaying = null;

        // 0x1f covers all five input bits; when none is set nothing is read, and the view updates
        // below are skipped too because their masks are subsets of it.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 means message, view model or full invalidation. After only a message change
            // dirtyFlags is 0x1: 0x1 & 0x19 is nonzero, so the texts and image are recomputed,
            // while 0x1 & 0x18, 0x1 & 0x1a and 0x1 & 0x1c are all zero, so the other groups are
            // left alone.
            if ((dirtyFlags & 0x19L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.message
                        viewModelMessage = viewModel.message;
                    }
                    // Moves slot 0's listener to the current message observable, or drops it when
                    // viewModel or its message is null, so a replaced observable no longer reaches
                    // this binding.
                    updateRegistration(0, viewModelMessage);


                    if (viewModelMessage != null) {
                        // read viewModel.message.get()
                        viewModelMessageGetValue = viewModelMessage.get();
                    }

                // All three derived values come from the same IMMessage, which is null when
                // viewModel or its message is null; that null is passed straight to the helpers.
                if ((dirtyFlags & 0x19L) != 0) {
                    // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(viewModel.message.get())
                    androidxDatabindingViewAdapterTextViewTextViewModelMessageStringNullViewModelMessageString = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(viewModelMessageGetValue);
                    // read ChatMsgHelper.getSessionName(viewModel.message.get())
                    androidxDatabindingViewAdapterTextViewTextViewModelMessageStringZaiAppViewmodelChatChatMsgHelperGetSessionNameGetValue = ChatMsgHelper.getSessionName(viewModelMessageGetValue);
                    // read ChatMsgHelper.getMessageTime(viewModel.message.get())
                    androidxDatabindingViewAdapterTextViewTextViewModelMessageGetMsgBeanGetContentJavaLangObjectNullViewModelMessageGetMsgBeanGetContentViewModelMessageGetMsgBeanContent = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(viewModelMessageGetValue);
                }
            }
            // 0x18 means view model or full invalidation only: the commands and the spacing are
            // plain reads, not observables, so nothing else can make them stale.
            if ((dirtyFlags & 0x18L) != 0) {


                if (viewModel != null) {
                    // read viewModel.avatarClickCommand
                    viewModelAvatarClickCommand = viewModel.avatarClickCommand;
                    // read viewModel.attachViewCommand
                    viewModelAttachViewCommand = viewModel.attachViewCommand;
                    // read viewModel.getItemSpacing()
                    itemSpacingInt = viewModel.getItemSpacing();
                }
            }
            // 0x1a means mine, view model or full invalidation; a false or missing mine value
            // yields GONE, which removes contentText from the layout.
            if ((dirtyFlags & 0x1aL) != 0) {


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
                // These bits record which branch of the mine choice was taken; they change only
                // the local copy, not mDirtyFlags.
                if((dirtyFlags & 0x1aL) != 0) {
                    if(viewModelMineGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.mine.get() ? View.VISIBLE : View.GONE
                    viewModelMineInt8Int0ViewGoneViewModelMineInt8Int0Int0 = ((viewModelMineGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c means playing, view model or full invalidation; a false or missing playing
            // value yields INVISIBLE, which hides the image but keeps its space in the layout,
            // unlike GONE.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.playing
                        viewModelPlaying = viewModel.playing;
                    }
                    // Rebinds slot 2 to the current playing observable, or drops it when there is
                    // none.
                    updateRegistration(2, viewModelPlaying);


                    if (viewModelPlaying != null) {
                        // read viewModel.playing.get()
                        viewModelPlayingGet = viewModelPlaying.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelPlayingGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.playing.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelPlayingInt0Int4Int0 = ((viewModelPlayingGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // Writes the message results: titleText gets the digest, imageView loads from the session
        // name, and contentText gets the time text. It uses the same 0x19 mask as the read step,
        // so only freshly computed values are written.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, androidxDatabindingViewAdapterTextViewTextViewModelMessageStringNullViewModelMessageString);
            image.ImageBindingAdapter.loadImage(this.imageView, androidxDatabindingViewAdapterTextViewTextViewModelMessageStringZaiAppViewmodelChatChatMsgHelperGetSessionNameGetValue, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, androidxDatabindingViewAdapterTextViewTextViewModelMessageGetMsgBeanGetContentJavaLangObjectNullViewModelMessageGetMsgBeanGetContentViewModelMessageGetMsgBeanContent);
        }
        // Binds the attach-view command, the item spacing and avatarClickCommand as the long-click
        // handler, all on titleText.
        if ((dirtyFlags & 0x18L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindViewCommand(this.titleText, viewModelAttachViewCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setItemSpacing(this.titleText, itemSpacingInt);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onLongClickCommand(this.titleText, viewModelAvatarClickCommand);
        }
        // imageView visibility follows playing.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.imageView.setVisibility(viewModelPlayingInt0Int4Int0);
        }
        // contentText visibility follows mine.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.contentText.setVisibility(viewModelMineInt8Int0ViewGoneViewModelMineInt8Int0Int0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.mine
        flag 2 (0x4L): viewModel.playing
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): all
        flag 5 (0x20L): viewModel.playing.get() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.playing.get() ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.mine.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.mine.get() ? View.VISIBLE : View.GONE
      flag mapping end*/
}
