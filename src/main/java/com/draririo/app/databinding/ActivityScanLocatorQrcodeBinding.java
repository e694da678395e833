/*
 * Abstract binding for the QR scan layout: it exposes the ZXingView scanner and holds a
 * ScanLocatorQrcodeViewModel, and leaves setViewModel to the implementing class. Each static
 * inflate or bind method inflates or attaches the activity_scan_locator_qrcode layout. The shorter
 * overloads fill in DataBindingUtil's default component.
 */
package com.draririo.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.draririo.app.viewmodel.locator.ScanLocatorQrcodeViewModel;

public abstract class ActivityScanLocatorQrcodeBinding extends ViewDataBinding {
    @NonNull
    public final ZXingView zxingView;

    @Bindable
    protected ScanLocatorQrcodeViewModel viewModel;

    /**
     * _localFieldCount goes to the superclass, which sizes its table of observed fields from it.
     */
    protected ActivityScanLocatorQrcodeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ZXingView zxingView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zxingView = zxingView;
    }
    public abstract void setViewModel(@Nullable ScanLocatorQrcodeViewModel viewModel);

    @Nullable
    public ScanLocatorQrcodeViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ActivityScanLocatorQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScanLocatorQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the layout is inflated detached, with no
        // parent's layout params applied.
        return (ActivityScanLocatorQrcodeBinding)inflateInternal(inflater, com.draririo.app.R.layout.activity_scan_locator_qrcode, null, false, component);
    }
    @NonNull
    public static ActivityScanLocatorQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityScanLocatorQrcodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
          // The root is used as the parent; attachToRoot decides whether the inflated view is also
          // added to it.
          return (ActivityScanLocatorQrcodeBinding)inflateInternal(inflater, com.draririo.app.R.layout.activity_scan_locator_qrcode, root, attachToRoot, component);
    }
    public static ActivityScanLocatorQrcodeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityScanLocatorQrcodeBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view of this layout instead of inflating a new one.
        return (ActivityScanLocatorQrcodeBinding)bind(component, view, com.draririo.app.R.layout.activity_scan_locator_qrcode);
    }
}
