// Stand-in for addisonelliott's SegmentedButton (not served): one segment of a SegmentedButtonGroup,
// a text label that shows whether it is selected.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class SegmentedButton extends TextView {

    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? 0xFF3478F6 : 0x00000000);
        setTextColor(selected ? 0xFFFFFFFF : 0xFF3C3C3C);
    }
}
