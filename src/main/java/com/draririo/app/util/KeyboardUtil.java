package com.draririo.app.util;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for an input field and hides it again.
 */
public class KeyboardUtil {

    /** Focuses the field and shows the keyboard for it once the field is on screen. */
    public static void showSoftInput(Context context, final View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.post(() -> {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        });
    }

    public static void hideSoftInput(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }
    }

    // Other names of showSoftInput.
    public static void showKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }

    public static void showSoftKeyboard(Context context, View view) {
        showSoftInput(context, view);
    }
}
