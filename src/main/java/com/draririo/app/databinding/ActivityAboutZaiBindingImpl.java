/*
 * Carries out the bindings for activity_about_zai. The constructor maps the layout's twelve views
 * into an array, keeps the ones the base class does not hold, and calls invalidateAll so the first
 * frame gets bound. mDirtyFlags records what changed, with bit 0x1 for a new view model and 0x2
 * for a full invalidation: setViewModel and invalidateAll set bits and ask for a rebind, and
 * executeBindings later reads and clears them under the object's lock. Each pass reads seven
 * commands from the view model and wires six text views and the header image to them as click
 * actions.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import unnamed.BindingAdapters;

public class ActivityAboutZaiBindingImpl extends ActivityAboutZaiBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // sViewsWithIds maps the id of each view that has no binding expression to its slot, so
        // slots 8 to 11 are found by id, while slots 0 to 7 belong to tagged views whose tags the
        // constructor clears after reading.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_scroll, 8);
        sViewsWithIds.put(R.id.title, 9);
        sViewsWithIds.put(R.id.ad_switch_btn, 10);
        sViewsWithIds.put(R.id.web_view, 11);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout mboundView0;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView mboundView1;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView mboundView2;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView mboundView3;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView mboundView4;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView mboundView5;
    @NonNull
    public final com.draririo.app.view.TypefaceTextView mboundView6;

    public ActivityAboutZaiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the size of the bindings array, one slot for each view index from 0 to 11 used
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public ActivityAboutZaiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable local fields are watched, so onFieldChange has nothing to react to and
        // returns false.
        super(bindingComponent, root, 0
            , (com.draririo.app.view.SwitchButton) bindings[10]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ScrollView) bindings[8]
            , (com.draririo.app.view.TypefaceTextView) bindings[9]
            , (com.draririo.app.view.X5WebView) bindings[11]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.draririo.app.view.TypefaceTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.draririo.app.view.TypefaceTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.draririo.app.view.TypefaceTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.draririo.app.view.TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.draririo.app.view.TypefaceTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.draririo.app.view.TypefaceTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.headerImage.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is assigned, because the rebind it requests
        // reads mboundView1 to mboundView6 and headerImage.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, so the 0x2 bit alone marks a full rebind; the
                // 0x3 mask in executeBindings covers it.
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
        // 7 is the id of the viewModel variable and matches notifyPropertyChanged(7) in
        // setViewModel; any other id sets nothing and returns false.
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.set.AboutZaiViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.set.AboutZaiViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2 bit from invalidateAll, so invalidateAll followed by
            // setViewModel before the next frame gives 0x3 and a single pass handles both.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setViewModel that arrives while
        // bindings run sets a fresh bit and triggers another pass instead of being cleared and
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.draririo.app.viewmodel.set.AboutZaiViewModel viewModel = this.viewModel;
        binding.BindingCommand viewModelSecondCommand = null;
        binding.BindingCommand viewModelSixthCommand = null;
        binding.BindingCommand viewModelSeventhCommand = null;
        binding.BindingCommand viewModelFifthCommand = null;
        binding.BindingCommand viewModelFourthCommand = null;
        binding.BindingCommand viewModelFirstCommand = null;
        binding.BindingCommand viewModelThirdCommand = null;

        // A null view model leaves all seven commands null, and each adapter call below then
        // receives null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.secondCommand
                viewModelSecondCommand = viewModel.secondCommand;
                // read viewModel.sixthCommand
                viewModelSixthCommand = viewModel.sixthCommand;
                // read viewModel.seventhCommand
                viewModelSeventhCommand = viewModel.seventhCommand;
                // read viewModel.fifthCommand
                viewModelFifthCommand = viewModel.fifthCommand;
                // read viewModel.fourthCommand
                viewModelFourthCommand = viewModel.fourthCommand;
                // read viewModel.firstCommand
                viewModelFirstCommand = viewModel.firstCommand;
                // read viewModel.thirdCommand
                viewModelThirdCommand = viewModel.thirdCommand;
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // Views and commands do not pair in order: text view 1 gets seventhCommand, 2
            // fourthCommand, 3 thirdCommand, 4 secondCommand, 5 fifthCommand and 6 sixthCommand.
            BindingAdapters.setOnClickCommand(this.mboundView1, viewModelSeventhCommand, false);
            BindingAdapters.setOnClickCommand(this.mboundView2, viewModelFourthCommand, false);
            BindingAdapters.setOnClickCommand(this.mboundView3, viewModelThirdCommand, false);
            BindingAdapters.setOnClickCommand(this.mboundView4, viewModelSecondCommand, false);
            BindingAdapters.setOnClickCommand(this.mboundView5, viewModelFifthCommand, false);
            BindingAdapters.setOnClickCommand(this.mboundView6, viewModelSixthCommand, false);
            // The header image carries firstCommand, the back action.
            BindingAdapters.setImageCommand(this.headerImage, viewModelFirstCommand);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
