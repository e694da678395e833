/*
 * Maps five views and keeps them in step with a BuyVipResultDialog view model. setViewModel,
 * invalidateAll and the listener on vipResult set bits in mDirtyFlags, and executeBindings reads
 * and clears those bits under a lock. Each pass unboxes the result once and derives three values
 * from it: the icon drawable, textView1's visibility and textView3's text. It then sets these
 * alongside the click commands on textView1 and textView2, and a mask limits command work to the
 * view model bit and invalidateAll.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

import unnamed.BindingAdapters;
import binding.BindingCommand;
import com.draririo.app.ui.set.dialog.BuyVipResultDialog;

/**
 * Shows a success or failure state from the observable viewModel.vipResult and binds the confirm and
 * cancel commands. A result change rebinds only the icon, text and visibility.
 */
public class DialogBuyVipResultBindingImpl extends DialogBuyVipResultBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is found by id; all five come from tags.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  public final FrameLayout frameLayout;

  public DialogBuyVipResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots, bindings[0] to bindings[4], as read in the next constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  public DialogBuyVipResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot order differs from field names: textView1 is bindings[3], textView2 is bindings[4] and
    // textView3 is bindings[2]. One local field, slot 0, is viewModel.vipResult.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        , (com.draririo.app.view.TypefaceTextView) bindings[3]
        , (com.draririo.app.view.TypefaceTextView) bindings[4]
        , (com.draririo.app.view.TypefaceTextView) bindings[2]
        );
    // The parent has already stored these views, so their tags are cleared through the inherited
    // fields.
    this.iconView.setTag(null);
    this.frameLayout = (android.widget.FrameLayout) bindings[0];
    this.frameLayout.setTag(null);
    this.textView1.setTag(null);
    this.textView2.setTag(null);
    this.textView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 passes both the 0x7 and the 0x6 mask, so every view is rebound.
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
    if (1 == variableId) {
      setViewModel((BuyVipResultDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable BuyVipResultDialog ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x2 passes both masks, so a new view model refreshes the result views and the commands
      // together.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0 exists; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelVipResult((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  public final boolean onChangeViewModelVipResult(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVipResult, int fieldId) {
    // Only fieldId 0 sets the vipResult bit and returns true; other ids return false and leave the
    // flags alone.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean viewModelVipResultGet = false;
    int viewModelVipResultGetViewVISIBLEViewGONE = 0;
    android.graphics.drawable.Drawable viewModelVipResultGetIconViewAndroidIdDrawableIconSuccessIconViewAndroidIdDrawableIconFailed = null;
    java.lang.String viewModelVipResultGetTextView3AndroidStringBuyResultSuccessTextView3AndroidStringBuyResultFailed = null;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelVipResult = null;
    java.lang.Boolean viewModelVipResultGet1 = null;
    BindingCommand confirmCommandOnClickBindingCommand = null;
    BindingCommand cancelCommandOnClickBindingCommand = null;
    BuyVipResultDialog viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                  // read viewModel.vipResult
                  viewModelVipResult = viewModel.vipResult;
                }
                // Points local field 0 at the current vipResult, so a later set on it reaches
                // onFieldChange with id 0.
                updateRegistration(0, viewModelVipResult);


                // A null view model, a null vipResult or a null stored Boolean leaves the value
                // null, and safeUnbox below turns that into false, so all of these show the
                // failure state.
                if (viewModelVipResult != null) {
                  // read viewModel.vipResult.get()
                  viewModelVipResultGet1 = viewModelVipResult.get();
                }


                // read viewModel.vipResult.get()
                viewModelVipResultGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVipResultGet1);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelVipResultGet) {
                        dirtyFlags |= 0x150L;
                }
                else {
                        dirtyFlags |= 0xa8L;
                }
            }


                // read viewModel.vipResult.get() ? View.GONE : View.VISIBLE
                viewModelVipResultGetViewVISIBLEViewGONE = ((viewModelVipResultGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.vipResult.get() ? @string/buy_result_success : @string/buy_result_failed
                viewModelVipResultGetTextView3AndroidStringBuyResultSuccessTextView3AndroidStringBuyResultFailed = ((viewModelVipResultGet) ? (textView3.getResources().getString(R.string.buy_result_success)) : (textView3.getResources().getString(R.string.buy_result_failed)));
                // read viewModel.vipResult.get() ? @drawable/icon_success : @drawable/icon_failed
                viewModelVipResultGetIconViewAndroidIdDrawableIconSuccessIconViewAndroidIdDrawableIconFailed = ((viewModelVipResultGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), R.drawable.icon_success)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(iconView.getContext(), R.drawable.icon_failed)));
        // The commands are read only when the view model bit or invalidateAll is set; a vipResult
        // change alone, 0x1, skips them.
        if ((dirtyFlags & 0x6L) != 0) {

                if (viewModel != null) {
                  // read viewModel.confirmCommand
                  confirmCommandOnClickBindingCommand = viewModel.confirmCommand;
                  // read viewModel.cancelCommand
                  cancelCommandOnClickBindingCommand = viewModel.cancelCommand;
                }
        }
    }
    // Example: vipResult true gives icon_success, textView1 GONE and @string/buy_result_success on
    // textView3; false or null gives icon_failed, textView1 VISIBLE and @string/buy_result_failed.
    if ((dirtyFlags & 0x7L) != 0) {

      androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconView, viewModelVipResultGetIconViewAndroidIdDrawableIconSuccessIconViewAndroidIdDrawableIconFailed);
      this.textView1.setVisibility(viewModelVipResultGetViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, viewModelVipResultGetTextView3AndroidStringBuyResultSuccessTextView3AndroidStringBuyResultFailed);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      // textView1 gets confirmCommand and textView2 gets cancelCommand, both through plain
      // bindCommand; because of the visibility set above, a true result also hides the confirm
      // view.
      BindingAdapters.bindCommand(this.textView1, confirmCommandOnClickBindingCommand);
      BindingAdapters.bindCommand(this.textView2, cancelCommandOnClickBindingCommand);
    }
  }
  // dirty flag: 0x1L viewModel.vipResult, 0x2L viewModel, 0x4L invalidateAll
  public  long mDirtyFlags = 0xffffffffffffffffL;
}
