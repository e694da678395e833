// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a tab title whose
// text colour moves between the normal and the selected colour as its page enters or leaves.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Blends the text colour by page progress; onEnter at 0.5 gives the midpoint between normal and
 * selected colours.
 */
public class ColorTransitionPagerTitleView extends AppCompatTextView {
    private final ArgbEvaluator evaluator = new ArgbEvaluator();
    protected int normalColor;
    protected int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void onSelected(int index, int totalCount) {
    }

    public void onDeselected(int index, int totalCount) {
    }

    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor((Integer) evaluator.evaluate(enterPercent, normalColor, selectedColor));
    }

    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor((Integer) evaluator.evaluate(leavePercent, selectedColor, normalColor));
    }
}
