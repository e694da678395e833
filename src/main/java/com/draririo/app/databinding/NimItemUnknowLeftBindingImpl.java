/*
 * Keeps the left-hand chat row's views in step with a ChatMsgItemViewModel by watching three of
 * its observables (message, mine and playing) and one plain value, the item spacing. setItem and
 * the observable callbacks in onFieldChange only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and recomputes only the view
 * groups whose mask matches. Each pass re-registers the observables through updateRegistration, so
 * the listeners follow whichever item and observable instances are current. The message fills the
 * content, avatar and name text, mine shows or removes the name text, and playing shows or hides
 * the avatar.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class NimItemUnknowLeftBindingImpl extends NimItemUnknowLeftBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts and no views found by id alone, so mapBindings locates all
        // four views by their binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NimItemUnknowLeftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are four slots: 0 is the root RelativeLayout, 1 is nameText, 2 is avatar and 3 is
        // contentText, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NimItemUnknowLeftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 3 reserves observable slots 0 to 2 for message, mine and playing, which
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 3
            , (com.draririo.app.view.TypefaceTextView) bindings[3]
            , (com.draririo.app.view.rclayout.RCImageView) bindings[2]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        // Clearing the tags that mapBindings used to locate the views leaves those tags free for
        // other use.
        this.contentText.setTag(null);
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Makes the first pass bind every view group, because bit 0x10 is part of every mask in
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because 0x10 alone already selects every group, so
                // older bits would add nothing.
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
        // 7 is the variable id this binding treats as item. Any other id is ignored and false is
        // returned.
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
            // Bit 0x8 is in every mask, so a new item, or null, refreshes all views. With null,
            // every read below is skipped and the views get default values.
            mDirtyFlags |= 0x8L;
        }
        // Notifies listeners registered on the binding itself; the views catch up on the next
        // pass.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable reports a change. Returning true makes the base
        // class schedule a rebind; returning false, for unknown slots or fields, does not.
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
    private boolean onMessageChanged(androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> Item, int fieldId) {
        // Only field id 0, which ObservableField and ObservableBoolean report when their whole
        // value is set, marks the slot dirty. Other field ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    // For example, a new message sets 0x1, which matches only the 0x19 group, so
                    // spacing and visibility are left alone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMineChanged(androidx.databinding.ObservableBoolean Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 matches only the 0x1a mask, so only nameText visibility is recomputed.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onPlayingChanged(androidx.databinding.ObservableBoolean Item, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 matches only the 0x1c mask, so only avatar visibility is recomputed.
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
            // Taking and clearing the flags inside the lock means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelPlayingViewVISIBLEViewModelPlayingViewINVISIBLE = 0;
        java.lang.CharSequence viewModelMessageDigest = null;
        com.netease.nimlib.sdk.msg.model.IMMessage viewModelMessage = null;
        boolean viewModelPlayingGet = false;
        boolean viewModelMineGet = false;
        com.draririo.app.viewmodel.chat.ChatMsgItemViewModel item = this.item;
        java.lang.String viewModelMessageAvatarUrl = null;
        java.lang.String viewModelMessageTime = null;
        int itemItemSpacing = 0;
        int viewModelMineViewVISIBLEViewModelMineViewGONE = 0;
        androidx.databinding.ObservableField<com.netease.nimlib.sdk.msg.model.IMMessage> viewModelMessage1 = null;
        androidx.databinding.ObservableBoolean viewModelMine = null;
        androidx.databinding.ObservableBoolean viewModelPlaying = null;

        // 0x1f covers the three observables, the item and the full-refresh bit. After
        // construction, mDirtyFlags only ever receives bits from 0x1 to 0x10.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (item != null) {
                        // read item.message
                        viewModelMessage1 = item.message;
                    }
                    // Registering null drops the listener from a previous item, so an old message
                    // observable no longer triggers rebinds.
                    updateRegistration(0, viewModelMessage1);


                    if (viewModelMessage1 != null) {
                        // read item.message.get()
                        viewModelMessage = viewModelMessage1.get();
                    }


                    // the helpers are called with a null message as well
                    viewModelMessageTime = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageTime(viewModelMessage);
                    // The avatar image is loaded from the string that getSessionName returns, and
                    // the name text below receives the message time.
                    viewModelMessageAvatarUrl = com.draririo.app.viewmodel.chat.ChatMsgHelper.getSessionName(viewModelMessage);
                    viewModelMessageDigest = com.draririo.app.viewmodel.chat.ChatMsgHelper.getMessageDigest(viewModelMessage);
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (item != null) {
                        // read item.mine
                        viewModelMine = item.mine;
                    }
                    // With a null item or mine observable, mine reads false and nameText becomes
                    // GONE, taking no layout space.
                    updateRegistration(1, viewModelMine);


                    if (viewModelMine != null) {
                        // read item.mine.get()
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


                    // read item.mine.get() ? View.VISIBLE : View.GONE
                    viewModelMineViewVISIBLEViewModelMineViewGONE = viewModelMineGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (item != null) {
                        // read item.playing
                        viewModelPlaying = item.playing;
                    }
                    // Slot 2 now tracks item.playing. A null item leaves playing false, which
                    // makes the avatar INVISIBLE so it still takes space.
                    updateRegistration(2, viewModelPlaying);


                    if (viewModelPlaying != null) {
                        // read item.playing.get()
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


                    // read item.playing.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelPlayingViewVISIBLEViewModelPlayingViewINVISIBLE = viewModelPlayingGet ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // Spacing comes from a plain getter, not an observable, so it is read again only when
            // the item is set or all views are invalidated. A null item gives 0.
            if ((dirtyFlags & 0x18L) != 0) {


                    if (item != null) {
                        // read item.itemSpacing
                        itemItemSpacing = item.getItemSpacing();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, viewModelMessageDigest);
            // The trailing 0 is passed unchanged to loadImage.
            image.ImageBindingAdapter.loadImage(this.avatar, viewModelMessageAvatarUrl, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelMessageTime);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Only the 0x18 group reaches here, so a spacing change within the same item is not
            // picked up until setItem or invalidateAll runs.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.applyItemSpacing(this.contentText, itemItemSpacing);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Avatar visibility follows playing, and nameText visibility below follows mine, each
            // only when its own slot or the item is dirty.
            this.avatar.setVisibility(viewModelPlayingViewVISIBLEViewModelPlayingViewINVISIBLE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.nameText.setVisibility(viewModelMineViewVISIBLEViewModelMineViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): message
        flag 1 (0x2L): mine
        flag 2 (0x4L): playing
        flag 3 (0x8L): item
        flag 4 (0x10L): null
        flag 5 (0x20L): playing ? View.VISIBLE : View.INVISIBLE
        flag 6 (0x40L): playing ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): mine ? View.VISIBLE : View.GONE
        flag 8 (0x100L): mine ? View.VISIBLE : View.GONE
    flag mapping end*/
}
