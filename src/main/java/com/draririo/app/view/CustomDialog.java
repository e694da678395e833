/*
 * Shows a configurable confirm dialog with an optional title, a message and up to two buttons. It
 * is built with chained setters whose values onCreate reads once. Empty texts hide the matching
 * title or button, and the button margins are then chosen by which buttons remain. Clicks only
 * forward to a ButtonListener; the dialog never dismisses itself, so the listener decides whether
 * to close it.
 */
package com.draririo.app.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogCustomBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class CustomDialog extends Dialog {

    /**
     * Exists only from onCreate onward; the layout reaches the commands through setDialog.
     */
    private DialogCustomBinding binding;

    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * May be null, in which case both buttons do nothing when clicked.
     */
    private ButtonListener listener;

    //左侧
    public BindingCommand negativeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            // The dialog is passed back so one listener can serve several dialogs and call dismiss
            // on the one that was clicked.
            if (listener != null) {
                listener.onNegativeClick(CustomDialog.this);
            }
        }
    });

    //右侧
    public BindingCommand positiveCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (listener != null) {
                listener.onPositiveClick(CustomDialog.this);
            }
        }
    });

    /**
     * Window flags, gravity and the initial WRAP_CONTENT height are set here, before the content
     * exists; onCreate later replaces the height with a measured value.
     */
    public CustomDialog(@NonNull Context context) {
        //设置自定义全屏dialog
        super(context, R.style.Theme_Light_Dialog);
        //点击外部空白处可取消dialog
        this.setCancelable(true);
        // Unlike the captcha dialog, a tap outside closes this one, and neither button callback
        // fires in that case.
        this.setCanceledOnTouchOutside(true);
        Window window = this.getWindow();
        //表示dialog全屏
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //去掉系统状态栏蒙层
        window.getDecorView().setBackgroundColor(UiUtils.getColor(R.color.transparent));
        //去除系统默认的边距
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.CENTER); //设置居中
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT; //自定义宽度
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT; //自定义高度
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //载入视图
        LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        // All setters must be called before the first show, because onCreate copies the fields
        // into the views once and later setter calls change nothing on screen.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_custom, null, false);
        this.setContentView(binding.getRoot());
        // Lets the layout bind its click handlers to negativeCommand and positiveCommand.
        binding.setDialog(this);

        // Null fields simply show as empty text; the visibility checks below then hide those
        // views.
        binding.titleText.setText(title);
        binding.messageText.setText(message);
        binding.negativeButton.setText(negativeText);
        binding.positiveButton.setText(positiveText);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.messageText.getLayoutParams();
        // With no title, the message moves down to 26dp from the top, instead of 16dp below the
        // title, so the card keeps a similar top spacing.
        if (TextUtils.isEmpty(title)) {
            binding.titleText.setVisibility(View.GONE);
            layoutParams.topMargin = UiUtils.dpToPx(26);
        } else {
            binding.titleText.setVisibility(View.VISIBLE);
            layoutParams.topMargin = UiUtils.dpToPx(16);
        }
        binding.messageText.setLayoutParams(layoutParams);

        // TextUtils.isEmpty treats null and "" alike, so an unset button text hides that button.
        if (TextUtils.isEmpty(negativeText)) {
            binding.negativeButton.setVisibility(View.GONE);
        } else {
            binding.negativeButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(positiveText)) {
            binding.positiveButton.setVisibility(View.GONE);
        } else {
            binding.positiveButton.setVisibility(View.VISIBLE);
        }

        LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams) binding.negativeButton.getLayoutParams();
        LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams) binding.positiveButton.getLayoutParams();

        // The four cases give every visible button a 24dp outer edge. With both visible: negative
        // 24/0 and positive 20/24, so there is a 20dp gap between them. With one visible: that
        // button gets 24 on both sides. With none: all margins are reset to 0.
        if (binding.negativeButton.getVisibility() == View.VISIBLE) {
            if (binding.positiveButton.getVisibility() == View.VISIBLE) {
                negativeParams.leftMargin = UiUtils.dpToPx(24);
                negativeParams.rightMargin = UiUtils.dpToPx(0);
                positiveParams.leftMargin = UiUtils.dpToPx(20);
                positiveParams.rightMargin = UiUtils.dpToPx(24);
            } else {
                negativeParams.leftMargin = UiUtils.dpToPx(24);
                negativeParams.rightMargin = UiUtils.dpToPx(24);
                positiveParams.leftMargin = UiUtils.dpToPx(0);
                positiveParams.rightMargin = UiUtils.dpToPx(0);
            }
        } else if (binding.positiveButton.getVisibility() == View.VISIBLE) {
            negativeParams.leftMargin = UiUtils.dpToPx(0);
            negativeParams.rightMargin = UiUtils.dpToPx(0);
            positiveParams.leftMargin = UiUtils.dpToPx(24);
            positiveParams.rightMargin = UiUtils.dpToPx(24);
        } else {
            // Both buttons are hidden here, so these margins only matter if visibility is changed
            // later.
            negativeParams.leftMargin = UiUtils.dpToPx(0);
            negativeParams.rightMargin = UiUtils.dpToPx(0);
            positiveParams.leftMargin = UiUtils.dpToPx(0);
            positiveParams.rightMargin = UiUtils.dpToPx(0);
        }

        // Reapplying the params triggers a new layout with the chosen margins.
        binding.negativeButton.setLayoutParams(negativeParams);
        binding.positiveButton.setLayoutParams(positiveParams);

        //设置自定义宽高的关键代码
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //自定义宽度
                // The window is fixed to the content's measured pixel height once the first layout
                // has finished; changing text after show does not resize it.
                lp.height = binding.getRoot().getHeight(); //自定义高度
                window.setAttributes(lp);
            }
        });
    }

    /**
     * This overload takes String, so a String argument lands here and only fills the custom title
     * view. Any other CharSequence goes to Dialog.setTitle instead.
     */
    public CustomDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public CustomDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /**
     * Returns this, like the other setters, so construction can be chained before show.
     */
    public CustomDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Neither method is called on cancel or on an outside tap; only the two buttons reach it.
     */
    public interface ButtonListener {
        void onPositiveClick(Dialog dialog);

        void onNegativeClick(Dialog dialog);
    }
}
