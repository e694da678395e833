/*
 * Shows the floating indicator for voice recording, with no dim behind it. onCreate makes the two
 * side lines as tall as the timer text and starts the record animation if one is present.
 * updateCancelHint swaps the hint text and colour, and startTimer restarts the timer from zero.
 * Both use the binding, which only exists after onCreate has run when the dialog is first shown,
 * so they must not be called before show().
 */
package com.draririo.app.ui.chat.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.NimInputPanelRecordLayoutBinding;
import com.draririo.app.util.UiUtils;

public class RecordDialog extends Dialog {
    private NimInputPanelRecordLayoutBinding binding;

    public RecordDialog(@NonNull Context context) {
        super(context ,R.style.Theme_Light_Dialog);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window dialogWindow = this.getWindow();
        // Clearing FLAG_DIM_BEHIND keeps the screen behind the indicator at full brightness.
        dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.nim_input_panel_record_layout, null, false);
        setContentView(binding.getRoot());
        Rect bounds = new Rect();
        // The bounds give the ink height of the glyphs in the timer's current text, not the full
        // line height. lineLeft and lineRight are set to that height so they match the digits.
        binding.time.getPaint().getTextBounds(binding.time.getText().toString(), 0, binding.time.getText().toString().length(), bounds);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.lineLeft.getLayoutParams();
        params.height = bounds.height();
        binding.lineLeft.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) binding.lineRight.getLayoutParams();
        params.height = bounds.height();
        binding.lineRight.setLayoutParams(params);
        // The animation starts only when the background is an AnimationDrawable; any other
        // background is left as it is.
        if (binding.ivRecord.getBackground() instanceof AnimationDrawable) {
            ((AnimationDrawable) binding.ivRecord.getBackground()).start();
        }
    }

    public void updateCancelHint(boolean isCancel){
        // true selects the cancel hint in the colour rx_ff443f, and false restores the normal hint
        // in rx_ffffff.
        if (isCancel) {
            binding.tvRecord.setText(UiUtils.getString(R.string.up_slide_cancel_2));
            binding.tvRecord.setTextColor(UiUtils.getColor(R.color.rx_ff443f));
        } else {
            binding.tvRecord.setText(UiUtils.getString(R.string.up_slide_cancel_1));
            binding.tvRecord.setTextColor(UiUtils.getColor(R.color.rx_ffffff));
        }
    }

    public void startTimer() {
        // Setting the base to the current elapsedRealtime makes the timer count up from zero at
        // this moment.
        binding.time.setBase(SystemClock.elapsedRealtime());
        binding.time.start();
    }
}
