/*
 * A modal loading dialog with its own style and window animation; neither Back nor a tap outside
 * closes it, so the owner must dismiss it in code.
 */
package com.draririo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.draririo.app.R;

public class LoadingDialog extends Dialog {

    /**
     * Holds the constructor's context, which getContext also reaches.
     */
    public Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.loading_dialog);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setWindowAnimations(R.style.LoadingDialogWindowStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set on first show, because Dialog calls onCreate then.
        setContentView(R.layout.laoding_dialog);
    }


}
