/*
 * Shows a centered, full-width result dialog whose texts, icon, success flag and listener are set
 * through chained setters before the dialog is shown. onCreate inflates a data-bound layout once,
 * copies those fields into it, hides empty views and sets margins to match. It then posts a step
 * that fixes the window height to the laid-out root. The two BindingCommands, reachable from the
 * layout through setDialog, forward to the listener when one is set.
 */
package unnamed;

import binding.BindingCommand;
import binding.Action;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogCustomResultBinding;

public class ResultDialog extends Dialog {
    /**
     * Both callbacks receive the dialog itself, and the dialog does not dismiss itself afterwards.
     */
    public interface ResultListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    public boolean isSuccess() {
        return this.success;
    }

    public String description;
    public String subtitle;
    public ResultListener listener;
    public boolean success;
    public String buttonText;
    public String title;
    /**
     * Checks for null, so without a listener the cancel command does nothing.
     */
    public BindingCommand cancelAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (getListener(ResultDialog.this) != null) {
                getListener(ResultDialog.this).onCancel(ResultDialog.this);
            }
        }
    });
    public DialogCustomResultBinding binding;
    public BindingCommand confirmAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (getListener(ResultDialog.this) != null) {
                getListener(ResultDialog.this).onConfirm(ResultDialog.this);
            }
        }
    });
    /**
     * Shown only when success is true; otherwise onCreate uses R.drawable.icon_failed regardless
     * of this value.
     */
    @DrawableRes
    public int iconRes;

    public ResultDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_Dialog);
        // Back presses and outside taps dismiss the dialog without calling the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A transparent decor with no padding lets the layout fill the window width edge to edge.
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The height wraps content until onCreate's posted runnable sets an exact height.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and attached via setContentView. The fields are read only here,
        // so setters called after the dialog is first created do not change what it shows.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_custom_result, null, false);
        setContentView(this.binding.getRoot());
        this.binding.setDialog(this);
        this.binding.tvTitle.setText(this.title);
        this.binding.tvDescription.setText(this.description);
        this.binding.tvSubtitle.setText(this.subtitle);
        this.binding.tvButton.setText(this.buttonText);
        LinearLayout.LayoutParams descParams = (LinearLayout.LayoutParams) this.binding.tvDescription.getLayoutParams();
        // Without a title, the description gets a 26 dp top margin instead of 16 dp.
        if (TextUtils.isEmpty(this.title)) {
            this.binding.tvTitle.setVisibility(View.GONE);
            descParams.topMargin = UiUtils.dp2px(26.0f);
        } else {
            this.binding.tvTitle.setVisibility(View.VISIBLE);
            descParams.topMargin = UiUtils.dp2px(16.0f);
        }
        this.binding.tvDescription.setLayoutParams(descParams);
        if (TextUtils.isEmpty(this.subtitle)) {
            this.binding.tvSubtitle.setVisibility(View.GONE);
        } else {
            this.binding.tvSubtitle.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(this.buttonText)) {
            this.binding.tvButton.setVisibility(View.GONE);
        } else {
            this.binding.tvButton.setVisibility(View.VISIBLE);
        }
        // The icon depends on success, so setSuccess(false) shows the failure icon even if
        // setIconRes was called.
        this.binding.ivIcon.setImageResource(this.success ? this.iconRes : R.drawable.icon_failed);
        // Horizontal margins depend on which of the two bottom views are shown
        LinearLayout.LayoutParams south = (LinearLayout.LayoutParams) this.binding.tvSubtitle.getLayoutParams();
        LinearLayout.LayoutParams bnorth = (LinearLayout.LayoutParams) this.binding.tvButton.getLayoutParams();
        // When both views are shown, the subtitle gets 24 dp left and 0 right, and the button 20
        // dp left and 24 right. When only one is shown, it gets 24 dp on each side and the hidden
        // one gets 0. When neither is shown, all margins are 0.
        if (this.binding.tvSubtitle.getVisibility() == View.VISIBLE) {
            if (this.binding.tvButton.getVisibility() == View.VISIBLE) {
                south.leftMargin = UiUtils.dp2px(24.0f);
                south.rightMargin = UiUtils.dp2px(0.0f);
                bnorth.leftMargin = UiUtils.dp2px(20.0f);
                bnorth.rightMargin = UiUtils.dp2px(24.0f);
            } else {
                south.leftMargin = UiUtils.dp2px(24.0f);
                south.rightMargin = UiUtils.dp2px(24.0f);
                bnorth.leftMargin = UiUtils.dp2px(0.0f);
                bnorth.rightMargin = UiUtils.dp2px(0.0f);
            }
        } else if (this.binding.tvButton.getVisibility() == View.VISIBLE) {
            south.leftMargin = UiUtils.dp2px(0.0f);
            south.rightMargin = UiUtils.dp2px(0.0f);
            bnorth.leftMargin = UiUtils.dp2px(24.0f);
            bnorth.rightMargin = UiUtils.dp2px(24.0f);
        } else {
            south.leftMargin = UiUtils.dp2px(0.0f);
            south.rightMargin = UiUtils.dp2px(0.0f);
            bnorth.leftMargin = UiUtils.dp2px(0.0f);
            bnorth.rightMargin = UiUtils.dp2px(0.0f);
        }
        this.binding.tvSubtitle.setLayoutParams(south);
        this.binding.tvButton.setLayoutParams(bnorth);
        // Posted so the height is read on a later turn of the UI thread, after the root has been
        // laid out; read immediately, it would still be 0.
        this.binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                // Size the window to the laid-out content height
                Window window = ResultDialog.this.getWindow();
                WindowManager.LayoutParams params = window.getAttributes();
                // -1 is MATCH_PARENT, which keeps the full width set in the constructor.
                params.width = -1;
                params.height = ResultDialog.getBinding(ResultDialog.this).getRoot().getHeight();
                window.setAttributes(params);
            }
        });
    }

    /**
     * The setters return this for chaining, for example new
     * ResultDialog(ctx).setTitleText(t).setSuccess(true).show().
     */
    public ResultDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public ResultDialog setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ResultDialog setListener(ResultListener listener) {
        this.listener = listener;
        return this;
    }

    public ResultDialog setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    /**
     * success defaults to false, so without this call the failure icon is used.
     */
    public ResultDialog setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public ResultDialog setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public ResultDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    /**
     * Static accessors that the anonymous inner classes use to reach instance fields.
     */
    public static ResultListener getListener(ResultDialog dialog) {
        return dialog.listener;
    }

    public static DialogCustomResultBinding getBinding(ResultDialog dialog) {
        return dialog.binding;
    }
}
