/*
 * Binds one ChatMsgItemViewModel to a video message row of five mapped views, and keeps the row in
 * step with three observables on the item: message, mine and playing. Setters and observable
 * callbacks only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes those
 * bits and reruns only the blocks whose inputs changed. Setting a new item marks every block
 * dirty, which also moves the observable listeners from the old item's fields to the new one's.
 * The message feeds both image sources, thumbnail2's size and durationText's text; mine decides
 * durationText's visibility and playing decides thumbnail's.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressWarnings("unchecked")
public class NimItemVideoLeftBindingImpl extends NimItemVideoLeftBinding {

    /**
     * Both stay null, so mapBindings finds the five views by their binding tags alone, with no
     * included layouts.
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
    private final android.widget.RelativeLayout container2;
    /**
     * thumbnail2 sits at bindings index 4 and receives the video size and the digest image;
     * container2 above it is the root at index 0.
     */
    @NonNull
    private final com.draririo.app.view.rclayout.RCImageView thumbnail2;

    /**
     * mapBindings walks root and collects the five tagged views into an Object array by index,
     * which the private constructor then casts.
     */
    public NimItemVideoLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NimItemVideoLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes 3, 2 and 1 go to the superclass as container, thumbnail and durationText; the 3
        // is the number of observable slots that updateRegistration may use.
        super(bindingComponent, root, 3
            , (android.widget.FrameLayout) bindings[3]
            , (com.draririo.app.view.rclayout.RCImageView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view, leaving the
        // tag free for other code.
        this.container.setTag(null);
        this.thumbnail.setTag(null);
        this.container2 = (android.widget.RelativeLayout) bindings[0];
        this.container2.setTag(null);
        this.thumbnail2 = (com.draririo.app.view.rclayout.RCImageView) bindings[4];
        this.thumbnail2.setTag(null);
        this.durationText.setTag(null);
        // setRootTag stores this binding on the root view so it can be found from the view later;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough here: every mask in executeBindings includes
                // 0x10, so this one bit forces every block to run.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still pending; executeBindings clears them all at
            // once.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is accepted; any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (7 == variableId) {
            setItem((com.draririo.app.viewmodel.chat.ChatMsgItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.draririo.app.viewmodel.chat.ChatMsgItemViewModel Item) {
        // The item is stored before its bit is set, so the next pass reads it. Bit 0x8 is in masks
        // 0x19, 0x1a, 0x1c and 0x18, so every block reruns.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Listeners of bindable property 7 are told first, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 message, 1 mine, 2 playing.
        // Returning true asks for a rebind; any other slot returns false.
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
    private boolean onMessageChanged(androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> object, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField and ObservableBoolean report
        // from set; other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x1 reruns only the 0x19 blocks: media size, image sources and duration
                    // text.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMineChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x2 reruns only the 0x1a blocks: reading mine and setting durationText's
                    // visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlayingChanged(androidx.databinding.ObservableBoolean object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x4 reruns only the 0x1c blocks: reading playing and setting thumbnail's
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
        synchronized(this) {
            // The bits are read and cleared under the lock. A change that arrives during binding
            // sets fresh bits and schedules another pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int videoHeight = 0;
        int videoWidth = 0;
        java.lang.String thumbnailUrl = null;
        java.lang.String videoUrl = null;
        java.lang.String durationStr = null;
        int durationVisibility = 0;
        int thumbVisibility = 0;
        com.draririo.app.viewmodel.chat.ChatMsgItemViewModel item = mItem;
        androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> messageField = null;
        com.netease.nimlib.sdk.msg.model.IMMessage message = null;
        androidx.databinding.ObservableBoolean mineField = null;
        boolean mine = false;
        androidx.databinding.ObservableBoolean playingField = null;
        boolean playing = false;
        binding.BindingCommand avatarClickCommand = null;
        binding.BindingCommand<android.view.View> attachCommand = null;
        int itemTopSpace = 0;
        binding.BindingCommand resendCommand = null;

        // 0x1f covers all five flags, and the inner masks choose which observable to reread.
        // Example: only playing changed, so dirtyFlags is 0x4. 0x4 & 0x19 and 0x4 & 0x1a are both
        // 0, while 0x4 & 0x1c is not, so only thumbnail's visibility is recomputed.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x19L) != 0) {

                        if (item != null) {
                            // read item.message
                            messageField = item.message;
                        }
                        // This runs even when messageField is null, so a null or replaced item
                        // drops the listener on the previous message field, and slot 0 then tracks
                        // the current one.
                        updateRegistration(0, messageField);


                        // With a null item or field, message stays null and is still passed to
                        // each ChatMsgHelper call.
                        if (messageField != null) {
                            // read message.get()
                            message = messageField.get();
                        }

                        // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaHeight(message)
                        videoHeight = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaHeight(message);
                        // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getSessionName(message)
                        thumbnailUrl = com.draririo.app.viewmodel.chat.ChatMsgHelper.getSessionName(message);
                        // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaWidth(message)
                        videoWidth = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaWidth(message);
                        // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(message)
                        durationStr = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(message);
                        // read com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(message)
                        videoUrl = (java.lang.String) com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(message);
                }
                if ((dirtyFlags & 0x1aL) != 0) {

                        if (item != null) {
                            // read item.mine
                            mineField = item.mine;
                        }
                        updateRegistration(1, mineField);


                        if (mineField != null) {
                            // read mine.get()
                            mine = mineField.get();
                        }
                    // Whichever branch runs, durationVisibility below becomes 0 (View.VISIBLE)
                    // when mine is true and 8 (View.GONE) otherwise, which includes a null item or
                    // field.
                    if((dirtyFlags & 0x1aL) != 0) {
                        if(mine) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read mine ? 0 : 8
                        durationVisibility = ((mine) ? (0) : (8));
                }
                if ((dirtyFlags & 0x1cL) != 0) {

                        if (item != null) {
                            // read item.playing
                            playingField = item.playing;
                        }
                        updateRegistration(2, playingField);


                        if (playingField != null) {
                            // read playing.get()
                            playing = playingField.get();
                        }
                    // thumbVisibility below becomes 0 (View.VISIBLE) when playing is true and 4
                    // (View.INVISIBLE) otherwise, so the hidden thumbnail keeps its space.
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(playing) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read playing ? 0 : 4
                        thumbVisibility = ((playing) ? (0) : (4));
                }
        }
        // Commands and spacing are plain fields, not observables, so they refresh only when the
        // item or invalidateAll bit is set (0x18). A null item leaves them null and 0.
        if ((dirtyFlags & 0x18L) != 0) {

                if (item != null) {
                    // read item.avatarClickCommand
                    avatarClickCommand = item.avatarClickCommand;
                    // read item.attachViewCommand
                    attachCommand = item.attachViewCommand;
                    // read item.resendCommand
                    resendCommand = item.resendCommand;
                    // read item.getItemSpacing()
                    itemTopSpace = item.getItemSpacing();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // All four handlers go on container; with a null item they receive null commands and
            // spacing 0.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setItemSpacing(this.container, itemTopSpace);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setAttachCommand(this.container, attachCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onLongClickCommand(this.container, avatarClickCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setClickCommand(this.container, resendCommand, false);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.thumbnail.setVisibility(thumbVisibility);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // thumbnail shows the getSessionName value, while thumbnail2 is sized from the message
            // and shows the getMessageDigest value.
            image.ImageBindingAdapter.loadImage(this.thumbnail, thumbnailUrl, 0);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setHeight(this.thumbnail2, videoHeight);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setWidth(this.thumbnail2, videoWidth);
            image.ImageBindingAdapter.loadImage(this.thumbnail2, videoUrl, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, durationStr);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.durationText.setVisibility(durationVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): mine
        flag 2 (0x4L): playing
        flag 3 (0x8L): item
        flag 4 (0x10L): invalidateAll
    */
}
