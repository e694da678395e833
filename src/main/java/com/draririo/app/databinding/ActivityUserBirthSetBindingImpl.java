/*
 * Keeps a birth-date form (three edit texts and a submit text view) in step with a
 * UserBirthSetViewModel. Each observable the view model exposes is registered under a local id
 * from 0 to 4, and a change notification sets one bit in mDirtyFlags. requestRebind then schedules
 * executeBindings, which reads and clears the bits, re-reads only the values whose bits are set,
 * and pushes them into the views. Setting a new view model (bit 0x20) or calling invalidateAll
 * (bit 0x40) sets a bit that every section of executeBindings tests, so all values are refreshed.
 * mDirtyFlags is read and written only under the instance lock.
 */
package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import binding.BindingCommand;

public class ActivityUserBirthSetBindingImpl extends ActivityUserBirthSetBinding  {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without a binding expression are found by id instead; title is the only one and
        // lands in slot 5 of the bindings array, which the constructor hands to the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * mapBindings walks the root's view tree into an array of 6 slots: 0 is the root LinearLayout,
     * 1 to 4 are the bound views, and 5 is title. The private constructor then unpacks the array.
     */
    public ActivityUserBirthSetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUserBirthSetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields, matching the registration ids 0 to 4
        // used in executeBindings and onFieldChange.
        super(bindingComponent, root, 5
            , (com.draririo.app.view.TypefaceEditText) bindings[3]
            , (com.draririo.app.view.TypefaceEditText) bindings[2]
            , (com.draririo.app.view.TypefaceEditText) bindings[1]
            , (com.draririo.app.view.TypefaceTextView) bindings[4]
            , (com.draririo.app.view.TypefaceTextView) bindings[5]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the views carry
        // a null tag afterwards.
        this.dayEditText.setTag(null);
        this.monthEditText.setTag(null);
        this.yearEditText.setTag(null);
        this.submitTextView.setTag(null);
        mboundView0 = (android.widget.LinearLayout) bindings[0];
        mboundView0.setTag(null);
        // Stores this binding on the root view so a later bind call on the same root finds it.
        setRootTag(root);
        // Replaces the all-ones initial flags with the single invalidate bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is an assignment, not an OR. Bit 0x40 is contained in every mask executeBindings
        // tests (0x61, 0x62, 0x64, 0x68, 0x70, 0x60), so this one bit already refreshes every view
        // and no pending bit is lost.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from any change notification or setViewModel until the next executeBindings
        // zeroes the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 7 is accepted, and it is cast to the view-model type. Any other id changes
     * nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setViewModel((com.draririo.app.viewmodel.login.UserBirthSetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.draririo.app.viewmodel.login.UserBirthSetViewModel ViewModel) {
        // Bit 0x20 is part of every section mask, so the next pass re-reads every member of the
        // new view model, including the non-observable commands and watchers.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies observers of this binding that variable 7 changed; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings: 0
        // isSubmitEnabled, 1 year, 2 month, 3 isBirthEnabled, 4 day. An unknown id returns false
        // and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSubmitEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelYear((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMonth((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsBirthEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelDay((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSubmitEnabled(androidx.databinding.ObservableBoolean ViewModelIsSubmitEnabled, int fieldId) {
        // Only a whole-object notification (BR._all) sets bit 0x1. Returning true is what leads
        // the base class to request a rebind; any other fieldId returns false.
        if (fieldId == com.draririo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, with bit 0x2 for year.
     */
    private boolean onChangeViewModelYear(androidx.databinding.ObservableField<java.lang.String> ViewModelYear, int fieldId) {
        if (fieldId == com.draririo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, with bit 0x4 for month.
     */
    private boolean onChangeViewModelMonth(androidx.databinding.ObservableField<java.lang.String> ViewModelMonth, int fieldId) {
        if (fieldId == com.draririo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, with bit 0x8 for isBirthEnabled.
     */
    private boolean onChangeViewModelIsBirthEnabled(androidx.databinding.ObservableBoolean ViewModelIsBirthEnabled, int fieldId) {
        if (fieldId == com.draririo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, with bit 0x10 for day.
     */
    private boolean onChangeViewModelDay(androidx.databinding.ObservableField<java.lang.String> ViewModelDay, int fieldId) {
        if (fieldId == com.draririo.app.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a notification arriving during this
        // pass sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reach the views when the view model or an observable is null:
        // null text, a disabled submit, and the finish label.
        java.lang.String viewModelYearGet = null;
        java.lang.String submitTextViewViewModelIsBirthEnabledBooleanTrueR2StringNext = null;
        java.lang.String viewModelMonthGet = null;
        java.lang.String viewModelDayGet = null;
        com.draririo.app.viewmodel.login.UserBirthSetViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> viewModelYear = null;
        boolean viewModelIsBirthEnabledGet = false;
        boolean viewModelIsSubmitEnabledGet = false;
        android.text.TextWatcher viewModelMonthWatcher = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMonth = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDay = null;
        android.text.TextWatcher viewModelDayWatcher = null;
        androidx.databinding.ObservableBoolean viewModelIsBirthEnabled = null;
        android.text.TextWatcher viewModelYearWatcher = null;
        androidx.databinding.ObservableBoolean viewModelIsSubmitEnabled = null;
        BindingCommand viewModelSubmitCommand = null;

        // 0x7f covers bits 0 to 6. If none is set, nothing is read, and because every later mask
        // is a subset of these bits, nothing is written either.
        if ((dirtyFlags & 0x7fL) != 0) {


                    // Example: if only isSubmitEnabled fired, the flags are 0x1. That matches 0x61
                    // here but not 0x62, 0x64, 0x68, 0x70 or 0x60, so only the submit view's
                    // enabled state is refreshed.
                    if ((dirtyFlags & 0x61L) != 0) {
                                if (viewModel != null) {
                                    // read viewModel.isSubmitEnabled
                                    viewModelIsSubmitEnabled = viewModel.isSubmitEnabled;
                                }
                                // Moves the id 0 listener onto the current observable, dropping
                                // any listener left on a previous view model's observable; passing
                                // null only unregisters.
                                updateRegistration(0, viewModelIsSubmitEnabled);

                                if (viewModelIsSubmitEnabled != null) {
                                    // read viewModel.isSubmitEnabled.get()
                                    viewModelIsSubmitEnabledGet = viewModelIsSubmitEnabled.get();
                                }
                    }


                    if ((dirtyFlags & 0x62L) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.year
                                    viewModelYear = viewModel.year;
                                }
                                updateRegistration(1, viewModelYear);

                                if (viewModelYear != null) {
                                    // read viewModel.year.get()
                                    viewModelYearGet = viewModelYear.get();
                                }
                    }


                    if ((dirtyFlags & 0x64L) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.month
                                    viewModelMonth = viewModel.month;
                                }
                                updateRegistration(2, viewModelMonth);

                                if (viewModelMonth != null) {
                                    // read viewModel.month.get()
                                    viewModelMonthGet = viewModelMonth.get();
                                }
                    }


                    if ((dirtyFlags & 0x68L) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.isBirthEnabled
                                    viewModelIsBirthEnabled = viewModel.isBirthEnabled;
                                }
                                updateRegistration(3, viewModelIsBirthEnabled);

                                if (viewModelIsBirthEnabled != null) {
                                    // read viewModel.isBirthEnabled.get()
                                    viewModelIsBirthEnabledGet = viewModelIsBirthEnabled.get();
                                }
                        if((dirtyFlags & 0x68L) != 0) {
                            if(viewModelIsBirthEnabledGet) {
                                    dirtyFlags |= 0x100L;
                            }
                            else {
                                    dirtyFlags |= 0x80L;
                            }
                        }
                        // True shows the next string; false, including a null view model or a null
                        // observable, shows finish.
                        if (viewModelIsBirthEnabledGet) {
                            submitTextViewViewModelIsBirthEnabledBooleanTrueR2StringNext = this.submitTextView.getResources().getString(com.draririo.app.R.string.next);
                        }
                        else {
                            submitTextViewViewModelIsBirthEnabledBooleanTrueR2StringNext = this.submitTextView.getResources().getString(com.draririo.app.R.string.finish);
                        }
                    }


                    if ((dirtyFlags & 0x70L) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.day
                                    viewModelDay = viewModel.day;
                                }
                                updateRegistration(4, viewModelDay);

                                if (viewModelDay != null) {
                                    // read viewModel.day.get()
                                    viewModelDayGet = viewModelDay.get();
                                }
                    }


                    // Commands and watchers are plain members, not observables. They are re-read
                    // only when the view model is replaced or everything is invalidated.
                    if ((dirtyFlags & 0x60L) != 0) {


                                if (viewModel != null) {
                                    // read viewModel.submitCommand
                                    viewModelSubmitCommand = viewModel.submitCommand;
                                    // read viewModel.yearWatcher
                                    viewModelYearWatcher = viewModel.yearWatcher;
                                    // read viewModel.dayWatcher
                                    viewModelDayWatcher = viewModel.dayWatcher;
                                    // read viewModel.monthWatcher
                                    viewModelMonthWatcher = viewModel.monthWatcher;
                                }
                    }
        }

            // Each write below uses the same mask as its read above, so a view is touched only
            // when one of its inputs was marked dirty.
            if ((dirtyFlags & 0x61L) != 0) {

                this.submitTextView.setEnabled(viewModelIsSubmitEnabledGet);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayEditText, viewModelDayGet);
            }
            if ((dirtyFlags & 0x60L) != 0) {

                // The previous watcher is removed before the new one is added, so an edit text
                // never keeps a listener from an old view model. A null new watcher leaves the
                // field with none.
                if (mOldViewModelDayWatcher != null) {
                    this.dayEditText.removeTextChangedListener(mOldViewModelDayWatcher);
                }
                mOldViewModelDayWatcher = viewModelDayWatcher;
                if (viewModelDayWatcher != null) {
                    this.dayEditText.addTextChangedListener(viewModelDayWatcher);
                }
                if (mOldViewModelMonthWatcher != null) {
                    this.monthEditText.removeTextChangedListener(mOldViewModelMonthWatcher);
                }
                mOldViewModelMonthWatcher = viewModelMonthWatcher;
                if (viewModelMonthWatcher != null) {
                    this.monthEditText.addTextChangedListener(viewModelMonthWatcher);
                }
                if (mOldViewModelYearWatcher != null) {
                    this.yearEditText.removeTextChangedListener(mOldViewModelYearWatcher);
                }
                mOldViewModelYearWatcher = viewModelYearWatcher;
                if (viewModelYearWatcher != null) {
                    this.yearEditText.addTextChangedListener(viewModelYearWatcher);
                }
                // The submit command is re-applied, possibly as null, on every view-model change
                // or invalidation.
                com.draririo.app.binding.viewadapter.view.ViewBindingAdapter.setClickCommand(this.submitTextView, viewModelSubmitCommand);
            }
            if ((dirtyFlags & 0x64L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthEditText, viewModelMonthGet);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearEditText, viewModelYearGet);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitTextView, submitTextViewViewModelIsBirthEnabledBooleanTrueR2StringNext);
            }
    }

    /**
     * The last watchers attached to the three edit texts, kept so the next swap can remove exactly
     * those.
     */
    @Nullable
    private android.text.TextWatcher mOldViewModelDayWatcher;
    @Nullable
    private android.text.TextWatcher mOldViewModelMonthWatcher;
    @Nullable
    private android.text.TextWatcher mOldViewModelYearWatcher;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isSubmitEnabled
        flag 1 (0x2L): viewModel.year
        flag 2 (0x4L): viewModel.month
        flag 3 (0x8L): viewModel.isBirthEnabled
        flag 4 (0x10L): viewModel.day
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.isBirthEnabled.get() is false
        flag 8 (0x100L): viewModel.isBirthEnabled.get() is true
    flag mapping end*/
}
