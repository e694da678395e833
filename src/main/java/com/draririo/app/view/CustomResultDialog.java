/*
 * Shows a result dialog with an icon, an optional title, a message and up to two buttons,
 * configured through chained setters that onCreate reads once. The success flag picks the icon:
 * the caller's iconRes when true, a fixed failure drawable otherwise. Empty texts hide their
 * views, and the button margins adapt to which buttons remain. Button clicks only forward to a
 * ButtonListener, so closing the dialog is up to the listener.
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

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.DialogCustomResultBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class CustomResultDialog extends Dialog {

    /**
     * Exists only after onCreate; the layout reaches the commands through setData.
     */
    private DialogCustomResultBinding binding;

    private String title;
    private String message;
    private String leftText;
    private String rightText;
    /**
     * May be null, in which case clicks do nothing.
     */
    private ButtonListener listener;
    @DrawableRes
    private int iconRes; //图标资源id
    /**
     * Defaults to false, so without a setResult(true) call the failure icon is shown.
     */
    private boolean success; //是否成功状态

    //左侧
    public BindingCommand negativeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (listener != null) {
                // The dialog is passed back so the listener can dismiss it or read isSuccess.
                listener.onNegativeClick(CustomResultDialog.this);
            }
        }
    });

    //右侧
    public BindingCommand positiveCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (listener != null) {
                listener.onPositiveClick(CustomResultDialog.this);
            }
        }
    });

    /**
     * The window starts at WRAP_CONTENT height; onCreate later fixes it to the measured height.
     */
    public CustomResultDialog(@NonNull Context context) {
        //设置自定义全屏dialog
        super(context, R.style.Theme_Light_Dialog);
        //点击外部空白处可取消dialog
        this.setCancelable(true);
        // An outside tap or Back closes the dialog without calling either listener method.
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
        // Every setter, setResult and setIconRes included, must be called before the first show;
        // onCreate applies their values once.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_custom_result, null, false);
        this.setContentView(binding.getRoot());
        // Exposes this dialog to the layout, which binds its button clicks to negativeCommand and
        // positiveCommand.
        binding.setData(this);

        binding.title.setText(title);
        binding.body.setText(message);
        // leftText goes to confirmButton and rightText to cancelButton, and the margin code below
        // treats confirmButton as the left-hand button.
        binding.confirmButton.setText(leftText);
        binding.cancelButton.setText(rightText);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.body.getLayoutParams();
        // With no title, the body sits 26dp from the top instead of 16dp below the title.
        if (TextUtils.isEmpty(title)) {
            binding.title.setVisibility(View.GONE);
            layoutParams.topMargin = UiUtils.dpToPx(26);
        } else {
            binding.title.setVisibility(View.VISIBLE);
            layoutParams.topMargin = UiUtils.dpToPx(16);
        }
        binding.body.setLayoutParams(layoutParams);

        // Null and "" both count as empty, so an unset text hides its button.
        if (TextUtils.isEmpty(leftText)) {
            binding.confirmButton.setVisibility(View.GONE);
        } else {
            binding.confirmButton.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(rightText)) {
            binding.cancelButton.setVisibility(View.GONE);
        } else {
            binding.cancelButton.setVisibility(View.VISIBLE);
        }

        // With success true, iconRes is set as given, so the caller must supply a valid drawable
        // along with setResult(true).
        if (success) {
            binding.icon.setImageResource(iconRes);
        } else {
            binding.icon.setImageResource(R.drawable.icon_failed);
        }

        LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams) binding.confirmButton.getLayoutParams();
        LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams) binding.cancelButton.getLayoutParams();

        // Margins give each visible button a 24dp outer edge. With both visible: confirm 24/0 and
        // cancel 20/24, leaving a 20dp gap. With one visible: 24 on both sides. With none:
        // everything is 0.
        if (binding.confirmButton.getVisibility() == View.VISIBLE) {
            if (binding.cancelButton.getVisibility() == View.VISIBLE) {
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
        } else if (binding.cancelButton.getVisibility() == View.VISIBLE) {
            negativeParams.leftMargin = UiUtils.dpToPx(0);
            negativeParams.rightMargin = UiUtils.dpToPx(0);
            positiveParams.leftMargin = UiUtils.dpToPx(24);
            positiveParams.rightMargin = UiUtils.dpToPx(24);
        } else {
            negativeParams.leftMargin = UiUtils.dpToPx(0);
            negativeParams.rightMargin = UiUtils.dpToPx(0);
            positiveParams.leftMargin = UiUtils.dpToPx(0);
            positiveParams.rightMargin = UiUtils.dpToPx(0);
        }

        // Reapplying the params makes the new margins take effect on the next layout.
        binding.confirmButton.setLayoutParams(negativeParams);
        binding.cancelButton.setLayoutParams(positiveParams);

        //设置自定义宽高的关键代码
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //自定义宽度
                // Runs after the first layout, so the root has a real height. The window is pinned
                // to it, and later content changes do not resize the window.
                lp.height = binding.getRoot().getHeight(); //自定义高度
                window.setAttributes(lp);
            }
        });
    }

    /**
     * A String argument selects this overload and fills only the custom title view; other
     * CharSequence values go to Dialog.setTitle.
     */
    public CustomResultDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public CustomResultDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public CustomResultDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public CustomResultDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    public CustomResultDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public CustomResultDialog setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /**
     * Reads back the flag set through setResult, for example from inside a listener that receives
     * this dialog.
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Only decides which icon onCreate shows; nothing else in this class depends on it.
     */
    public CustomResultDialog setResult(boolean success) {
        this.success = success;
        return this;
    }

    /**
     * Neither method is called on cancel or on an outside tap.
     */
    public interface ButtonListener {
        void onPositiveClick(Dialog dialog);

        void onNegativeClick(Dialog dialog);
    }
}
