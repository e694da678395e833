/*
 * Binds a TrackViewModel to a screen with a back image, a RecyclerView, a refresh layout and a
 * title text view. Calls to setViewModel, and changes to the observed showTitle, userName and
 * items fields, set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits, reads only the view-model members whose bits are set, and pushes them into
 * the views. Bits 0x1, 0x2 and 0x4 stand for the three observables, 0x8 for the view model and
 * 0x10 for a full invalidation; higher bits are added only inside executeBindings to record which
 * showTitle branch was taken.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

public class ActivityTrackBindingImpl extends ActivityTrackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // refreshLayout has no binding expression, so it is found by id through this table and
        // lands at index 4 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.refreshLayout, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityTrackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: indices 0 to 4 hold the root frame, the title, the
        // recycler, the image and the refresh layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityTrackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, matching localFieldId cases 0 to 2 in onFieldChange
        // and the slot numbers passed to updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[1]
            );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Called last, so the first pass runs with every view field assigned; it is also the only
        // path that sets 0x10, which the layout-manager step needs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed because 0x10 is part of every mask tested in
                // executeBindings (0x1f, 0x18, 0x1b, 0x1c, 0x19, 0x10), so this one bit already
                // forces each of those steps.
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
        // variable id of the view model
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.track.TrackViewModel) variable);
        }
        else {
            // Any other id returns false, telling the caller this binding has no variable with
            // that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.track.TrackViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every view-model mask (0x18, 0x1b, 0x1c, 0x19), so a new view model
            // re-reads all its members and re-registers all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for showTitle, 1 for userName, 2
        // for items.
        switch (localFieldId) {
            case 0 :
                return onShowTitleChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onUserNameChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onItemsChanged((androidx.databinding.ObservableList<com.draririo.app.base.BaseItemViewModel2>) object, fieldId);
        }
        return false;
    }
    private boolean onShowTitleChanged(androidx.databinding.ObservableBoolean ViewModelShowTitle, int fieldId) {
        // fieldId 0 is data binding's catch-all id; any other property id returns false and leaves
        // the dirty bits unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onUserNameChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelUserName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemsChanged(androidx.databinding.ObservableList<com.draririo.app.base.BaseItemViewModel2> ViewModelItems, int fieldId) {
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
            // Taking and zeroing the bits under the same lock means a change that arrives during
            // this pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.track.TrackViewModel viewModel = mViewModel;
        int titleGravity = 0;
        androidx.databinding.ObservableBoolean viewModelShowTitle = null;
        boolean viewModelShowTitleGet = false;
        me.tatarka.bindingcollectionadapter2.ItemBinding viewModelItemBinding = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserName = null;
        java.lang.String viewModelUserNameGet = null;
        java.lang.String titleTextValue = null;
        BindingCommand<com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.ScrollInfo> viewModelScrollCommand = null;
        androidx.databinding.ObservableList<com.draririo.app.base.BaseItemViewModel2> viewModelItems = null;
        BindingCommand viewModelBackCommand = null;
        me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter.ViewHolderFactory viewModelHolderFactory = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // The scroll and back commands are plain fields, not observables, so only a new view
            // model (0x8) or a full invalidation (0x10) re-reads them.
            if ((dirtyFlags & 0x18L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scrollCommand
                        viewModelScrollCommand = viewModel.scrollCommand;
                        // read viewModel.backCommand
                        viewModelBackCommand = viewModel.backCommand;
                    }
            }

            if ((dirtyFlags & 0x1bL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showTitle
                        viewModelShowTitle = viewModel.showTitle;
                    }
                    // Moves the slot 0 observer to the current showTitle object; a null view model
                    // leaves it null and the title logic treats that as false.
                    updateRegistration(0, viewModelShowTitle);
                    viewModelShowTitleGet = viewModelShowTitle != null ? viewModelShowTitle.get() : false;

                // When showTitle is true, bit 0x40 is added, which enables the userName read
                // below; the other added bits only record the false branch or the gravity choice.
                if((dirtyFlags & 0x1bL) != 0) {
                    if(viewModelShowTitleGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelShowTitleGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // For example, showTitle true gives 17 and false gives 19, the two gravity values
                // named in the comment below.
                if((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.showTitle ? Gravity.CENTER : Gravity.CENTER_VERTICAL | Gravity.LEFT
                    titleGravity = ((viewModelShowTitleGet) ? (17) : (19));
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemBinding
                        viewModelItemBinding = viewModel.itemBinding;
                        // read viewModel.holderFactory
                        viewModelHolderFactory = viewModel.holderFactory;
                        // read viewModel.items
                        viewModelItems = viewModel.items;
                    }
                    updateRegistration(2, viewModelItems);
            }
        }
        // userName is read and registered in slot 1 only when showTitle was true in this pass;
        // otherwise viewModelUserNameGet stays null and the title falls back to the resource
        // string.
        if ((dirtyFlags & 0x40L) != 0) {

                if (viewModel != null) {
                    // read viewModel.userName
                    viewModelUserName = viewModel.userName;
                }
                updateRegistration(1, viewModelUserName);


                // read viewModel.userName.get()
                viewModelUserNameGet = viewModelUserName != null ? viewModelUserName.get() : null;
        }
        // Example: showTitle true with userName "Ann" sets the title to "Ann"; showTitle false
        // sets it to the track_title string whatever userName holds; showTitle true with a null
        // userName passes null to setText.
        if ((dirtyFlags & 0x1bL) != 0) {
                // read viewModel.showTitle ? viewModel.userName.get() : @string/track_title
                titleTextValue = ((viewModelShowTitleGet) ? (viewModelUserNameGet) : (titleText.getResources().getString(R.string.track_title)));
        }

        if ((dirtyFlags & 0x18L) != 0) {

            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.imageView, viewModelBackCommand);
            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setOnScrollChange(this.recyclerView, viewModelScrollCommand, null);
        }
        // The linear layout manager depends on no view-model data, so it is installed only on a
        // full invalidation.
        if ((dirtyFlags & 0x10L) != 0) {

            com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter.setLayoutManager(this.recyclerView, com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers.linear());
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // The adapter gets the item binding, the observable items list and the holder factory
            // from the same pass; when the view model is null all three are null.
            me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelItemBinding, viewModelItems, null, null, viewModelHolderFactory, null);
        }
        // Gravity is reapplied only when showTitle, the view model or everything changed, the 0x19
        // mask; a userName change alone leaves it.
        if ((dirtyFlags & 0x19L) != 0) {

            this.titleText.setGravity(titleGravity);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextValue);
        }
    }
}
