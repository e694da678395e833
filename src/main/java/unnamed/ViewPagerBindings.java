/*
 * Data binding adapter that lets a layout attach any of three commands to a ViewPager. It
 * registers one listener that forwards each page callback to its command, skipping null commands.
 * The listener remembers the latest scroll state, so every scroll event also carries that state
 * inside a PageScrollInfo.
 */
package unnamed;

import binding.BindingCommand;

import androidx.databinding.BindingAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager在xml中的引用属性
 */

public class ViewPagerBindings {
    /**
     * requireAll = false lets a layout set any subset of the attributes; the ones left unset
     * arrive as null.
     */
    @BindingAdapter(value = {"onPageScrolledCommand", "onPageSelectedCommand", "onPageScrollStateChangedCommand"}, requireAll = false)
    public static void bindPageCallbacks(ViewPager viewPager, final BindingCommand<PageScrollInfo> onPageScrolledCommand, final BindingCommand<Integer> onPageSelectedCommand, final BindingCommand<Integer> onPageScrollStateChangedCommand) {
        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            // Holds 0 until the first onPageScrollStateChanged call updates it.
            public int state;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageScrolledCommand != null) {
                    onPageScrolledCommand.execute(new PageScrollInfo(position, positionOffset, positionOffsetPixels, state));
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (onPageSelectedCommand != null) {
                    onPageSelectedCommand.execute(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int stateValue) {
                // The state is saved before the command runs, so scroll events after this carry
                // the new state.
                state = stateValue;
                if (onPageScrollStateChangedCommand != null) {
                    onPageScrollStateChangedCommand.execute(stateValue);
                }
            }
        };
        // The listener is added, not replaced, so binding the same pager again adds another
        // listener, and every listener receives each callback.
        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * The int page position is stored widened to float. The constructor takes position first and
     * offset second, which differs from the field order.
     */
    public static class PageScrollInfo {
        public float offset;
        public float position;
        public int pixels;
        public int state;

        public PageScrollInfo(float position, float offset, int pixels, int state) {
            this.offset = offset;
            this.position = position;
            this.pixels = pixels;
            this.state = state;
        }
    }
}
