/*
 * Binds the right-hand chat row to a ChatMsgItemViewModel. The message supplies the content
 * digest, send status and time; selected shows or hides the status view; mine shows or removes the
 * time text; and the item itself gives the spacing and the status click command. Changes reach the
 * views in two steps. First, setItem and the observable callbacks record bits in mDirtyFlags and
 * request a rebind. Then executeBindings swaps the bits out under the lock and updates only the
 * views whose mask they hit. Each pass calls updateRegistration for the observables it reads, so
 * the listeners move with the item.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import binding.BindingCommand;

/**
 * The slot order differs from the left row: 0 is item.message, 1 is item.selected and 2 is
 * item.mine.
 */
public class NimItemUnknowRightBindingImpl extends NimItemUnknowRightBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing is included and no view is found by id alone, so mapBindings relies only on
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NimItemUnknowRightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The four slots map to the root RelativeLayout at 0, timeText at 1, statusView at 2 and
        // contentText at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NimItemUnknowRightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 sizes the observable slot table for message, selected and mine.
        super(bindingComponent, root, 3
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.ui.chat.view.ChatMsgStatusView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        // The tags used for lookup are removed once the views are captured.
        this.contentText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.statusView.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Leaves only bit 0x10 set, which every mask includes, so the first executeBindings fills
        // all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the all-ones starting value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same id 7 for item. Other ids leave the binding untouched and return false.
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
        this.item = Item;
        synchronized(this) {
            // Bit 0x8 belongs to every mask, so a new item rebinds every view, including the
            // spacing and click command, which no observable covers.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the registration order in executeBindings. A true result asks the base
        // class to rebind.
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
    private boolean onMessageChanged(androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSelectedChanged(androidx.databinding.ObservableBoolean Item, int fieldId) {
        // Example: toggling selected sets 0x2, which matches only 0x1a, so only statusView
        // visibility is recomputed on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onMineChanged(androidx.databinding.ObservableBoolean Item, int fieldId) {
        // Setting mine adds 0x4, and only the 0x1c group, timeText visibility, responds.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags before reading the model lets a change made during the pass
            // schedule a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStatusViewINVISIBLEViewModelStatusViewVISIBLE = 0;
        BindingCommand viewModelStatusClickCommand = null;
        java.lang.CharSequence viewModelMessageMessageDigest = null;
        com.netease.nimlib.sdk.msg.model.IMMessage viewModelMessage = null;
        com.draririo.app.viewmodel.chat.ChatMsgItemViewModel item = this.item;
        int viewModelMineViewVISIBLEViewModelMineViewGONE = 0;
        java.lang.String viewModelMessageTime = null;
        int itemItemSpacing = 0;
        int viewModelMessageStatus = 0;
        androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> viewModelMessage1 = null;
        androidx.databinding.ObservableBoolean viewModelSelected = null;
        boolean viewModelSelectedGet = false;
        boolean viewModelMineGet = false;
        androidx.databinding.ObservableBoolean viewModelMine = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.message
                        viewModelMessage1 = item.message;
                    }
                    // Re-registering slot 0 replaces any listener on an older message observable,
                    // and null clears it.
                    updateRegistration(0, viewModelMessage1);


                    if (viewModelMessage1 != null) {
                        // read item.message.get()
                        viewModelMessage = viewModelMessage1.get();
                    }


                    // the helpers are called with a null message as well
                    viewModelMessageTime = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(viewModelMessage);
                    // The int from getSendStatus goes straight to ChatMsgStatusView.applyStatus
                    // below.
                    viewModelMessageStatus = com.draririo.app.viewmodel.chat.ChatMsgHelper.getSendStatus(viewModelMessage);
                    viewModelMessageMessageDigest = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(viewModelMessage);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.selected
                        viewModelSelected = item.selected;
                    }
                    // With a null item or selected observable, selected reads false and the status
                    // view turns INVISIBLE, keeping its space.
                    updateRegistration(1, viewModelSelected);


                    if (viewModelSelected != null) {
                        // read item.selected.get()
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


                    if (viewModelSelectedGet) {
                        // read item.selected.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelStatusViewINVISIBLEViewModelStatusViewVISIBLE = View.VISIBLE;
                    } else {
                        // read item.selected.get() ? View.VISIBLE : View.INVISIBLE
                        viewModelStatusViewINVISIBLEViewModelStatusViewVISIBLE = View.INVISIBLE;
                    }
            }
            if ((dirtyFlags & 0x18L) != 0) {


                    // Neither field is observable, so both refresh only when 0x8 or 0x10 is set. A
                    // null item leaves a null command and a spacing of 0.
                    if (item != null) {
                        // read item.statusClickCommand
                        viewModelStatusClickCommand = item.statusClickCommand;
                        // read item.itemSpacing
                        itemItemSpacing = item.getItemSpacing();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.mine
                        viewModelMine = item.mine;
                    }
                    // A null mine reads false, making timeText GONE so it takes no layout space.
                    updateRegistration(2, viewModelMine);


                    if (viewModelMine != null) {
                        // read item.mine.get()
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


                    // read item.mine.get() ? View.VISIBLE : View.GONE
                    viewModelMineViewVISIBLEViewModelMineViewGONE = viewModelMineGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelMessageMessageDigest);
            // applyStatus is called as a static method that takes the view and the status value.
            com.draririo.app.ui.chat.view.ChatMsgStatusView.applyStatus(this.statusView, viewModelMessageStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelMessageTime);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.applyItemSpacing(this.contentText, itemItemSpacing);
            // The click command is rebound together with the spacing, and the false argument is
            // passed through unchanged.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.onClickCommand(this.statusView, viewModelStatusClickCommand, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Visibility is written only when selected or the item changed, so message updates
            // leave it as it is.
            this.statusView.setVisibility(viewModelStatusViewINVISIBLEViewModelStatusViewVISIBLE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.timeText.setVisibility(viewModelMineViewVISIBLEViewModelMineViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): selected
        flag 2 (0x4L): mine
        flag 3 (0x8L): item
        flag 4 (0x10L): null
        flag 5 (0x20L): mine ? View.VISIBLE : View.GONE
        flag 6 (0x40L): mine ? View.VISIBLE : View.GONE
        flag 7 (0x80L): selected ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): selected ? View.VISIBLE : View.INVISIBLE
    flag mapping end*/
}
