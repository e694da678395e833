/*
 * Base binding for the captcha dialog layout. It exposes the web view that shows the captcha page
 * and stores the CaptchaDialog whose commands the layout binds, with inflate and bind entry points
 * that use DataBindingUtil's default component.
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

import com.draririo.app.R;
import com.draririo.app.view.CaptchaDialog;
import com.draririo.app.view.X5WebView;

/**
 * Base for dialog_captcha_verify: the captcha page's web view plus the bindable CaptchaDialog,
 * whose close and reload commands the two buttons run.
 */
public abstract class DialogCaptchaVerifyBinding extends ViewDataBinding {
    @NonNull
    public final X5WebView webView;
    /**
     * Subclasses store the dialog here in setDialog; getDialog returns it, or null before one has
     * been set.
     */
    @Bindable
    protected CaptchaDialog mDialog;

    protected DialogCaptchaVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , X5WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
    }

    public abstract void setDialog(@Nullable CaptchaDialog dialog);

    @Nullable
    public CaptchaDialog getDialog() {
        return mDialog;
    }

    @NonNull
    public static DialogCaptchaVerifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates dialog_captcha_verify and casts the binding built for it.
        return (DialogCaptchaVerifyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_captcha_verify, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogCaptchaVerifyBinding bind(@NonNull View view) {
        // For a view that has already been inflated from this layout.
        return (DialogCaptchaVerifyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_captcha_verify);
    }
}
