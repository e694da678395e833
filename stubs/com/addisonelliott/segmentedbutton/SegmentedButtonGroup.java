// Stand-in for addisonelliott's SegmentedButton library (com.addisonelliott:SegmentedButton, not served):
// a row of segments of which one is selected; a tap on a segment selects it and tells the listener.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private int position = -1;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int tapped = indexOfChild(v);
                if (tapped != position) {
                    setPosition(tapped, true);
                    if (onPositionChangedListener != null) {
                        onPositionChangedListener.onPositionChanged(tapped);
                    }
                }
            }
        });
    }

    public int getPosition() {
        return position;
    }

    /** Selects the segment at position; as in the library, the listener hears only taps. */
    public void setPosition(int position, boolean animate) {
        this.position = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.onPositionChangedListener = listener;
    }
}
