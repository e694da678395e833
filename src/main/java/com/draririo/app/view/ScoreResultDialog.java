/*
 * Shows a score result dialog with a title, an optional score line and an optional hint line,
 * configured by chained setters that onCreate reads once. Empty score or hint text hides that
 * view, and the left and right margins of the two lines are chosen by which of them remain
 * visible. The two commands only forward to a ButtonListener, so the listener has to close the
 * dialog.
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
import com.draririo.app.databinding.DialogScoreResultBinding;
import com.draririo.app.util.UiUtils;

import binding.Action;
import binding.BindingCommand;

public class ScoreResultDialog extends Dialog {

    private DialogScoreResultBinding binding;

    private String title;
    private String hintText;
    private String scoreText;
    /**
     * May be null, in which case both commands do nothing.
     */
    private ButtonListener listener;

    //左侧
    public BindingCommand negativeCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (listener != null) {
                // The dialog is passed back so the listener can dismiss it.
                listener.onNegativeClick(ScoreResultDialog.this);
            }
        }
    });

    //右侧
    public BindingCommand positiveCommand = new BindingCommand(new Action() {
        @Override
        public void call() {
            if (listener != null) {
                listener.onPositiveClick(ScoreResultDialog.this);
            }
        }
    });

    /**
     * The window starts at WRAP_CONTENT height and is fixed to the measured height after the first
     * layout in onCreate.
     */
    public ScoreResultDialog(@NonNull Context context) {
        //设置自定义全屏dialog
        super(context, R.style.Theme_Light_Dialog);
        //点击外部空白处可取消dialog
        this.setCancelable(true);
        // An outside tap or Back closes the dialog without calling the listener.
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
        // Setters must be called before the first show, because these values are copied into the
        // views only here.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_score_result, null, false);
        this.setContentView(binding.getRoot());
        // Makes the commands reachable from the layout's click bindings.
        binding.setModel(this);

        // The title view is never hidden; a null title just shows as empty text.
        binding.titleText.setText(title);
        binding.scoreText.setText(scoreText);
        binding.hintText.setText(hintText);

        // Null and "" both hide the score line.
        if (TextUtils.isEmpty(scoreText)) {
            binding.scoreText.setVisibility(View.GONE);
        } else {
            binding.scoreText.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(hintText)) {
            binding.hintText.setVisibility(View.GONE);
        } else {
            binding.hintText.setVisibility(View.VISIBLE);
        }

        // The two text lines get the same margin scheme as the buttons in the other dialogs, with
        // scoreText on the left and hintText on the right.
        LinearLayout.LayoutParams negativeParams = (LinearLayout.LayoutParams) binding.scoreText.getLayoutParams();
        LinearLayout.LayoutParams positiveParams = (LinearLayout.LayoutParams) binding.hintText.getLayoutParams();

        // Both visible: score 24/0 and hint 20/24, leaving a 20dp gap and 24dp outer edges. One
        // visible: 24 on both sides of it. Neither visible: all margins are 0.
        if (binding.scoreText.getVisibility() == View.VISIBLE) {
            if (binding.hintText.getVisibility() == View.VISIBLE) {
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
        } else if (binding.hintText.getVisibility() == View.VISIBLE) {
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

        // Reapplying the params puts the chosen margins into effect.
        binding.scoreText.setLayoutParams(negativeParams);
        binding.hintText.setLayoutParams(positiveParams);

        //设置自定义宽高的关键代码
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                Window window = getWindow();
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT; //自定义宽度
                // The root has been measured by now, so the window takes its real pixel height
                // instead of 0.
                lp.height = binding.getRoot().getHeight(); //自定义高度
                window.setAttributes(lp);
            }
        });
    }

    /**
     * A String argument selects this overload and sets only the custom title view; other
     * CharSequence values go to Dialog.setTitle.
     */
    public ScoreResultDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public ScoreResultDialog setHintText(String hintText) {
        this.hintText = hintText;
        return this;
    }

    public ScoreResultDialog setScoreText(String scoreText) {
        this.scoreText = scoreText;
        return this;
    }

    public ScoreResultDialog setListener(ButtonListener listener) {
        this.listener = listener;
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
