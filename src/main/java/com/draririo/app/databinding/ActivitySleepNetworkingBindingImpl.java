/*
 * Connects four commands of SleepNetworkingViewModel to four views of activity_sleep_networking,
 * using a two-bit dirty mask in which setViewModel sets bit 1 and invalidateAll sets bit 2. The
 * constructor resolves nine slots through mapBindings, keeps two extra images the base class has
 * no fields for, clears the tags and forces a first pass. executeBindings reads all four commands
 * together and hands each to BindingAdapters.bindCommand. When the model is null, every one of
 * those views gets null.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.PlayerView;
import com.draririo.app.R;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.login.SleepNetworkingViewModel;

import unnamed.BindingAdapters;
import binding.BindingCommand;

public class ActivitySleepNetworkingBindingImpl extends ActivitySleepNetworkingBinding {
    @Nullable
    public static final IncludedLayouts includedLayouts = null;
    @Nullable
    public static final SparseIntArray sparseIntArray = new SparseIntArray();

    @NonNull
    public final FrameLayout rootLayout;
    /**
     * Slot 2 of the mapped array; it receives onSecondCommand.
     */
    @NonNull
    public final ImageView logoImage;
    /**
     * Slot 4 of the mapped array; it receives onThirdCommand.
     */
    @NonNull
    public final ImageView iconImage;

    public long dirtyFlags = -1;

    static {
        // Views found by id take slots 5 to 8: title 5, desc 6, container 7, playview 8.
        sparseIntArray.put(R.id.title, 5);
        sparseIntArray.put(R.id.desc, 6);
        sparseIntArray.put(R.id.container, 7);
        sparseIntArray.put(R.id.playview, 8);
    }

    public ActivitySleepNetworkingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 9 slots: the root at 0, four tagged views at 1 to 4, and four id-located views at 5 to
        // 8.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 9, includedLayouts, sparseIntArray));
    }

    public ActivitySleepNetworkingBindingImpl(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot taken by each base argument: cover 1, container 7, title 6, player 8, desc 3,
        // countdown 5.
        super(bindingComponent, view, 0, (ImageView) objects[1], (FrameLayout) objects[7], (TypefaceTextView) objects[6], (PlayerView) objects[8], (TypefaceTextView) objects[3], (TypefaceTextView) objects[5]);
        this.coverImage.setTag(null);
        this.rootLayout = (FrameLayout) objects[0];
        this.rootLayout.setTag(null);
        this.logoImage = (ImageView) objects[2];
        this.logoImage.setTag(null);
        this.iconImage = (ImageView) objects[4];
        this.iconImage.setTag(null);
        this.descText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone still passes the 3 mask in executeBindings, so every command is rebound
            // on the next pass.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 7 sets the model; any other id returns false with no change.
        if (7 != variableId) {
            return false;
        }
        setViewModel((SleepNetworkingViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(@Nullable SleepNetworkingViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Listeners on this binding hear of the change before the rebind is requested.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives mid-pass sets bits again
            // and is handled in a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SleepNetworkingViewModel viewModel = this.viewModel;
        long changed = dirtyFlags & 3L;
        BindingCommand iconCommand;
        BindingCommand coverCommand;
        BindingCommand descCommand;
        BindingCommand logoCommand;
        // The else branch nulls all four commands, so views are cleared rather than left holding
        // commands from an earlier model.
        if (changed != 0 && viewModel != null) {
            iconCommand = viewModel.onThirdCommand;
            coverCommand = viewModel.onFourthCommand;
            descCommand = viewModel.onFirstCommand;
            logoCommand = viewModel.onSecondCommand;
        } else {
            iconCommand = null;
            coverCommand = null;
            descCommand = null;
            logoCommand = null;
        }
        if (changed != 0) {
            // Pairing: cover gets onFourthCommand, logo onSecondCommand, icon onThirdCommand and
            // description text onFirstCommand; for example, after a pass, setViewModel(m) gives
            // mask 1 and all four of m's commands are bound.
            BindingAdapters.bindCommand(this.coverImage, coverCommand);
            BindingAdapters.bindCommand(this.logoImage, logoCommand);
            BindingAdapters.bindCommand(this.iconImage, iconCommand);
            BindingAdapters.bindCommand(this.descText, descCommand);
        }
    }

}
