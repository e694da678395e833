/*
 * Keeps the views of the left-side image chat item in step with a ChatMsgItemViewModel. Setting
 * the view model, or a change in one of its observed fields (message, mine, playing), sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings then takes those bits and reads only the
 * values they cover. It re-registers observers on the fields it read and pushes the results into
 * contentImage, thumbImage and timeText. Bit 0x10 from invalidateAll and bit 0x8 from setViewModel
 * are part of every mask, so either one refreshes every view; mDirtyFlags is only touched inside
 * synchronized(this).
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingCommand;
import image.ImageBindingAdapter;

public class NimItemImageLeftBindingImpl extends NimItemImageLeftBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings reaches every one of the four views through its binding
        // tag rather than through an id table.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NimItemImageLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an array of 4 views indexed by tag; the
        // private constructor takes that array apart.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NimItemImageLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields this binding may register, matching ids 0 to 2 in
        // updateRegistration; slots 3, 2 and 1 become contentImage, thumbImage and timeText, and
        // slot 0 is the root.
        super(bindingComponent, root, 3
            , (com.draririo.app.view.rclayout.RCImageView) bindings[3]
            , (com.draririo.app.view.rclayout.RCImageView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        // The tags were only needed to find the views, so they are cleared once the views are held
        // in fields.
        this.contentImage.setTag(null);
        this.thumbImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind on the same view
        // returns this instance.
        setRootTag(root);
        // Replaces the all-ones start value with 0x10 and schedules the first pass, which runs
        // every branch because 0x10 is in every mask.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing loses nothing, because 0x10 alone already selects
                // every branch in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 7 is the only variable this layout answers to; returning false for any other id tells
        // the caller this binding has no such variable and nothing was stored.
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
            // 0x8 is in every mask, so a new view model, or null, re-reads message, mine and
            // playing, moves the observers to the new model's fields and rebinds the commands.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls before the next frame share one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids must match the first argument of updateRegistration: 0 is message, 1 is mine,
        // 2 is playing.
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
        // fieldId 0 is what ObservableField and ObservableBoolean report from set(); other ids are
        // ignored, and returning false asks for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // Together with 0x8 and 0x10 this bit forms mask 0x19, so only the message
                    // reads and the size, image and time updates rerun.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlayingChanged(androidx.databinding.ObservableBoolean ViewModelPlaying, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Selects only mask 0x1c: the playing read and thumbImage visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onMineChanged(androidx.databinding.ObservableBoolean ViewModelMine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Selects only mask 0x1a: the mine read and timeText visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a field change that lands after this point
        // keeps its bit in mDirtyFlags and triggers the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model or field these defaults are what gets applied: null strings, zero
        // sizes and spacing, false flags, which give GONE for timeText and INVISIBLE for
        // thumbImage.
        java.lang.String digest = null;
        int viewModelItemSpacing = 0;
        int mediaHeight = 0;
        java.lang.String time = null;
        int mediaWidth = 0;
        com.draririo.app.viewmodel.chat.ChatMsgItemViewModel viewModel = mViewModel;
        int viewModelMineViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelPlaying = null;
        com.netease.nimlib.sdk.msg.model.IMMessage viewModelMessageGet = null;
        androidx.databinding.ObservableBoolean viewModelMine = null;
        int viewModelPlayingViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> viewModelMessage = null;
        boolean viewModelPlayingGet = false;
        java.lang.String path = null;
        BindingCommand<android.view.View> viewModelAttachViewCommand = null;
        BindingCommand viewModelAvatarClickCommand = null;
        BindingCommand viewModelResendCommand = null;
        boolean viewModelMineGet = false;

        // 0x1f is the union of the four masks below, so all reads are skipped when no input bit is
        // set.
        if ((dirtyFlags & 0x1fL) != 0) {



            // Example: message.set() leaves dirty at 0x1; 0x1 & 0x19 is nonzero so this branch
            // runs, while 0x1 & 0x1a, 0x1c and 0x18 are all 0, so mine, playing and the commands
            // keep their last bound values.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.message
                            viewModelMessage = viewModel.message;
                        }
                        // Registration runs whenever the branch runs, even with null, so the
                        // observer follows the current view model's field and a field of a
                        // replaced view model no longer triggers rebinds.
                        updateRegistration(0, viewModelMessage);


                        if (viewModelMessage != null) {
                            // read viewModel.message.get()
                            viewModelMessageGet = viewModelMessage.get();
                        }


                        // All five helper values come from the same message snapshot, which is
                        // null when the view model or its message field is null.
                        if ((dirtyFlags & 0x19L) != 0) {
                            // read ChatMsgHelper.getMessageDigest(viewModel.message.get())
                            digest = (java.lang.String) com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(viewModelMessageGet);
                            // read ChatMsgHelper.getMediaHeight(viewModel.message.get())
                            mediaHeight = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaHeight(viewModelMessageGet);
                            // read ChatMsgHelper.getMessageTime(viewModel.message.get())
                            time = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(viewModelMessageGet);
                            // read ChatMsgHelper.getMediaWidth(viewModel.message.get())
                            mediaWidth = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaWidth(viewModelMessageGet);
                            // read ChatMsgHelper.getSessionName(viewModel.message.get())
                            path = com.draririo.app.viewmodel.chat.ChatMsgHelper.getSessionName(viewModelMessageGet);
                        }
            }

            if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.mine
                            viewModelMine = viewModel.mine;
                        }
                        updateRegistration(1, viewModelMine);


                        if (viewModelMine != null) {
                            // read viewModel.mine.get()
                            viewModelMineGet = viewModelMine.get();
                        }
                        if((dirtyFlags & 0x1aL) != 0) {
                            if(viewModelMineGet) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }


                        // read viewModel.mine.get() ? View.VISIBLE : View.GONE
                        viewModelMineViewVISIBLEViewGONE = ((viewModelMineGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if ((dirtyFlags & 0x1cL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.playing
                            viewModelPlaying = viewModel.playing;
                        }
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


                        if ((dirtyFlags & 0x1cL) != 0) {
                            // read viewModel.playing.get() ? View.VISIBLE : View.INVISIBLE
                            viewModelPlayingViewVISIBLEViewINVISIBLE = ((viewModelPlayingGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                        }
            }

            // Commands and spacing hang only off the view model object, so they rerun on bits 0x8
            // and 0x10 and not when message, mine or playing change.
            if ((dirtyFlags & 0x18L) != 0) {

                        // With a null view model the commands stay null and spacing stays 0, and
                        // those values are still passed to the adapters below.
                        if (viewModel != null) {
                            // read viewModel.attachViewCommand
                            viewModelAttachViewCommand = viewModel.attachViewCommand;
                            // read viewModel.avatarClickCommand
                            viewModelAvatarClickCommand = viewModel.avatarClickCommand;
                            // read viewModel.resendCommand
                            viewModelResendCommand = viewModel.resendCommand;
                            // read viewModel.getItemSpacing()
                            viewModelItemSpacing = viewModel.getItemSpacing();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setAttachViewCommand(this.contentImage, viewModelAttachViewCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setItemSpacing(this.contentImage, viewModelItemSpacing);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onLongClickCommand(this.contentImage, viewModelAvatarClickCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.contentImage, viewModelResendCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setViewHeight(this.contentImage, mediaHeight);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setViewWidth(this.contentImage, mediaWidth);
            // contentImage loads from the string getMessageDigest returned and thumbImage from the
            // one getSessionName returned, after contentImage has taken the media height and
            // width.
            ImageBindingAdapter.loadImage(this.contentImage, digest, 0);
            ImageBindingAdapter.loadImage(this.thumbImage, path, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, time);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // INVISIBLE keeps the thumbnail's space in the layout while playing is false.
            this.thumbImage.setVisibility(viewModelPlayingViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // GONE takes timeText out of the layout entirely while mine is false, unlike
            // thumbImage above.
            this.timeText.setVisibility(viewModelMineViewVISIBLEViewGONE);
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
        flag 5 (0x20L): viewModel.playing.get() ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): viewModel.playing.get() ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): viewModel.mine.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.mine.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
