/*
 * Binds a TrackDetailViewModel to a track detail screen: a map, a detail block with start texts,
 * an end block with end texts, and a close image. The selectedSection observable and the view
 * model reference set bits in mDirtyFlags and request a rebind. executeBindings reads the selected
 * section once, derives start and end time texts and the posType visibility from it, and feeds the
 * map and each text view. The close command is bound separately, because only a new view model or
 * a full invalidation re-reads it.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

public class ActivityTrackDetailBindingImpl extends ActivityTrackDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // top has no binding expression, so it is found by id through this table and stored at
        // index 12 of the 13-slot bindings array.
        sViewsWithIds.put(R.id.top, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout frameLayout;
    @NonNull
    private final android.widget.LinearLayout detailLayout;
    @NonNull
    private final android.widget.ImageView imageView;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView startTextView;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView startArriveTextView;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView startAddressTextView;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView endTextView;
    @NonNull
    private final android.widget.LinearLayout endLayout;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView endAddressTextView;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView endSetOutTextView;
    @NonNull
    private final com.draririo.app.view.TypefaceTextView endArriveTextView;
    // dirty flags
    private long mDirtyFlags = -1L;

    public ActivityTrackDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityTrackDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable slot, used only by selectedSection through updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.amap.api.maps.TextureMapView) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            );
        this.mapView.setTag(null);
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.detailLayout = (android.widget.LinearLayout) bindings[1];
        this.detailLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[11];
        this.imageView.setTag(null);
        this.startTextView = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.startTextView.setTag(null);
        this.startArriveTextView = (com.draririo.app.view.TypefaceTextView) bindings[3];
        this.startArriveTextView.setTag(null);
        this.startAddressTextView = (com.draririo.app.view.TypefaceTextView) bindings[4];
        this.startAddressTextView.setTag(null);
        this.endTextView = (com.draririo.app.view.TypefaceTextView) bindings[5];
        this.endTextView.setTag(null);
        this.endLayout = (android.widget.LinearLayout) bindings[6];
        this.endLayout.setTag(null);
        this.endAddressTextView = (com.draririo.app.view.TypefaceTextView) bindings[7];
        this.endAddressTextView.setTag(null);
        this.endSetOutTextView = (com.draririo.app.view.TypefaceTextView) bindings[8];
        this.endSetOutTextView.setTag(null);
        this.endArriveTextView = (com.draririo.app.view.TypefaceTextView) bindings[9];
        this.endArriveTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks tested in executeBindings (0x7 and 0x6), so it alone
                // refreshes every view.
                mDirtyFlags = 0x4L;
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
            setViewModel((com.draririo.app.viewmodel.track.TrackDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.track.TrackDetailViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is part of both masks, so a new view model re-reads selectedSection and
            // closeCommand.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSelectedSectionChanged((androidx.databinding.ObservableField<com.draririo.app.entity.app.TrackList.PosSectionsBean>) object, fieldId);
        }
        return false;
    }
    private boolean onSelectedSectionChanged(androidx.databinding.ObservableField<com.draririo.app.entity.app.TrackList.PosSectionsBean> ViewModelSelectedSection, int fieldId) {
        // Only the catch-all fieldId 0 marks the section dirty; other property ids return false
        // and trigger no rebind.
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
        // The bits are copied and cleared under the lock, so a section change during binding sets
        // fresh bits for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSelectedSectionFirstTime = null;
        java.lang.String viewModelSelectedSectionLastTime = null;
        java.lang.String startArriveText = null;
        java.lang.String endText = null;
        java.lang.String endSetOutText = null;
        java.lang.String endArriveText = null;
        // Stays 0 when no section is selected, so the posType test is false: the detail block
        // shows and the end block is hidden.
        int viewModelSelectedSectionPosType = 0;
        boolean viewModelSelectedSectionPosTypeIsOne = false;
        int detailLayoutVisibility = 0;
        int endLayoutVisibility = 0;
        com.draririo.app.viewmodel.track.TrackDetailViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.draririo.app.entity.app.TrackList.PosSectionsBean> viewModelSelectedSection = null;
        com.draririo.app.entity.app.TrackList.PosSectionsBean viewModelSelectedSectionGet = null;
        BindingCommand viewModelCloseCommand = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // With a null view model, selectedSection stays null, slot 0 is registered with
                // null and every helper below gets a null section.
                if (viewModel != null) {
                    // read viewModel.selectedSection
                    viewModelSelectedSection = viewModel.selectedSection;
                }
                updateRegistration(0, viewModelSelectedSection);


                // read viewModel.selectedSection.get()
                viewModelSelectedSectionGet = viewModelSelectedSection != null ? viewModelSelectedSection.get() : null;


                // read TrackMapHelper2.formatFirstTime(viewModel.selectedSection.get(), true)
                viewModelSelectedSectionFirstTime = unnamed.TrackMapHelper2.formatFirstTime(viewModelSelectedSectionGet, true);
                // read TrackMapHelper2.formatLastTimeUpper(viewModel.selectedSection.get(), true)
                viewModelSelectedSectionLastTime = unnamed.TrackMapHelper2.formatLastTimeUpper(viewModelSelectedSectionGet, true);
                // read viewModel.selectedSection.get()?.posType
                viewModelSelectedSectionPosType = viewModelSelectedSectionGet != null ? viewModelSelectedSectionGet.getPosType() : 0;

                // read TrackMapHelper2.formatFirstTime(viewModel.selectedSection.get(), true) + endSetOutTextView.getResources().getString(R.string.set_out)
                endSetOutText = viewModelSelectedSectionFirstTime + endSetOutTextView.getResources().getString(R.string.set_out);
                // read TrackMapHelper2.formatFirstTime(viewModel.selectedSection.get(), true) + startArriveTextView.getResources().getString(R.string.arrive)
                startArriveText = viewModelSelectedSectionFirstTime + startArriveTextView.getResources().getString(R.string.arrive);
                // read TrackMapHelper2.formatLastTimeUpper(viewModel.selectedSection.get(), true) + endTextView.getResources().getString(R.string.set_out)
                endText = viewModelSelectedSectionLastTime + endTextView.getResources().getString(R.string.set_out);
                // read TrackMapHelper2.formatLastTimeUpper(viewModel.selectedSection.get(), true) + endArriveTextView.getResources().getString(R.string.arrive)
                endArriveText = viewModelSelectedSectionLastTime + endArriveTextView.getResources().getString(R.string.arrive);
                // read (viewModel.selectedSection.get()?.posType)==(1)
                viewModelSelectedSectionPosTypeIsOne = (viewModelSelectedSectionPosType) == (1);
            // Example: posType 1 adds bits 0x10 and 0x40, hides detailLayout and shows endLayout;
            // posType 2 or no section adds 0x8 and 0x20 and does the opposite.
            if ((dirtyFlags & 0x7L) != 0) {
                if(viewModelSelectedSectionPosTypeIsOne) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // read posType==1? android.view.View.GONE : android.view.View.VISIBLE
                detailLayoutVisibility = ((viewModelSelectedSectionPosTypeIsOne) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read posType==1? android.view.View.VISIBLE : android.view.View.GONE
                endLayoutVisibility = ((viewModelSelectedSectionPosTypeIsOne) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // closeCommand is a plain field, so a selectedSection change (0x1) alone does not re-read
        // it.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                    // read viewModel.closeCommand
                    viewModelCloseCommand = viewModel.closeCommand;
                }
        }

        // The time texts are string concatenations, so a null from formatFirstTime or
        // formatLastTimeUpper would show as the literal text null before the resource string.
        if ((dirtyFlags & 0x7L) != 0) {

            // The map helper receives the section even when it is null, and it runs whether the
            // start or end block is visible.
            unnamed.TrackMapHelper2.bindTrackMap(this.mapView, viewModelSelectedSectionGet);
            this.detailLayout.setVisibility(detailLayoutVisibility);
            // The same helper fills startTextView with false as its last argument and both address
            // views with true.
            unnamed.TrackMapHelper2.bindTrackPoiName(this.startTextView, viewModelSelectedSectionGet, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startArriveTextView, startArriveText);
            unnamed.TrackMapHelper2.bindTrackPoiName(this.startAddressTextView, viewModelSelectedSectionGet, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endTextView, endText);
            this.endLayout.setVisibility(endLayoutVisibility);
            unnamed.TrackMapHelper2.bindTrackPoiName(this.endAddressTextView, viewModelSelectedSectionGet, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endSetOutTextView, endSetOutText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endArriveTextView, endArriveText);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // With a null view model the image is given a null command.
            com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.bindClick(this.imageView, viewModelCloseCommand);
        }
    }
}
