/*
 * Binds the locator-password layout to a SetLocatorPasswordViewModel. The observed input text is
 * written into passwordInput, and the view model's text watcher is attached to that field. The
 * observed hasInput flag enables the view in slot 2, and the confirm and close commands become
 * click handlers on slots 2 and 3. hasInput and inputText are watched as local fields 0 and 1, and
 * their changes, a new view model and invalidateAll each set a distinct dirty bit. executeBindings
 * uses masks 0xd, 0xe and 0xc to redo only the bindings that the set bits affect.
 */
package com.draririo.app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.view.TypefaceEditText;
import com.draririo.app.view.TypefaceTextView;

public class ActivitySetLocatorPasswordBindingImpl extends ActivitySetLocatorPasswordBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    // No view is looked up by id; all four slots are views whose tags the constructor clears.
    sViewsWithIds = null;
  }

  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TypefaceTextView mboundView2;

  @NonNull
  private final TypefaceTextView mboundView3;

  /**
   * Holds the watcher added on the last pass so it can be removed before a new one is added;
   * without it watchers would accumulate on passwordInput.
   */
  @Nullable
  private android.text.TextWatcher mOldViewModelTextWatcher;

  private long mDirtyFlags = -1L;

  public ActivitySetLocatorPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ActivitySetLocatorPasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields: hasInput is registered as field 0 and inputText as field 1.
    super(bindingComponent, root, 2
        , (TypefaceEditText) bindings[1]
    );
    this.passwordInput.setTag(null);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (TypefaceTextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TypefaceTextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 is in every mask executeBindings uses (0xf, 0xd, 0xe, 0xc), so this bit alone
        // refreshes every binding.
        mDirtyFlags = 0x8L;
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
    // Only variable id 7 reaches setViewModel; any other id returns false.
    if (7 == variableId) {
      setViewModel((com.draririo.app.viewmodel.locator.SetLocatorPasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(
      @Nullable com.draririo.app.viewmodel.locator.SetLocatorPasswordViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x4 lies in 0xd, 0xe and 0xc alike, so a new view model rereads both observables and
      // reattaches the watcher and both commands.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Case numbers follow the updateRegistration indices in executeBindings: 0 for hasInput, 1
        // for inputText.
        return onHasInputChanged((androidx.databinding.ObservableBoolean) object, fieldId);
      case 1 :
        return onInputTextChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onHasInputChanged(androidx.databinding.ObservableBoolean ViewModelHasInput,
      int fieldId) {
    // Only field id 0 dirties the binding; other ids report no change, and the same holds for
    // inputText below.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onInputTextChanged(androidx.databinding.ObservableField<java.lang.String> ViewModelInputText,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock lets changes during the pass set bits for the next
      // one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.text.TextWatcher viewModelTextWatcher = null;
    binding.BindingCommand viewModelConfirmCommand = null;
    binding.BindingCommand viewModelCloseCommand = null;
    com.draririo.app.viewmodel.locator.SetLocatorPasswordViewModel viewModel = mViewModel;
    java.lang.String viewModelInputTextGet = null;
    boolean viewModelHasInputGet = false;

    if ((dirtyFlags & 0xfL) != 0) {


      // Example: a change to hasInput alone sets 0x1, which matches 0xd but not 0xe or 0xc, so
      // only the enabled state of slot 2 is refreshed.
      if ((dirtyFlags & 0xdL) != 0) {
        androidx.databinding.ObservableBoolean viewModelHasInput = null;
        if (viewModel != null) {
          // read viewModel.hasInput
          viewModelHasInput = viewModel.hasInput;
        }
        // Registering here keeps field 0 following whichever ObservableBoolean the current view
        // model holds.
        updateRegistration(0, viewModelHasInput);


        // If hasInput is missing the value stays false, and slot 2 is then disabled.
        if (viewModelHasInput != null) {
          // read viewModel.hasInput.get()
          viewModelHasInputGet = viewModelHasInput.get();
        }
      }
      if ((dirtyFlags & 0xeL) != 0) {
        androidx.databinding.ObservableField<java.lang.String> viewModelInputText = null;
        if (viewModel != null) {
          // read viewModel.inputText
          viewModelInputText = viewModel.inputText;
        }
        // Registering here keeps field 1 following the current view model's inputText.
        updateRegistration(1, viewModelInputText);


        if (viewModelInputText != null) {
          // read viewModel.inputText.get()
          viewModelInputTextGet = viewModelInputText.get();
        }
      }
      // The watcher and commands are read only for a new view model or an invalidation, not for
      // changes to either observable.
      if ((dirtyFlags & 0xcL) != 0) {

        if (viewModel != null) {
          // read viewModel.textWatcher
          viewModelTextWatcher = viewModel.textWatcher;
          // read viewModel.confirmCommand
          viewModelConfirmCommand = viewModel.confirmCommand;
          // read viewModel.closeCommand
          viewModelCloseCommand = viewModel.closeCommand;
        }
      }
    }
    if ((dirtyFlags & 0xeL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelInputTextGet);
    }
    if ((dirtyFlags & 0xcL) != 0) {
      // The previous watcher is removed first, so at most one watcher taken from a view model is
      // attached to passwordInput at a time.
      if (mOldViewModelTextWatcher != null) {
        this.passwordInput.removeTextChangedListener(mOldViewModelTextWatcher);
      }
      mOldViewModelTextWatcher = viewModelTextWatcher;
      // A null watcher is recorded but not added, so the next pass has nothing to remove.
      if (viewModelTextWatcher != null) {
        this.passwordInput.addTextChangedListener(viewModelTextWatcher);
      }
      ViewBindingAdapter.onClickCommand(this.mboundView2, viewModelConfirmCommand);
      ViewBindingAdapter.onClickCommand(this.mboundView3, viewModelCloseCommand);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // Example: when hasInput holds false, slot 2, which carries the confirm command, is
      // disabled.
      this.mboundView2.setEnabled(viewModelHasInputGet);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.hasInput
      flag 1 (0x2L): viewModel.inputText
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): invalidateAll
  flag mapping end*/
}
