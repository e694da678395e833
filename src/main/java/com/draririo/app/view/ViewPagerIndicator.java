/*
 * Draws one dot per page of a bound ViewPager in a row, plus a dot in the selected color over the
 * current page. setViewPager stores the pager and registers pageListener, which updates
 * currentPosition (and positionOffset when smoothing is on) and redraws. Measuring and drawing
 * both read the adapter's page count, so the pager needs an adapter before this view is measured
 * or drawn.
 */
package com.draririo.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.draririo.app.R;

import unnamed.UiUtils;

public class ViewPagerIndicator extends View {
    // 默认颜色
    public int normalColor;
    // 选中的颜色
    public int selectColor;

    // 小圆点半径
    public int dotRadius;
    // 小圆点间距
    public int dotGap;

    public Paint paint;

    public ViewPager viewPager;

    public boolean canSmooth;

    public int currentPosition;

    public float positionOffset;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        paint = new Paint();
        paint.setAntiAlias(true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        normalColor = typedArray.getColor(R.styleable.ViewPagerIndicator_normal_color, UiUtils.getColor(R.color.rx_ffffff));
        selectColor = typedArray.getColor(R.styleable.ViewPagerIndicator_select_color, UiUtils.getColor(R.color.rx_ffffff));

        // Both values stay at -1 when the attribute is absent, so the sizes computed below only
        // make sense when a layout sets them.
        dotRadius = typedArray.getDimensionPixelSize(R.styleable.ViewPagerIndicator_dot_radius, -1);
        dotGap = typedArray.getDimensionPixelSize(R.styleable.ViewPagerIndicator_dot_gap, -1);

        canSmooth = typedArray.getBoolean(R.styleable.ViewPagerIndicator_can_smooth, false);

        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewPager != null) {
            int count = viewPager.getAdapter().getCount();
            // Dots sit edge to edge with gaps between them. For example, 4 pages with radius 5 and
            // gap 10 give 3*10 + 8*5 = 70 px wide and 10 px high; the parent's specs are not
            // consulted here.
            int width = (count - 1) * dotGap + (2 * count) * dotRadius;
            int height = 2 * dotRadius;

            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (viewPager == null) {
            return;
        }

        int count = viewPager.getAdapter().getCount();
        int step = 2 * dotRadius + dotGap;

        // 普通的点
        for (int i = 0; i < count; i ++) {
            int cx = dotRadius + step * i;
            int cy = dotRadius;

            paint.setColor(normalColor);
            canvas.drawCircle(cx, cy, dotRadius, paint);
        }

        // 选中的点
        paint.setColor(selectColor);
        // With smoothing, the selected dot slides between pages; for example, position 1 with
        // offset 0.5 and a step of 20 puts its center at the radius + 30.
        float cx = dotRadius + step * positionOffset + step * currentPosition;
        int cy = dotRadius;
        canvas.drawCircle(cx, cy, dotRadius, paint);
    }

    public ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float v, int i1) {
            // Only one of the two callbacks moves the dot: smooth mode follows scroll offsets,
            // otherwise the dot jumps on page selection and positionOffset stays 0.
            if (canSmooth) {
                currentPosition = position;
                positionOffset = v;

                invalidate();
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (!canSmooth) {
                currentPosition = position;
                // 执行重绘
                invalidate();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);
    }
}
