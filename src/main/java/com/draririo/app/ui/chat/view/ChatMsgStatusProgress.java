/*
 * Draws a looping "sending" spinner: a full background ring with a coloured arc on top whose start
 * angle and length change every tick. The runnable posted from the constructor re-posts itself
 * every 10 ms and calls invalidate each time. onDraw reads the shared startAngle and sweepAngle
 * fields. Each time the start angle passes a full turn, the arc switches between growing and
 * shrinking.
 */
package com.draririo.app.ui.chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.draririo.app.R;

import unnamed.UiUtils;

/**
 * 消息正在发送中转圈画图效果
 */
public class ChatMsgStatusProgress extends View {
    public Paint paint = new Paint();
    /**
     * Start of the coloured arc in degrees, kept between 10 and 360 by the runnable.
     */
    public int startAngle = 10;
    public RectF arcBounds = new RectF();
    /**
     * Length of the coloured arc in degrees, kept between 50 and 310.
     */
    public int sweepAngle = 50;
    /**
     * True while the arc lengthens; flipped each time startAngle wraps past 360.
     */
    public boolean growing = true;

    public ChatMsgStatusProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // Starts the animation loop; the runnable then keeps itself going.
        this.post(animationRunnable);
    }

    public Runnable animationRunnable = new Runnable() {
        @Override
        public void run() {
            // At 360 the angle wraps back to 10 and the direction flips, so each phase lasts one
            // turn of startAngle.
            if (startAngle < 360) {
                startAngle += 10;
            } else {
                startAngle = 10;
                growing = !growing;
            }
            if (growing) {
                if (sweepAngle < 310) {
                    // The length grows linearly with the angle, from 50 at 0 to 310 at 360; for
                    // example, 180 gives 50 + 130 = 180.
                    sweepAngle = 50 + (startAngle * 260 / 360);
                }
            } else {
                if (sweepAngle > 50) {
                    // While shrinking, the start moves an extra 15, so 25 per tick. The length
                    // shrinks from 310, e.g. start 25 gives 310 - 18 = 292, and stops once it
                    // reaches 50.
                    startAngle += 15;
                    sweepAngle = 310 - (startAngle * 260 / 360);
                }
            }
            // Clamps after the extra 15 step, which can push the angle past 360.
            if (startAngle > 360) {
                startAngle = 360;
            }
            if (sweepAngle > 310) {
                sweepAngle = 310;
            }
            invalidate();
            postDelayed(this, 10L);
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(UiUtils.dp2px(2.0F));
        // Insets the bounds by the stroke width so the round-capped stroke is not clipped at the
        // view's edges.
        arcBounds.set(paint.getStrokeWidth(), paint.getStrokeWidth(), getWidth() - paint.getStrokeWidth(), getHeight() - paint.getStrokeWidth());
        paint.setColor(UiUtils.getColor(R.color.rx_bdbdbd));
        // Full ring first, then the moving arc drawn over it in the second colour.
        canvas.drawArc(arcBounds, 0, 360, false, paint);
        paint.setColor(UiUtils.getColor(R.color.rx_554eaa));
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }
}
