/*
 * Binds the activity_new_track_mapbox layout to its view model by attaching eight BindingCommand
 * fields to backText and seven ImageViews. Construction maps fifteen views, passes nine to the
 * base class, keeps six ImageViews privately and calls invalidateAll to schedule the first pass.
 * setViewModel and invalidateAll mark mDirtyFlags under the object lock and request a rebind.
 * executeBindings takes and clears the flags and, if either low bit is set, hands each command to
 * ViewBindingAdapter.bindCommand.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;

import binding.BindingCommand;

public class ActivityNewTrackMapboxBindingImpl extends ActivityNewTrackMapboxBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 9 to 14 come from these ids, including the Mapbox MapView at slot 9; slots 0 to 8
        // come from binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mapView, 9);
        sViewsWithIds.put(R.id.no_update_tip, 10);
        sViewsWithIds.put(R.id.top, 11);
        sViewsWithIds.put(R.id.v_seekbar, 12);
        sViewsWithIds.put(R.id.seekbar, 13);
        sViewsWithIds.put(R.id.tv_track_time, 14);
    }
    @NonNull
    private final android.widget.ImageView imageFirst;
    @NonNull
    private final android.widget.ImageView imageSecond;
    @NonNull
    private final android.widget.ImageView imageThird;
    @NonNull
    private final android.widget.ImageView imageFifth;
    @NonNull
    private final android.widget.ImageView imageSixth;
    @NonNull
    private final android.widget.ImageView imageSeventh;

    public ActivityNewTrackMapboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: 0 for the root, 1 to 8 for tagged views and 9 to 14 for the id-only
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityNewTrackMapboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are positional and follow the base constructor, so imageFourth is slot 5
        // and rootFrame slot 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (com.mapbox.maps.MapView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[12]
            );
        // The binding tag on each mapped view is cleared once mapBindings has used it.
        this.backText.setTag(null);
        this.imageFirst = (android.widget.ImageView) bindings[2];
        this.imageFirst.setTag(null);
        this.imageSecond = (android.widget.ImageView) bindings[3];
        this.imageSecond.setTag(null);
        this.imageThird = (android.widget.ImageView) bindings[4];
        this.imageThird.setTag(null);
        this.imageFifth = (android.widget.ImageView) bindings[6];
        this.imageFifth.setTag(null);
        this.imageSixth = (android.widget.ImageView) bindings[7];
        this.imageSixth.setTag(null);
        this.imageSeventh = (android.widget.ImageView) bindings[8];
        this.imageSeventh.setTag(null);
        this.imageFourth.setTag(null);
        this.rootFrame.setTag(null);
        setRootTag(root);
        // This body runs after the all-ones field initializer and replaces it with 0x2, still
        // forcing a full first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags drops a pending 0x1, but 0x2 passes the 0x3 mask on its own.
                mDirtyFlags = 0x2L;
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
        if (7 == variableId) {
            // A non-null value of another type throws here; null passes and clears the model.
            setViewModel((com.draririo.app.viewmodel.new_track.NewTrackMapboxViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.new_track.NewTrackMapboxViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps any queued 0x2, so a full rebind already pending still happens.
            mDirtyFlags |= 0x1L;
        }
        // Raises the change under id 7, the same id setVariable handles, before requesting the
        // rebind.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because zero local fields are registered in the constructor.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change made during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The local is declared as NewTrackViewModel, so the eight command fields below are looked
        // up on that type.
        com.draririo.app.viewmodel.new_track.NewTrackViewModel viewModel = mViewModel;
        BindingCommand firstCommand = null;
        BindingCommand secondCommand = null;
        BindingCommand thirdCommand = null;
        BindingCommand fourthCommand = null;
        BindingCommand fifthCommand = null;
        BindingCommand sixthCommand = null;
        BindingCommand seventhCommand = null;
        BindingCommand eighthCommand = null;

        // With a null model all eight commands stay null, and each view still receives null from
        // bindCommand's caller below.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            thirdCommand = viewModel.thirdCommand;
            secondCommand = viewModel.secondCommand;
            seventhCommand = viewModel.seventhCommand;
            fourthCommand = viewModel.fourthCommand;
            fifthCommand = viewModel.fifthCommand;
            sixthCommand = viewModel.sixthCommand;
            firstCommand = viewModel.firstCommand;
            eighthCommand = viewModel.eighthCommand;
        }

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so every view is rebound; both
        // bits trigger the same full pass.
        if ((dirtyFlags & 0x3L) != 0) {
            // The ordinals do not line up everywhere: imageFirst takes seventhCommand,
            // imageSeventh takes eighthCommand and backText takes firstCommand.
            ViewBindingAdapter.bindCommand(this.backText, firstCommand);
            ViewBindingAdapter.bindCommand(this.imageFirst, seventhCommand);
            ViewBindingAdapter.bindCommand(this.imageSecond, secondCommand);
            ViewBindingAdapter.bindCommand(this.imageThird, thirdCommand);
            ViewBindingAdapter.bindCommand(this.imageFifth, fifthCommand);
            ViewBindingAdapter.bindCommand(this.imageSixth, sixthCommand);
            ViewBindingAdapter.bindCommand(this.imageSeventh, eighthCommand);
            ViewBindingAdapter.bindCommand(this.imageFourth, fourthCommand);
        }
    }
    // 0x1: view model changed, 0x2: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;
}
