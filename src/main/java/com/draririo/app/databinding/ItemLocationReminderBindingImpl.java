/*
 * Binds one location-reminder list row to a LocationReminderItemViewModel: the place name, the
 * address, the notice icon, the preview image, the action icon, the row height, and the edit and
 * delete commands. A change to the view model or to its observed poi field sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under the
 * lock and writes only the view groups whose bits are set. Values from the poi are refreshed on
 * any change. The row layout and the commands are refreshed only when the view model itself
 * changes or on a full rebind.
 */
package com.draririo.app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.draririo.app.R;
import com.draririo.app.binding.viewadapter.recyclerview.ViewAdapter;
import com.draririo.app.binding.viewadapter.view.ViewBindingAdapter;
import com.draririo.app.entity.app.LocationReminderListEntity;
import com.draririo.app.view.TypefaceTextView;
import com.draririo.app.view.rclayout.RCImageView;
import com.draririo.app.viewmodel.location_reminder.LocationReminderItemViewModel;

import binding.BindingCommand;
import image.ImageBindingAdapter;

public class ItemLocationReminderBindingImpl extends ItemLocationReminderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing to resolve in included layouts.
        sIncludes = null;
        // Views that have an id but no binding expression; the view with id left takes slot 6 and
        // becomes the FrameLayout passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TypefaceTextView mboundView4;
    @NonNull
    private final TypefaceTextView mboundView5;

    public ItemLocationReminderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: slots 0 to 5 hold views tagged by the layout, and slot 6 holds the id-only
        // view registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemLocationReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1, because only viewModel.poi is observed, under local field id
        // 0.
        super(bindingComponent, root, 1
            , (RCImageView) bindings[1]
            , (FrameLayout) bindings[6]
            , (ImageView) bindings[3]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clearing the layout tag on each bound view once it has been located keeps it from being
        // mapped again.
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TypefaceTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TypefaceTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.iconImage.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view gets its values before the row is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 (0x4) is the full-rebind bit, and it passes every mask tested in
                // executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any pending bit, including branch bits left over in a copy, means a rebind is still
            // due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 7 is the only one this layout accepts; any other id returns false so the
        // caller can tell it was ignored.
        if (7 == variableId) {
            setViewModel((LocationReminderItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LocationReminderItemViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 1 marks a new view model, which causes both the poi-derived views and the layout
            // and command bindings to be refreshed.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the registration made by updateRegistration(0, poi) in
                // executeBindings.
                return onPoiChange((ObservableField<LocationReminderListEntity.PoiBean>) object, fieldId);
        }
        return false;
    }
    private boolean onPoiChange(ObservableField<LocationReminderListEntity.PoiBean> Poi, int fieldId) {
        // fieldId 0 signals that the whole observable changed, as with ObservableField.set, and
        // that sets bit 0 for the poi views.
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
        long dirtyFlags;
        synchronized(this) {
            // The flags are snapshotted and cleared in one locked step, so a change that arrives
            // during binding sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LocationReminderItemViewModel viewModel = this.viewModel;
        LocationReminderListEntity.PoiBean poiGet = null;
        int poiGetNotice = 0;
        String poiGetAddr;
        String poiGetName;
        Drawable noticeDrawable;
        int noticeVisibility;
        int addrVisibility;
        boolean isDefaultType;
        BindingCommand viewModelEditCommand;
        BindingCommand viewModelDeleteCommand;
        boolean viewModelIsLast;
        int viewModelItemHeight;

        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<LocationReminderListEntity.PoiBean> poi = null;
            if (viewModel != null) {
                poi = viewModel.poi;
            }
            // Re-registering on each pass moves the listener to the current view model's poi
            // field, or drops it when the view model or the field is null.
            updateRegistration(0, poi);

            if (poi != null) {
                poiGet = poi.get();
            }

            int poiGetType;
            if (poiGet != null) {
                poiGetAddr = poiGet.getAddr();
                poiGetNotice = poiGet.getNotice();
                poiGetName = poiGet.getName();
                poiGetType = poiGet.getType();
            }
            else {
                // With no poi, type 0 counts as the default type, so the icons come from the view
                // model.
                poiGetType = 0;
                poiGetAddr = null;
                poiGetName = null;
            }
            boolean addrEmpty = TextUtils.isEmpty(poiGetAddr);
            // A notice of -1 hides the notice icon. A notice of 1 shows the on drawable. Any other
            // value, for example 0, shows the icon with the no drawable.
            boolean noticeOff = poiGetNotice == -1;
            boolean noticeOn = poiGetNotice == 1;
            isDefaultType = poiGetType == 0;
        // The branch bits set below record which getters are needed later, so that only the icon
        // source for the chosen type is read.
        if((dirtyFlags & 0x7L) != 0) {
            if(addrEmpty) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(noticeOff) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            if(noticeOn) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if((dirtyFlags & 0x7L) != 0) {
            // For the default type (0), 0x10 and 0x1000 request the view model's action icon and
            // icon. For any other type, 0x8 and 0x800 request the poi's setUri and resUri.
            if(isDefaultType) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x1000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x800L;
            }
        }
            addrVisibility = addrEmpty ? View.GONE : View.VISIBLE;
            noticeVisibility = noticeOff ? View.GONE : View.VISIBLE;
            if(noticeOn) {
                noticeDrawable = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_ddtx_tixing);
            }
            else {
                noticeDrawable = AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.icon_ddtx_tixing_no);
            }

            // The command, height and last-row values are read only when bit 1 or bit 2 is set. On
            // a poi-only change they stay null or 0 here, but they are not applied, because the
            // block that uses them also tests 0x6.
            if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                viewModelEditCommand = viewModel.editCommand;
                viewModelIsLast = viewModel.isLast();
                viewModelDeleteCommand = viewModel.deleteCommand;
                viewModelItemHeight = viewModel.getItemHeight();
            }
            else {
                viewModelDeleteCommand = null;
                viewModelEditCommand = null;
                viewModelIsLast = false;
                viewModelItemHeight = 0;
            }
        }
        else {
            poiGetAddr = null;
            poiGetName = null;
            viewModelDeleteCommand = null;
            viewModelEditCommand = null;
            noticeDrawable = null;
            viewModelIsLast = false;
            viewModelItemHeight = 0;
            noticeVisibility = 0;
            addrVisibility = 0;
            isDefaultType = false;
        }
        int viewModelActionIcon = 0;
        // Each getter runs only if its branch bit was set above and its source object exists;
        // otherwise the value stays 0.
        if ((dirtyFlags & 0x10L) != 0 && viewModel != null) {
            viewModelActionIcon = viewModel.getActionIcon();
        }
        int poiGetResUri = 0;
        if ((dirtyFlags & 0x800L) != 0 && poiGet != null) {
            poiGetResUri = poiGet.getResUri();
        }
        int viewModelIcon = 0;
        if ((dirtyFlags & 0x1000L) != 0 && viewModel != null) {
            viewModelIcon = viewModel.getIcon();
        }
        int poiGetSetUri = 0;
        if ((dirtyFlags & 0x8L) != 0 && poiGet != null) {
            poiGetSetUri = poiGet.getSetUri();
        }
        int iconRes;
        int actionRes;
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: type 0 uses viewModel.getIcon() for the preview and getActionIcon() for the
            // action view, while type 2 uses poi.getResUri() and poi.getSetUri().
            iconRes = isDefaultType ? viewModelIcon : poiGetResUri;
            actionRes = isDefaultType ? viewModelActionIcon : poiGetSetUri;
        }
        else {
            actionRes = 0;
            iconRes = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Every poi-derived view is written together whenever any of the three bits is set.
            ImageBindingAdapter.setImage(this.previewImage, iconRes, 0);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, noticeDrawable);
            this.mboundView2.setVisibility(noticeVisibility);
            TextViewBindingAdapter.setText(this.mboundView4, poiGetName);
            TextViewBindingAdapter.setText(this.mboundView5, poiGetAddr);
            this.mboundView5.setVisibility(addrVisibility);
            ImageBindingAdapter.setImage(this.iconImage, actionRes, 0);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Row height and the last-row flag go to the root, a click on the root runs the edit
            // command, and the action icon runs the delete command.
            ViewAdapter.setItemLayout(this.mboundView0, viewModelItemHeight, viewModelIsLast);
            ViewBindingAdapter.onClickCommand(this.mboundView0, viewModelEditCommand, false);
            ViewBindingAdapter.bindCommand(this.iconImage, viewModelDeleteCommand);
        }
    }
    // dirty flag: bit 0 viewModel.poi, bit 1 viewModel, bit 2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
