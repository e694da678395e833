/*
 * Binds a stay-track list item from a TrackItemViewModel and its observable section, filling a
 * map, a background, one view's visibility, a clickable card and three text views. It works like
 * the motion-track binding: setViewModel sets bit 0x2, and a section change sets bit 0x1.
 * executeBindings clears the flags under the lock, then redoes the section-derived map and texts
 * on mask 0x7 and the viewModel-only click, background and visibility bindings on mask 0x6. Unlike
 * the motion-track item, it shows a single POI name.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.amap.api.maps.TextureMapView;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.entity.app.TrackList;
import com.draririo.app.view.TypefaceTextView;
import unnamed.TrackMapHelper2;
import com.draririo.app.viewmodel.track.TrackItemViewModel;

import binding.BindingCommand;

public class ItemTrackStayTrackBindingImpl extends ItemTrackStayTrackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id-only views are mapped, so every slot holds a view with a binding expression.
        sViewsWithIds = null;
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

    public ItemTrackStayTrackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 8 slots: 0 to 6 hold the bound views and 7 holds the map view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemTrackStayTrackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 7 becomes mapView in the base class; 1 is the single observed-field slot, used for
        // section.
        super(bindingComponent, root, 1
            , (TextureMapView) bindings[7]
            );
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
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both the 0x6 and 0x7 masks, so the next pass redoes every binding.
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
                // Local field 0 is the section field registered in executeBindings.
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
            // Reading and clearing under one lock keeps bits set mid-pass for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSectionFormatTimeSpan = null;
        BindingCommand<TrackList.PosSectionsBean> viewModelClickCommand = null;
        TrackList.PosSectionsBean viewModelSectionGet = null;
        String viewModelSectionFormatLastTime = null;
        String viewModelSectionFormatTimeRange = null;
        boolean viewModelIndexInt1 = false;
        ObservableField<TrackList.PosSectionsBean> viewModelSection = null;
        TrackItemViewModel viewModel = mViewModel;
        int viewModelIndex = 0;
        int viewModelIndexInt1ViewINVISIBLEViewVISIBLE = 0;

        // Example: a section change alone gives flags 0x1. The texts and the map are redrawn, but
        // the 0x6 parts are skipped, so the click handlers, background and slot-2 visibility stay
        // as last bound.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.section
                    viewModelSection = viewModel.section;
                }
                // Re-registering moves the listener to the current viewModel's section, or drops
                // it when viewModel is null.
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

            // Only the viewModel or invalidate-all bits reach clickCommand and index().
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

        // These calls depend only on viewModel and run even when it is null.
        if ((dirtyFlags & 0x6L) != 0) {

                TrackMapHelper2.bindMapClick(this.mapView, viewModel);
                TrackMapHelper2.bindTrackBackground(this.mboundView0, viewModel);
                this.mboundView2.setVisibility(viewModelIndexInt1ViewINVISIBLEViewVISIBLE);
                ViewBindingAdapter.bindClickCommand(this.mboundView3, viewModelClickCommand, false);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // The map and the three texts are drawn from the one section snapshot read above.
                TrackMapHelper2.bindTrackMap(this.mapView, viewModelSectionGet);
                TextViewBindingAdapter.setText(this.mboundView1, viewModelSectionFormatLastTime);
                TextViewBindingAdapter.setText(this.mboundView4, viewModelSectionFormatTimeSpan);
                TextViewBindingAdapter.setText(this.mboundView5, viewModelSectionFormatTimeRange);
                // Only one POI name view is bound here, and it is given true.
                TrackMapHelper2.bindTrackPoiName(this.mboundView6, viewModelSectionGet, true);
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
