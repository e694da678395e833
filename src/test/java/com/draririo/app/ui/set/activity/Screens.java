package com.draririo.app.ui.set.activity;


import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.draririo.app.R;
import com.draririo.app.ui.main.activity.MainActivityTest;
import org.robolectric.shadows.ShadowToast;

import com.draririo.app.ui.main.activity.Accounts;

import java.util.function.BooleanSupplier;

/** Runs the main looper until the screen under test has had its answer from the API stand-in. */
public final class Screens {

    private Screens() {
    }

    /** A new account on the API stand-in, signed in as the app keeps it (its database open). */
    public static Accounts signedIn(String mobile) {
        return Accounts.register(mobile).signIn();
    }

    private static long next = System.nanoTime() % 10000000L;

    /** A phone number no other test of this JVM has used. */
    public static String mobile() {
        return String.valueOf(13600000000L + next++);
    }

    /** The text of the last toast the app showed (its own toast view), or null. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
    }

    public static void until(BooleanSupplier condition) {
        MainActivityTest.waitFor(condition);
    }

    /** The first text field of a screen, where the user types. */
    public static EditText firstEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = firstEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
