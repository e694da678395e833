/*
 * Binds a ChatMsgItemViewModel to an incoming audio chat row. The message supplies the text, the
 * bubble width, the avatar and the unplayed marker, the view model supplies the click and attach
 * commands, and its mine and playing flags drive view visibility. setViewModel and the three
 * change handlers only OR bits into mDirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits under the same lock, reads the view model, re-registers listeners on its
 * observables and writes only the views whose bits were set. Bits 0x1, 0x2 and 0x4 track message,
 * mine and playing, 0x8 a new view model, and 0x10 a full refresh from invalidateAll.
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
import com.draririo.app.viewmodel.chat.ChatMsgHelper;
import com.draririo.app.viewmodel.chat.ChatMsgItemViewModel;

import binding.BindingCommand;
import image.ImageBindingAdapter;

public class NimItemAudioLeftBindingImpl extends NimItemAudioLeftBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only iv_record is looked up by id, into slot 7 of the bindings array; the remaining
        // views are located through the layout's binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_record, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView3;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView messageText;

    public NimItemAudioLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's 8 views into an array indexed 0 to 7, which the private
        // constructor then unpacks into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NimItemAudioLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots this binding listens to: message, mine and playing,
        // registered as ids 0, 1 and 2 in executeBindings.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.draririo.app.view.rclayout.RCImageView) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        this.bgView.setTag(null);
        this.contentLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.messageText = (com.draririo.app.view.TypefaceTextView) bindings[5];
        this.messageText.setTag(null);
        this.durationText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes every view, with nulls and
        // zeros if no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 lies inside every mask used in executeBindings, so
                // any bits it overwrites would have been covered anyway.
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
        // 7 is the variable id this binding answers to, and setViewModel also notifies under 7;
        // any other id returns false so the caller knows the variable is not part of this layout.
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
            // Bit 0x8 alone forces a full re-read, because every mask in executeBindings (0x19,
            // 0x18, 0x1a, 0x1c) contains it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings; each case sets
        // one dirty bit and returns true so a rebind follows, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onMessageChanged((androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage>) object, fieldId);
            case 1 :
                return onMineChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onPlayingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onMessageChanged(androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> ViewModelMessage, int fieldId) {
        // fieldId 0 is the whole-object notice that ObservableField and ObservableBoolean send
        // when their value is set; any other id is ignored here and in the two handlers below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMineChanged(androidx.databinding.ObservableBoolean ViewModelMine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlayingChanged(androidx.databinding.ObservableBoolean ViewModelPlaying, int fieldId) {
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
            // Copying and clearing under the lock means a change that arrives while the views are
            // being written sets fresh bits and schedules another pass, rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ChatMsgItemViewModel viewModel = mViewModel;
        CharSequence messageDigest;
        int unplayedVisibility;
        BindingCommand viewModelAvatarClickCommand;
        BindingCommand<View> viewModelAttachViewCommand;
        BindingCommand viewModelResendCommand;
        int playingVisibility;
        int mineVisibility;
        String messageTime;
        int audioBubbleWidth;
        String sessionName;
        int itemSpacing;

        // 0x1f covers all five input bits; when none is set, every local gets a zero or null
        // default and no view is touched.
        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x19 is message, view model or full refresh. Example: after only onMessageChanged,
            // dirtyFlags is 0x1, so this block and the first write block run while the command,
            // mine and playing blocks are skipped.
            long messageDirty = dirtyFlags & 0x19L;
            mineVisibility = View.GONE;
            if (messageDirty != 0L) {
                ObservableField<IMMessage> viewModelMessage;
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.message;
                } else {
                    viewModelMessage = null;
                }
                // Re-registers slot 0 on the current observable, so a later set on it reaches
                // onMessageChanged; passing null leaves the slot with no observable.
                updateRegistration(0, viewModelMessage);
                IMMessage message;
                if (viewModelMessage != null) {
                    // read viewModel.message.get()
                    message = viewModelMessage.get();
                } else {
                    message = null;
                }
                // The helpers are called even when message is null, so each must accept a null
                // message.
                boolean audioUnplayed = ChatMsgHelper.isAudioUnplayed(message);
                messageTime = ChatMsgHelper.getMessageTime(message);
                audioBubbleWidth = ChatMsgHelper.getAudioBubbleWidth(message);
                sessionName = ChatMsgHelper.getSessionName(message);
                messageDigest = ChatMsgHelper.getMessageDigest(message);
                // 0x400 and 0x200 record which side of the unplayed test was taken, as listed in
                // the flag mapping; they go only into this local copy, never into mDirtyFlags.
                dirtyFlags |= audioUnplayed ? 0x400L : 0x200L;
                unplayedVisibility = audioUnplayed ? View.VISIBLE : View.GONE;
            } else {
                unplayedVisibility = 0;
                audioBubbleWidth = 0;
                messageDigest = null;
                messageTime = null;
                sessionName = null;
            }
            // Commands and spacing are plain fields with no change events of their own, so they
            // are read only for a new view model or a full refresh; a null view model yields null
            // commands and spacing 0.
            if ((dirtyFlags & 0x18L) != 0L && viewModel != null) {
                viewModelAvatarClickCommand = viewModel.avatarClickCommand;
                viewModelAttachViewCommand = viewModel.attachViewCommand;
                viewModelResendCommand = viewModel.resendCommand;
                itemSpacing = viewModel.getItemSpacing();
            } else {
                itemSpacing = 0;
                viewModelAttachViewCommand = null;
                viewModelResendCommand = null;
                viewModelAvatarClickCommand = null;
            }
            // 0x1a is mine, view model or full refresh.
            long mineDirty = dirtyFlags & 0x1aL;
            if (mineDirty != 0L) {
                ObservableBoolean viewModelMine;
                if (viewModel != null) {
                    // read viewModel.mine
                    viewModelMine = viewModel.mine;
                } else {
                    viewModelMine = null;
                }
                updateRegistration(1, viewModelMine);
                boolean mine;
                if (viewModelMine != null) {
                    mine = viewModelMine.get();
                } else {
                    mine = false;
                }
                dirtyFlags |= mine ? 0x100L : 0x80L;
                // mineVisibility starts as GONE above, so a false or missing mine flag hides
                // durationText.
                if (mine) {
                    mineVisibility = View.VISIBLE;
                }
            } else {
                // This value is never applied: durationText visibility is written only under the
                // same 0x1a mask that leads into the branch above.
                mineVisibility = View.VISIBLE;
            }
            long playingDirty = dirtyFlags & 0x1cL;
            if (playingDirty != 0L) {
                ObservableBoolean viewModelPlaying;
                if (viewModel != null) {
                    // read viewModel.playing
                    viewModelPlaying = viewModel.playing;
                } else {
                    viewModelPlaying = null;
                }
                updateRegistration(2, viewModelPlaying);
                boolean playing;
                if (viewModelPlaying != null) {
                    playing = viewModelPlaying.get();
                } else {
                    playing = false;
                }
                dirtyFlags |= playing ? 0x40L : 0x20L;
                // INVISIBLE rather than GONE when not playing, so the view keeps its space in the
                // layout.
                playingVisibility = playing ? View.VISIBLE : View.INVISIBLE;
            } else {
                playingVisibility = 0;
            }
        } else {
            playingVisibility = 0;
            unplayedVisibility = 0;
            audioBubbleWidth = 0;
            itemSpacing = 0;
            mineVisibility = 0;
            sessionName = null;
            messageTime = null;
            viewModelAttachViewCommand = null;
            viewModelResendCommand = null;
            messageDigest = null;
            viewModelAvatarClickCommand = null;
        }
        // Each write block reuses the mask that computed its values, so no view receives one of
        // the zero or null defaults from a skipped block.
        if ((dirtyFlags & 0x19L) != 0L) {
            this.bgView.setVisibility(unplayedVisibility);
            ViewBindingAdapter.setWidth(this.contentLayout, audioBubbleWidth);
            ImageBindingAdapter.setImageUrl(this.avatarImage, sessionName, 0);
            TextViewBindingAdapter.setText(this.messageText, messageDigest);
            TextViewBindingAdapter.setText(this.durationText, messageTime);
        }
        // Runs only for a new view model or a full refresh, matching the block that read these
        // commands.
        if ((dirtyFlags & 0x18L) != 0L) {
            ViewBindingAdapter.onAttachViewCommand(this.contentLayout, viewModelAttachViewCommand);
            ViewBindingAdapter.onLongClickCommand(this.contentLayout, viewModelAvatarClickCommand);
            ViewBindingAdapter.onClickCommand(this.contentLayout, viewModelResendCommand, false);
            ViewBindingAdapter.setItemSpacing(this.mboundView3, itemSpacing);
        }
        if ((dirtyFlags & 0x1cL) != 0L) {
            this.avatarImage.setVisibility(playingVisibility);
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            this.durationText.setVisibility(mineVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.message
        flag 1 (0x2L): viewModel.mine
        flag 2 (0x4L): viewModel.playing
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.playing ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.playing ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.mine ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.mine ? View.VISIBLE : View.GONE
        flag 9 (0x200L): isAudioUnplayed(viewModel.message.get()) ? View.VISIBLE : View.GONE
        flag 10 (0x400L): isAudioUnplayed(viewModel.message.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
