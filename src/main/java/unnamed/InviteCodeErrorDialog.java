/*
 * Shows a cancelable dialog, closed by touching outside, that is centered, full width and has a
 * transparent background. Its layout is data-bound with the dialog itself as the view model, so
 * layout expressions can reach clickAction. clickAction hands the dialog to the ConfirmListener
 * set through setListener, and does nothing when no listener is set. After the first layout pass
 * the window height is set to the measured height of the content.
 */
package unnamed;

import binding.BindingCommand;
import binding.Action;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogErrorInviteCodeBinding;

public class InviteCodeErrorDialog extends Dialog {
    public DialogErrorInviteCodeBinding binding;

    public ConfirmListener listener;

    public InviteCodeErrorDialog(@NonNull Context context) {
        super(context, R.style.Theme_Light_Dialog);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        // The fullscreen flag, zero decor padding and a transparent decor background let the
        // content span the whole width without the theme's own frame around it.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Returns this, so the call can be chained, as in new
     * InviteCodeErrorDialog(context).setListener(l).show().
     */
    public InviteCodeErrorDialog setListener(ConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 点击事件回调
     */
    public BindingCommand clickAction = new BindingCommand(new Action() {
        @Override
        public void call() {
            // The listener receives this dialog, not the inner Action.
            if (listener != null) {
                listener.onConfirm(InviteCodeErrorDialog.this);
            }
        }
    }
    );

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 给我们的 contentView 设置 View
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.dialog_error_invite_code, null, false);
        setContentView(this.binding.getRoot());
        // Binding the dialog as the view model gives the layout access to clickAction.
        binding.setViewModel(this);
        // Posted so it runs after the root has been laid out; reading getHeight any earlier would
        // give 0.
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = InviteCodeErrorDialog.this.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
                attributes.height = binding.getRoot().getHeight();
                window.setAttributes(attributes);
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm(Dialog dialog);
    }
}
