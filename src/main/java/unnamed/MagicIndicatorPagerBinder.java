/*
 * Forwards each ViewPager page-change callback to a MagicIndicator so the indicator follows the
 * pager: scroll-state changes go to a, scroll offsets to onPageScrolled and selection to c.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MagicIndicatorPagerBinder {
    public static void bindViewPager(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // The listener is added and never removed here; calling this twice on one pager adds a
        // second listener, so every event reaches the indicator twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override // android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageScrollStateChanged(int state) {
                magicIndicator.a(state);
            }

            @Override // android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override // android.support.v4.view.ViewPager.OnPageChangeListener
            public void onPageSelected(int position) {
                magicIndicator.c(position);
            }
        });
    }
}
