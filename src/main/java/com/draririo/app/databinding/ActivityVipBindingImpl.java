/*
 * Binds the VIP purchase screen to a VipViewModel. It fills a RecyclerView with the view model's
 * rightItems through its rightItemBinding and wires the two payment layouts and the buy image to
 * the view model's commands. Changes arrive as bits in mDirtyFlags: 0x1 when the observed list
 * changes, 0x2 when setViewModel runs and 0x4 on invalidateAll. executeBindings consumes these
 * bits under a lock. The list and item binding are rebound on any bit, the commands only on 0x2 or
 * 0x4, and the RecyclerView layout setup only on 0x4.
 */
package com.draririo.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.recyclerview.LayoutManagers;
import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.binding.viewadapter.view.ViewClickAdapter;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.viewmodel.set.VipRightItem;
import com.draririo.app.viewmodel.set.VipViewModel;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;

import binding.BindingCommand;

public class ActivityVipBindingImpl extends ActivityVipBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray SPARSE_INDEX;
    static {
        INCLUDES = null;
        SPARSE_INDEX = new SparseIntArray();
        // Ids without binding expressions get slots 5 to 7, after the five bound views in slots 0
        // to 4; the base constructor receives them by those indices.
        SPARSE_INDEX.put(R.id.title, 5);
        SPARSE_INDEX.put(R.id.vip_combo_root, 6);
        SPARSE_INDEX.put(R.id.bottom, 7);
    }
    @NonNull
    private final FrameLayout rootLayout;
    @NonNull
    private final RecyclerView recyclerView;
    @NonNull
    private final LinearLayout wechatPayLayout;
    @NonNull
    private final LinearLayout zhifubaoPayLayout;
    @NonNull
    private final ImageView buyImage;

    /**
     * Starts all ones, so a bind counts as pending until the constructor's invalidateAll leaves
     * only the full-rebind bit.
     */
    private long mDirtyFlags = -1L;
    public ActivityVipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, INCLUDES, SPARSE_INDEX));
    }
    private ActivityVipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TypefaceTextView) bindings[7]
            , (TypefaceTextView) bindings[5]
            , (LinearLayout) bindings[6]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        this.wechatPayLayout = (LinearLayout) bindings[2];
        this.wechatPayLayout.setTag(null);
        this.zhifubaoPayLayout = (LinearLayout) bindings[3];
        this.zhifubaoPayLayout.setTag(null);
        this.buyImage = (ImageView) bindings[4];
        this.buyImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies every mask tested in executeBindings (0x7, 0x6 and 0x4), so
                // a full rebind redoes the layout setup, the adapter and the commands.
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
        // 7 is the variable id of the view model
        if (7 == variableId) {
            setViewModel((VipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VipViewModel ViewModel) {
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
                // Local field 0 is the rightItems list registered in executeBindings.
                return onChangeRightItems((ObservableList<VipRightItem>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRightItems(ObservableList<VipRightItem> RightItems, int fieldId) {
        // Sets 0x1 and returns true for field id 0, so the base class requests a rebind; any other
        // id leaves the mask untouched.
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
        // Copy and clear under the lock: list changes during this pass set new bits and lead to
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableList<VipRightItem> viewModelRightItems = null;
        ItemBinding viewModelRightItemBinding = null;
        BindingCommand viewModelWechatPayCommand = null;
        BindingCommand viewModelBuyCommand = null;
        BindingCommand viewModelZhifubaoPayCommand = null;
        VipViewModel viewModel = mViewModel;

        // 0x1: rightItems changed, 0x2: viewModel changed, 0x4: full rebind
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    viewModelRightItems = viewModel.rightItems;
                    viewModelRightItemBinding = viewModel.rightItemBinding;
                }
                // Registers again on each pass, so a replaced list is observed instead of the old
                // one; a null view model passes null and stops observing.
                updateRegistration(0, viewModelRightItems);

                // Skipped when only the list changed (0x1), which matches the command bindings
                // below running only under 0x6.
                if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                    viewModelZhifubaoPayCommand = viewModel.zhifubaoPayCommand;
                    viewModelWechatPayCommand = viewModel.wechatPayCommand;
                    viewModelBuyCommand = viewModel.buyCommand;
                }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // Applied only on a full rebind, which means the first pass after construction and any
            // later invalidateAll.
            ViewAdapter.setLinearManager(this.recyclerView, LayoutManagers.grid(RecyclerView.HORIZONTAL, false));
            ViewAdapter.setHasFixedSize(this.recyclerView, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on every list or view-model change with the current item binding and list; with
            // a null view model both are passed as null.
            BindingRecyclerViewAdapters.setAdapter(this.recyclerView, viewModelRightItemBinding, viewModelRightItems, null, null, null, null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewClickAdapter.bindClickCommand(this.wechatPayLayout, viewModelWechatPayCommand);
            ViewClickAdapter.bindClickCommand(this.zhifubaoPayLayout, viewModelZhifubaoPayCommand);
            ViewClickAdapter.bindClickCommand(this.buyImage, viewModelBuyCommand);
        }
    }
}
