/*
 * Wires the low-precision marker layout into two view slots: the root LinearLayout and the image
 * the base class exposes as markerIcon. It also keeps the dirty-flag state that the base
 * ViewDataBinding checks through hasPendingBindings and executeBindings. The layout binds no
 * expressions. As a result, setUser only stores the value, and executeBindings only clears the
 * flags; no view is updated from the user.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

public class UserLowPrecisionMarkerViewBindingImpl extends UserLowPrecisionMarkerViewBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Keyed by view id, valued by slot index in the array that mapBindings returns.
    sViewsWithIds = new SparseIntArray();
    // Slot 1 becomes markerIcon in the base constructor; slot 0 is the root.
    sViewsWithIds.put(R.id.low_precision, 1);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;

  public UserLowPrecisionMarkerViewBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 2 is the slot count, root plus markerIcon, so no index above 1 may be used.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private UserLowPrecisionMarkerViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag once mapBindings has located the view.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Leaves mDirtyFlags at 0x2, so hasPendingBindings reports true until the first pass clears
    // it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value counts as pending; 0x2 marks a full refresh.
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
      // 2 is the id of the user variable
      if (2 == variableId) {
        // A variable of another type here throws ClassCastException rather than returning false.
        setUser((com.draririo.app.entity.app.MapUserEntity) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable com.draririo.app.entity.app.MapUserEntity User) {
    // No dirty flag is set and no rebind is requested, so storing a user changes nothing on
    // screen.
    this.mUser = User;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // With nothing bound, a pass consists only of resetting the flags under the same lock that
      // the other methods use.
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        // No observable fields are registered, so every change notification is reported as not
        // handled.
        return false;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
