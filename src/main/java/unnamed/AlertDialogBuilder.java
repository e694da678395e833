/*
 * Wraps CustomDialog so every setter returns AlertDialogBuilder for chaining. It offers the names
 * the base screens use alongside the names other screens use, and both sets lead to the same
 * title, message and button texts. DialogListener adapts CustomDialog's ButtonListener, mapping
 * the positive button to onConfirm and the negative button to onCancel.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.draririo.app.view.CustomDialog;

/**
 * The base screens' name for {@link CustomDialog}: title, message, a cancel and a confirm button.
 */
public class AlertDialogBuilder extends CustomDialog {

    public interface DialogListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public AlertDialogBuilder(Context context) {
        super(context);
    }

    public AlertDialogBuilder setTitleText(String title) {
        // Calls the override below, which returns this builder.
        return setTitle(title);
    }

    public AlertDialogBuilder setMessageText(String message) {
        return setMessage(message);
    }

    public AlertDialogBuilder setCancelText(String text) {
        setNegativeText(text);
        return this;
    }

    public AlertDialogBuilder setConfirmText(String text) {
        setPositiveText(text);
        return this;
    }

    public AlertDialogBuilder setDialogListener(final DialogListener listener) {
        // The argument is a ButtonListener, so this resolves to CustomDialog's setListener and not
        // to the DialogListener overload at the end, which would call back into this method.
        setListener(new ButtonListener() {
            @Override
            public void onPositiveClick(Dialog dialog) {
                // The wrapper calls the listener on each click without a null check, so a listener
                // must be given.
                listener.onConfirm(dialog);
            }

            @Override
            public void onNegativeClick(Dialog dialog) {
                listener.onCancel(dialog);
            }
        });
        return this;
    }

    // The same setters under the names the member screens use.
    @Override
    public AlertDialogBuilder setTitle(String title) {
        // The superclass setter runs first; returning this keeps chains typed as
        // AlertDialogBuilder.
        super.setTitle(title);
        return this;
    }

    @Override
    public AlertDialogBuilder setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(String text) {
        setPositiveText(text);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text) {
        setNegativeText(text);
        return this;
    }

    /**
     * Overloads the inherited setListener by parameter type and forwards to setDialogListener.
     */
    public AlertDialogBuilder setListener(DialogListener listener) {
        return setDialogListener(listener);
    }
}
