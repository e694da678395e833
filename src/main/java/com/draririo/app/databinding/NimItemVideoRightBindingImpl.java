/*
 * Keeps the right-hand video row in step with one ChatMsgItemViewModel through the same dirty-bit
 * scheme: setters and observable callbacks set bits, and executeBindings takes and clears them,
 * then reruns only the matching blocks. A new view model marks every block dirty and moves the
 * three listeners onto its fields. frame receives spacing and the attach, long-click and click
 * commands. statusView shows the message's send status and runs its own click command. thumbnail
 * is sized from the message and shows its digest image, while messageText shows the message time
 * and is visible only for mine.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds one ChatMsgItemViewModel, variable id 7, to the right-hand video item layout. The observed
 * slots are 0 for message, 1 for selected and 2 for mine.
 */
@SuppressWarnings("unchecked")
public class NimItemVideoRightBindingImpl extends NimItemVideoRightBinding {

    /**
     * Both are null, so the five views are located by binding tags alone, with no included
     * layouts.
     */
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
    private final android.widget.RelativeLayout container;
    /**
     * thumbnail is at bindings index 4 and container, above it, is the root at index 0; neither is
     * exposed by the superclass.
     */
    @NonNull
    private final com.draririo.app.view.rclayout.RCImageView thumbnail;

    /**
     * mapBindings collects the five tagged views under root into an array indexed as the private
     * constructor expects.
     */
    public NimItemVideoRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NimItemVideoRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 3, 2 and 1 become frame, statusView and messageText in the superclass; 3 is the
        // number of observable slots.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[3]
            , (com.draririo.app.ui.chat.view.ChatMsgStatusView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        // Clearing tags frees the markers that mapBindings used to find each view.
        this.frame.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.thumbnail = (com.draririo.app.view.rclayout.RCImageView) bindings[4];
        this.thumbnail.setTag(null);
        this.statusView.setTag(null);
        this.messageText.setTag(null);
        // The binding is stored on the root view, then the first full bind is scheduled.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Each mask in executeBindings contains 0x10, so this single bit reruns
                // everything.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; other ids return false and leave state untouched.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.chat.ChatMsgItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.chat.ChatMsgItemViewModel ViewModel) {
        // The field is stored before bit 0x8 is set so the rebind reads the new view model. 0x8 is
        // in all four masks (0x19, 0x1a, 0x1c and 0x18).
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Listeners of property 7 are told first, then executeBindings is scheduled.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 1 is viewModel.selected and sets bit 0x2. Slot 2 is viewModel.mine and sets bit 0x4,
        // matching the flag table at the end.
        switch (localFieldId) {
            case 0 :
                return onMessageChanged((androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage>) object, fieldId);
            case 1 :
                return onSelectedChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onMineChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onMessageChanged(androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> object, int fieldId) {
        // Only fieldId 0, the whole-value change reported by set, counts; any other id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 reruns the 0x19 blocks: size, digest image, send status and time
                    // text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reruns only the 0x1a blocks, which reread selected and set
                    // statusView's visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMineChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reruns only the 0x1c blocks, which reread mine and set messageText's
                    // visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock, so changes made during binding set fresh
        // bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.chat.ChatMsgItemViewModel viewModel = mViewModel;
        binding.BindingCommand avatarClickCommand = null;
        java.lang.String videoUrl = null;
        binding.BindingCommand<android.view.View> attachCommand = null;
        androidx.databinding.ObservableBoolean selectedField = null;
        androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> messageField = null;
        int sendStatus = 0;
        com.netease.nimlib.sdk.msg.model.IMMessage message = null;
        int videoHeight = 0;
        boolean selected = false;
        int videoWidth = 0;
        int durationVisibility = 0;
        androidx.databinding.ObservableBoolean mineField = null;
        boolean mine = false;
        java.lang.String durationStr = null;
        int statusVisibility = 0;
        binding.BindingCommand statusCommand = null;
        binding.BindingCommand resendCommand = null;
        int itemTopSpace = 0;

        // Example: mine alone changed, so dirtyFlags is 0x4. 0x4 & 0x19 and 0x4 & 0x1a are 0 and
        // 0x4 & 0x1c is not, so only mine is reread and only messageText's visibility is set.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.message
                            messageField = viewModel.message;
                        }
                        // Called even with a null field, so the listener on a previous view
                        // model's message field is dropped.
                        updateRegistration(0, messageField);


                        // A null view model or field leaves message null, and that null still
                        // reaches every ChatMsgHelper call.
                        if (messageField != null) {
                            // read message.get()
                            message = messageField.get();
                        }

                        // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaHeight(message)
                        videoHeight = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaHeight(message);
                        // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaWidth(message)
                        videoWidth = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaWidth(message);
                        // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getSendStatus(message)
                        sendStatus = com.draririo.app.viewmodel.chat.ChatMsgHelper.getSendStatus(message);
                        // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(message)
                        durationStr = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(message);
                        // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(message)
                        videoUrl = (java.lang.String) com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(message);
                }
                // 0x1a = selected + viewModel + invalidateAll.
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.selected
                            selectedField = viewModel.selected;
                        }
                        // Slot 1 now listens to the current view model's selected field, or to
                        // nothing if it is null.
                        updateRegistration(1, selectedField);


                        if (selectedField != null) {
                            // read selected.get()
                            selected = selectedField.get();
                        }
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(selected) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read selected ? View.VISIBLE : View.INVISIBLE
                        statusVisibility = ((selected) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.mine
                            mineField = viewModel.mine;
                        }
                        // Slot 2 tracks the current mine field the same way, released when the
                        // view model is null.
                        updateRegistration(2, mineField);


                        if (mineField != null) {
                            // read mine.get()
                            mine = mineField.get();
                        }
                    // durationVisibility below becomes View.VISIBLE when mine is true and
                    // View.GONE otherwise, so the time text frees its space for rows that are not
                    // mine.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(mine) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read mine ? View.VISIBLE : View.GONE
                        durationVisibility = ((mine) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // The commands and spacing are plain fields, so they refresh only on the 0x18 bits; a null
        // view model leaves them null and 0.
        if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.avatarClickCommand
                    avatarClickCommand = viewModel.avatarClickCommand;
                    // read viewModel.statusClickCommand
                    statusCommand = viewModel.statusClickCommand;
                    // read viewModel.attachViewCommand
                    attachCommand = viewModel.attachViewCommand;
                    // read viewModel.resendCommand
                    resendCommand = viewModel.resendCommand;
                    // read viewModel.getItemSpacing()
                    itemTopSpace = viewModel.getItemSpacing();
                }
        }
        // frame receives spacing and three commands, while statusView receives its own click
        // command.
        if ((dirtyFlags & 0x18L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setItemSpacing(this.frame, itemTopSpace);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setAttachCommand(this.frame, attachCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onLongClickCommand(this.frame, avatarClickCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setClickCommand(this.frame, resendCommand, false);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setClickCommand(this.statusView, statusCommand, false);
        }
        // All five views here depend on the message alone, so a mine or selected change skips this
        // block.
        if ((dirtyFlags & 0x19L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setHeight(this.thumbnail, videoHeight);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setWidth(this.thumbnail, videoWidth);
            image.ImageBindingAdapter.loadImage(this.thumbnail, videoUrl, 0);
            // applyStatus gets the int from getSendStatus, even when message is null.
            com.draririo.app.ui.chat.view.ChatMsgStatusView.applyStatus(this.statusView, sendStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, durationStr);
        }
        // The status view stays INVISIBLE, keeping its space, unless selected is true. A null view
        // model or field counts as false.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.statusView.setVisibility(statusVisibility);
        }
        // Uses the value computed from mine in the 0x1c block, so both run under the same mask.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.messageText.setVisibility(durationVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): selected
        flag 2 (0x4L): mine
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    */
}
