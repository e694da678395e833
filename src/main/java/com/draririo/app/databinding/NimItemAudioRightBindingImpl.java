/*
 * Binds a ChatMsgItemViewModel to an outgoing audio chat row. The message supplies the bubble
 * width, the digest text, the time text and the send status, the view model supplies the click,
 * long-click and attach commands, and its selected and mine flags set the visibility of the status
 * and time views. As in the incoming row, setters and change handlers only OR bits into
 * mDirtyFlags and request a rebind, while executeBindings takes and clears the bits, re-reads the
 * view model and updates only the affected views. Here 0x2 tracks selected and 0x4 tracks mine,
 * with 0x1 for message, 0x8 for the view model and 0x10 for a full refresh.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.ui.chat.view.ChatMsgStatusView;
import com.draririo.app.viewmodel.chat.ChatMsgHelper;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

import binding.BindingCommand;

public class NimItemAudioRightBindingImpl extends NimItemAudioRightBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // iv_record is found by id into slot 5; the remaining views are located through the
        // layout's binding tags.
        sViewsWithIds.put(R.id.iv_record, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView mboundView4;

    public NimItemAudioRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 views, indices 0 to 5 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NimItemAudioRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observable slots: message as 0, selected as 1 and mine as 2, matching dirty bits 0x1,
        // 0x2 and 0x4.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.draririo.app.ui.chat.view.ChatMsgStatusView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (com.draririo.app.view.TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.statusView.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass writes every view, with defaults if no view
        // model is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning is enough, since 0x10 lies inside every mask in executeBindings.
                mDirtyFlags = 0x10L;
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
        // Only variable id 7 is accepted, the same id setViewModel notifies under; others return
        // false.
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
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is contained in every mask below, so a new view model re-reads everything.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from updateRegistration in executeBindings; note slot 1 is selected
        // and slot 2 is mine here, the reverse of the mine slot in the incoming row.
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
    private boolean onMessageChanged(androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> ViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        // Only fieldId 0, the whole-object notice sent on set, marks the row dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMineChanged(androidx.databinding.ObservableBoolean ViewModelMine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Bits are taken and cleared atomically, so changes during the view writes schedule
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChatMsgItemViewModel viewModel = mViewModel;
        BindingCommand viewModelAvatarClickCommand;
        BindingCommand viewModelStatusClickCommand;
        int mineVisibility;
        CharSequence messageDigest;
        BindingCommand viewModelResendCommand;
        String messageTime;
        int sendStatus;
        int selectedVisibility;
        BindingCommand<View> viewModelAttachViewCommand;
        int audioBubbleWidth;
        int itemSpacing;

        // 0x1f covers all five input bits; with none set, every local is defaulted and nothing is
        // written.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is message, view model or full refresh; only these recompute the
            // message-derived values.
            if ((dirtyFlags & 0x19L) != 0L) {
                ObservableField<IMMessage> viewModelMessage;
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                } else {
                    viewModelMessage = null;
                }
                // Moves the slot 0 listener onto the current message observable, or leaves it
                // empty for null.
                updateRegistration(0, viewModelMessage);
                IMMessage message;
                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    message = viewModelMessage.get();
                } else {
                    message = null;
                }
                messageTime = ChatMsgHelper.getMessageTime(message);
                audioBubbleWidth = ChatMsgHelper.getAudioBubbleWidth(message);
                // sendStatus is an int passed straight to ChatMsgStatusView.applyStatus in the
                // write block.
                sendStatus = ChatMsgHelper.getSendStatus(message);
                messageDigest = ChatMsgHelper.getMessageDigest(message);
            } else {
                audioBubbleWidth = 0;
                sendStatus = 0;
                messageDigest = null;
                messageTime = null;
            }
            // 0x1a is selected, view model or full refresh. Example: after only onSelectedChanged,
            // dirtyFlags is 0x2; 0x2 & 0x19 and 0x2 & 0x18 are 0, so only this block and the
            // statusView visibility write run.
            long selectedDirty = dirtyFlags & 0x1aL;
            if (selectedDirty != 0L) {
                ObservableBoolean viewModelSelected;
                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.selected;
                } else {
                    viewModelSelected = null;
                }
                updateRegistration(1, viewModelSelected);
                boolean selected;
                if (viewModelSelected != null) {
                    selected = viewModelSelected.get();
                } else {
                    selected = false;
                }
                // 0x100 and 0x80 record which side of the selected test was taken, only in this
                // local copy.
                dirtyFlags |= selected ? 0x100L : 0x80L;
                // INVISIBLE keeps the status view's space when not selected.
                selectedVisibility = selected ? View.VISIBLE : View.INVISIBLE;
            } else {
                selectedVisibility = 0;
            }
            // Commands and spacing have no change events, so they are read only for a new view
            // model or a full refresh, else left null and 0.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                viewModelAvatarClickCommand = viewModel.avatarClickCommand;
                viewModelStatusClickCommand = viewModel.statusClickCommand;
                viewModelAttachViewCommand = viewModel.attachViewCommand;
                viewModelResendCommand = viewModel.resendCommand;
                itemSpacing = viewModel.getItemSpacing();
            } else {
                viewModelAvatarClickCommand = null;
                viewModelStatusClickCommand = null;
                viewModelAttachViewCommand = null;
                viewModelResendCommand = null;
                itemSpacing = 0;
            }
            // 0x1c is mine, view model or full refresh.
            long mineDirty = dirtyFlags & 0x1cL;
            if (mineDirty != 0L) {
                ObservableBoolean viewModelMine;
                if (viewModel != null) {
                    // read viewModel.mine
                    viewModelMine = viewModel.mine;
                } else {
                    viewModelMine = null;
                }
                updateRegistration(2, viewModelMine);
                boolean mine;
                if (viewModelMine != null) {
                    mine = viewModelMine.get();
                } else {
                    mine = false;
                }
                dirtyFlags |= mine ? 0x40L : 0x20L;
                // GONE removes the time text from the layout entirely when the flag is false or
                // missing.
                mineVisibility = mine ? View.VISIBLE : View.GONE;
            } else {
                mineVisibility = 0;
            }
        } else {
            sendStatus = 0;
            viewModelResendCommand = null;
            messageDigest = null;
            messageTime = null;
            itemSpacing = 0;
            viewModelAvatarClickCommand = null;
            viewModelStatusClickCommand = null;
            audioBubbleWidth = 0;
            viewModelAttachViewCommand = null;
            mineVisibility = 0;
            selectedVisibility = 0;
        }
        if ((dirtyFlags & 0x18L) != 0L) {
            ViewBindingAdapter.setItemSpacing(this.contentLayout, itemSpacing);
            ViewBindingAdapter.onAttachViewCommand(this.contentLayout, viewModelAttachViewCommand);
            ViewBindingAdapter.onLongClickCommand(this.contentLayout, viewModelAvatarClickCommand);
            ViewBindingAdapter.onClickCommand(this.contentLayout, viewModelResendCommand, false);
            // The status view gets its own click command, separate from the resend click on
            // contentLayout.
            ViewBindingAdapter.onClickCommand(this.statusView, viewModelStatusClickCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0L) {
            ViewBindingAdapter.setWidth(this.contentLayout, audioBubbleWidth);
            TextViewBindingAdapter.setText(this.mboundView4, messageDigest);
            ChatMsgStatusView.applyStatus(this.statusView, sendStatus);
            TextViewBindingAdapter.setText(this.timeText, messageTime);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            // statusView is styled from the message under 0x19 but shown or hidden from selected
            // under 0x1a, so either can change without redoing the other.
            this.statusView.setVisibility(selectedVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.timeText.setVisibility(mineVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.selected
        flag 2 (0x4L): viewModel.mine
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.mine ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.mine ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.selected ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.selected ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
