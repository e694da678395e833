package com.draririo.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.draririo.app.R;

/**
 * Typed binding for R.layout.phone_code (the code boxes of PhoneCode, which finds its views
 * itself). It has no variables.
 */
public abstract class PhoneCodeBinding extends ViewDataBinding {

    protected PhoneCodeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public static PhoneCodeBinding bind(@NonNull View view) {
        return (PhoneCodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.phone_code);
    }
}
