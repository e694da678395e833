/*
 * Keeps the views of the right-side image chat item in step with a ChatMsgItemViewModel, following
 * the same dirty-bit cycle as the left image item. Setting the view model or a change in message,
 * selected or mine sets a bit in mDirtyFlags and requests a rebind. executeBindings then reads
 * only what those bits select and re-registers observers on the fields it read. It updates rcImage
 * (size, image, commands), statusView (send status, click command, visibility) and contentText
 * (time, visibility). Bits 0x8 and 0x10 appear in every mask, so a new view model or invalidateAll
 * refreshes everything.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingCommand;
import image.ImageBindingAdapter;

public class NimItemImageRightBindingImpl extends NimItemImageRightBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, all four views are found through their
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NimItemImageRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns the four tagged views in an array that the private constructor
        // splits up.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NimItemImageRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable fields registered later under ids 0 to 2; slot 3 becomes
        // rcImage, slot 2 statusView and slot 1 contentText, while slot 0 is the root
        // RelativeLayout.
        super(bindingComponent, root, 3
            , (com.draririo.app.view.rclayout.RCImageView) bindings[3]
            , (com.draririo.app.ui.chat.view.ChatMsgStatusView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        // Tags served only to locate the views, so each is cleared after mapping.
        this.rcImage.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        this.contentText.setTag(null);
        // setRootTag stores this binding on the root, so binding the same view again returns this
        // instance.
        setRootTag(root);
        // Overwrites the all-ones start value with 0x10 and schedules the first pass, in which
        // every branch runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone selects every branch, so older bits need not be kept.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones start value, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted here; any other id returns false so the caller knows nothing was
        // stored.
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
            // 0x8 belongs to every mask, so swapping the view model rereads all three fields,
            // moves observers to the new fields and rebinds all commands.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        // The rebind is scheduled rather than run now, so several changes before the next frame
        // are handled in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids here are 0 for message, 1 for selected and 2 for mine, the opposite order to
        // the left item. onSelectedChanged handles selected, and onMineChanged handles
        // mine.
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
        // fieldId 0 is what ObservableField and ObservableBoolean report from set(); any other id
        // is ignored and no rebind is asked for.
        if (fieldId == 0) {
            synchronized(this) {
                    // Forms mask 0x19 with 0x8 and 0x10, rerunning the message reads and the size,
                    // image, status and time updates.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Selects mask 0x1a only: the selected read and statusView visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMineChanged(androidx.databinding.ObservableBoolean ViewModelMine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Selects mask 0x1c only: the mine read and contentText visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps any bit set after this point for the
        // next pass instead of dropping it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are applied when the view model or a field is null: null strings, zero
        // sizes, spacing and sendStatus, and false flags, giving INVISIBLE for statusView and GONE
        // for contentText.
        java.lang.String digest = null;
        com.draririo.app.viewmodel.chat.ChatMsgItemViewModel viewModel = mViewModel;
        int viewModelItemSpacing = 0;
        int mediaHeight = 0;
        java.lang.String time = null;
        int viewModelSelectedViewVISIBLEViewINVISIBLE = 0;
        int mediaWidth = 0;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        com.netease.nimlib.sdk.msg.model.IMMessage viewModelMessageGet = null;
        int viewModelMineViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> viewModelMessage = null;
        androidx.databinding.ObservableBoolean viewModelMine = null;
        boolean viewModelMineGet = false;
        BindingCommand<android.view.View> viewModelAttachViewCommand = null;
        BindingCommand viewModelStatusClickCommand = null;
        boolean viewModelSelectedGet = false;
        int sendStatus = 0;
        BindingCommand viewModelResendCommand = null;
        BindingCommand viewModelAvatarClickCommand = null;

        // 0x1f covers every input bit, so when none is set no value is read at all.
        if ((dirtyFlags & 0x1fL) != 0) {



            // Example: a new message sets 0x1 only; 0x1 & 0x19 is nonzero, but 0x1 & 0x1a, 0x18
            // and 0x1c are 0, so selected, mine and the commands keep their last bound values.
            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.message
                            viewModelMessage = viewModel.message;
                        }
                        // Registration runs each time the branch runs, even with null, so only the
                        // current view model's message field can trigger rebinds.
                        updateRegistration(0, viewModelMessage);


                        if (viewModelMessage != null) {
                            // read viewModel.message.get()
                            viewModelMessageGet = viewModelMessage.get();
                        }


                        // All five values, including sendStatus for statusView, are derived from
                        // one message snapshot, which is null when the view model or its message
                        // is null.
                        if ((dirtyFlags & 0x19L) != 0) {
                            // read ChatMsgHelper.getMessageDigest(viewModel.message.get())
                            digest = (java.lang.String) com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(viewModelMessageGet);
                            // read ChatMsgHelper.getMediaHeight(viewModel.message.get())
                            mediaHeight = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaHeight(viewModelMessageGet);
                            // read ChatMsgHelper.getMessageTime(viewModel.message.get())
                            time = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(viewModelMessageGet);
                            // read ChatMsgHelper.getMediaWidth(viewModel.message.get())
                            mediaWidth = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMediaWidth(viewModelMessageGet);
                            // read ChatMsgHelper.getSendStatus(viewModel.message.get())
                            sendStatus = com.draririo.app.viewmodel.chat.ChatMsgHelper.getSendStatus(viewModelMessageGet);
                        }
            }

            if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.selected
                            viewModelSelected = viewModel.selected;
                        }
                        // Re-registered on every run of this branch so a replaced view model's
                        // selected field stops driving statusView.
                        updateRegistration(1, viewModelSelected);


                        if (viewModelSelected != null) {
                            // read viewModel.selected.get()
                            viewModelSelectedGet = viewModelSelected.get();
                        }
                        if((dirtyFlags & 0x1aL) != 0) {
                            if(viewModelSelectedGet) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }


                        // read viewModel.selected.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelSelectedViewVISIBLEViewINVISIBLE = ((viewModelSelectedGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // Commands and spacing depend only on the view model object, so message, selected or
            // mine changes alone never rebind them.
            if ((dirtyFlags & 0x18L) != 0) {

                        // A null view model leaves every command null and spacing 0, and those
                        // values still reach the adapters below.
                        if (viewModel != null) {
                            // read viewModel.attachViewCommand
                            viewModelAttachViewCommand = viewModel.attachViewCommand;
                            // read viewModel.statusClickCommand
                            viewModelStatusClickCommand = viewModel.statusClickCommand;
                            // read viewModel.resendCommand
                            viewModelResendCommand = viewModel.resendCommand;
                            // read viewModel.avatarClickCommand
                            viewModelAvatarClickCommand = viewModel.avatarClickCommand;
                            // read viewModel.getItemSpacing()
                            viewModelItemSpacing = viewModel.getItemSpacing();
                        }
            }

            if ((dirtyFlags & 0x1cL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.mine
                            viewModelMine = viewModel.mine;
                        }
                        // Id 2 here is the mine field, matching the case 2 branch of
                        // onFieldChange.
                        updateRegistration(2, viewModelMine);


                        if (viewModelMine != null) {
                            // read viewModel.mine.get()
                            viewModelMineGet = viewModelMine.get();
                        }
                        if((dirtyFlags & 0x1cL) != 0) {
                            if(viewModelMineGet) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }


                        // read viewModel.mine.get() ? View.VISIBLE : View.GONE
                        viewModelMineViewVISIBLEViewGONE = ((viewModelMineGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setItemSpacing(this.rcImage, viewModelItemSpacing);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setAttachViewCommand(this.rcImage, viewModelAttachViewCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onLongClickCommand(this.rcImage, viewModelAvatarClickCommand);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.rcImage, viewModelResendCommand, false);
            // statusView gets its own click command, separate from the four handlers bound on
            // rcImage.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindCommand(this.statusView, viewModelStatusClickCommand, false);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setViewHeight(this.rcImage, mediaHeight);
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setViewWidth(this.rcImage, mediaWidth);
            ImageBindingAdapter.loadImage(this.rcImage, digest, 0);
            // applyStatus receives the sendStatus computed in the same pass as the image and time,
            // so they all describe the same message.
            com.draririo.app.ui.chat.view.ChatMsgStatusView.applyStatus(this.statusView, sendStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, time);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // INVISIBLE keeps the status view's space in the layout when selected is false.
            this.statusView.setVisibility(viewModelSelectedViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // GONE removes contentText from the layout when mine is false, so unlike statusView it
            // frees its space.
            this.contentText.setVisibility(viewModelMineViewVISIBLEViewGONE);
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
        flag 5 (0x20L): viewModel.mine.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.mine.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.selected.get() ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): viewModel.selected.get() ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
