/*
 * Horizontal progress bar whose thumb, pointer and day label sit at the progress point.
 * setProgress sets the bar and the label text, then updateMarkerLayout posts a task that runs once
 * the bar has a width and moves all three markers by their left margins. The constructor inflates
 * the layout into this view and calls setProgress with the bar's starting value, so the markers
 * begin in place.
 */
package com.draririo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.draririo.app.R;
import com.draririo.app.databinding.VipSignInProgressBinding;

import unnamed.UiUtils;

public class VipSignInProgress extends LinearLayout {
    public VipSignInProgressBinding binding;

    public VipSignInProgress(Context context) {
        this(context, null);
    }

    public VipSignInProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VipSignInProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.vip_sign_in_progress, this, true);
        setProgress(binding.progressBar.getProgress());
    }

    /**
     * 更新布局
     */
    public void updateMarkerLayout() {
        int max = binding.progressBar.getMax();
        // Both values are read now and captured, so the posted task places the markers for this
        // call's progress even though it runs later.
        final int progress = binding.progressBar.getProgress();
        binding.progressBar.post(new Runnable() {
            @Override
            public void run() {
                // 当前ProgressBar的宽度
                int pgrWidth = binding.progressBar.getWidth() - binding.progressBar.getPaddingLeft() - binding.progressBar.getPaddingRight();
                // For example, progress 3 of a max of 7 on a 700 px track gives a 300 px margin.
                int left = (int) (1.0f * progress / max * pgrWidth);

                FrameLayout.LayoutParams l = (FrameLayout.LayoutParams) binding.progressThumb.getLayoutParams();
                l.leftMargin = left;
                binding.progressThumb.setLayoutParams(l);

                LayoutParams p = (LayoutParams) binding.progressPointer.getLayoutParams();
                p.leftMargin = left;
                binding.progressPointer.setLayoutParams(p);

                // 现在我们计算出来的宽度是马克点最左边的距离
                // 即指向ProgressBar的一点
                // 让这个值减去马克点整体的一半即可（最中间的距离）
                LayoutParams j = (LayoutParams) binding.dayText.getLayoutParams();
                // A negative offset is clamped to 0, so the label is never shifted left of the
                // progress point.
                int d = binding.progressContainer.getPaddingLeft() + binding.progressBar.getPaddingLeft() - binding.dayText.getWidth() / 2;
                j.leftMargin = left + (d < 0 ? 0 : d);
                binding.dayText.setLayoutParams(j);
            }
        });
    }

    /**
     * 设置进度
     */
    public void setProgress(int progress) {
        binding.progressBar.setProgress(progress);
        binding.dayText.setText(progress + UiUtils.getString(R.string.track_day));
        // 更新马克点的位置
        updateMarkerLayout();
    }
}
