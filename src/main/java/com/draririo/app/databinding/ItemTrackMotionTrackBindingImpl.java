/*
 * Binds a motion-track list item from a TrackItemViewModel and its observable section. The bound
 * parts are a map, a background, one view's visibility, a clickable card and four text views.
 * setViewModel sets bit 0x2, and a change to section sets bit 0x1. executeBindings clears the
 * flags under the lock and redoes only what the bits reach: the section map and texts on mask 0x7,
 * and the click handlers, background and index-based visibility on mask 0x6. TrackMapHelper2 does
 * the formatting and map work.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amap.api.maps.TextureMapView;
import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.entity.app.TrackList;
import com.draririo.app.view.TypefaceTextView;
import unnamed.TrackMapHelper2;
import com.draririo.app.viewmodel.track.TrackItemViewModel;

import binding.BindingCommand;

public class ItemTrackMotionTrackBindingImpl extends ItemTrackMotionTrackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are views with ids but no binding expressions: iv_start is placed in slot 9 and
        // iv_arrow in slot 10 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_start, 9);
        sViewsWithIds.put(R.id.iv_arrow, 10);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final TypefaceTextView mboundView1;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final CardView mboundView3;
    @NonNull
    private final TypefaceTextView mboundView4;
    @NonNull
    private final TypefaceTextView mboundView5;
    @NonNull
    private final TypefaceTextView mboundView6;
    @NonNull
    private final TypefaceTextView mboundView7;

    public ItemTrackMotionTrackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 11 slots: 0 to 7 hold the bound views, 8 holds the map view, and 9 and 10 hold
        // the two id-only icons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemTrackMotionTrackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 10 becomes arrowIcon, slot 9 startIcon and slot 8 mapView, matching the base
        // constructor's parameter order.
        super(bindingComponent, root, 1
            , (ImageView) bindings[10]
            , (ImageView) bindings[9]
            , (TextureMapView) bindings[8]
            );
        // The map view has bindings, so its tag is cleared like the others; the two icons keep
        // theirs.
        this.mapView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (CardView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TypefaceTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TypefaceTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TypefaceTextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x6 and 0x7 masks, so the pass after this runs every
                // binding block.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 is applied; other ids return false.
        if (7 == variableId) {
            setViewModel((TrackItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TrackItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the section ObservableField registered in executeBindings; any
                // other id is not handled.
                return onChangeViewModelSection((ObservableField<TrackList.PosSectionsBean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSection(ObservableField<TrackList.PosSectionsBean> ViewModelSection, int fieldId) {
        // 0 is the id for "all properties changed"
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared under one lock, so changes made during the pass wait
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSectionFormatTimeSpan = null;
        int viewModelIndexInt1ViewINVISIBLEViewVISIBLE = 0;
        BindingCommand<TrackList.PosSectionsBean> viewModelClickCommand = null;
        TrackList.PosSectionsBean viewModelSectionGet = null;
        String viewModelSectionFormatLastTime = null;
        String viewModelSectionFormatTimeRange = null;
        boolean viewModelIndexInt1 = false;
        ObservableField<TrackList.PosSectionsBean> viewModelSection = null;
        TrackItemViewModel viewModel = mViewModel;
        int viewModelIndex = 0;

        // Example: if only section changed, the flags are 0x1. This block and the final 0x7 block
        // run, but the 0x6 parts do not, so clickCommand, index and the background keep their last
        // bound state.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.section
                    viewModelSection = viewModel.section;
                }
                // Re-registering on each pass moves the listener to the current viewModel's
                // section, or drops it when viewModel is null.
                updateRegistration(0, viewModelSection);


                if (viewModelSection != null) {
                    // read viewModel.section.get()
                    viewModelSectionGet = viewModelSection.get();
                }
                // read TrackMapHelper2.formatTimeSpan(viewModel.section.get(), false)
                viewModelSectionFormatTimeSpan = TrackMapHelper2.formatTimeSpan(viewModelSectionGet, false);
                // read TrackMapHelper2.formatTimeRange(viewModel.section.get())
                viewModelSectionFormatTimeRange = TrackMapHelper2.formatTimeRange(viewModelSectionGet);
                // read TrackMapHelper2.formatLastTimestamp(viewModel.section.get())
                viewModelSectionFormatLastTime = TrackMapHelper2.formatLastTimestamp(viewModelSectionGet);

            // clickCommand and index() come only from viewModel itself, so they are re-read only
            // when the viewModel was set or everything was invalidated.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickCommand
                        viewModelClickCommand = viewModel.clickCommand;
                        // read viewModel.index()
                        viewModelIndex = viewModel.index();
                    }


                // read viewModel.index() == 1
                viewModelIndexInt1 = (viewModelIndex) == (1);

                if ((dirtyFlags & 0x6L) != 0) {
                    if(viewModelIndexInt1) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read viewModel.index() == 1 ? View.INVISIBLE : View.VISIBLE
                    viewModelIndexInt1ViewINVISIBLEViewVISIBLE = ((viewModelIndexInt1) ? (View.INVISIBLE) : (View.VISIBLE));
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // These four calls depend only on viewModel and still run when it is null.
                TrackMapHelper2.bindMapClick(this.mapView, viewModel);
                TrackMapHelper2.bindTrackBackground(this.mboundView0, viewModel);
                this.mboundView2.setVisibility(viewModelIndexInt1ViewINVISIBLEViewVISIBLE);
                // The false is passed unchanged to ViewBindingAdapter.bindClickCommand.
                ViewBindingAdapter.bindClickCommand(this.mboundView3, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The map and all four texts come from the same section snapshot read above.
                TrackMapHelper2.bindTrackMap(this.mapView, viewModelSectionGet);
                TextViewBindingAdapter.setText(this.mboundView1, viewModelSectionFormatLastTime);
                TextViewBindingAdapter.setText(this.mboundView4, viewModelSectionFormatTimeSpan);
                TextViewBindingAdapter.setText(this.mboundView5, viewModelSectionFormatTimeRange);
                // The two POI name views differ only in the flag passed: false for slot 6 and true
                // for slot 7.
                TrackMapHelper2.bindTrackPoiName(this.mboundView6, viewModelSectionGet, false);
                TrackMapHelper2.bindTrackPoiName(this.mboundView7, viewModelSectionGet, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel.section
        0x2L: viewModel
        0x4L: invalidate all
        0x8L: viewModel.index() != 1
        0x10L: viewModel.index() == 1
    flag mapping end*/
}
