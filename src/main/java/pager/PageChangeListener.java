/*
 * Callbacks for page selection, scroll progress, scroll state and updated page rectangles.
 */
package pager;

import geometry.Rect2;
import java.util.List;

public interface PageChangeListener {

    void onPageSelected(int position);

    void onPageScrolled(int position, float percent, int offset);

    void onPageScrollStateChanged(int state);

    void onPagesUpdated(List<Rect2> pageRects);

}
