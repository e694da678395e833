/*
 * Connects RecyclerView and its item views to data-binding attributes: the annotated static
 * methods take values from layouts and turn them into scroll listeners, an item animator,
 * decorations, a layout manager, a snap helper and bottom margin or padding. Commands from the
 * layout are called from RecyclerView scroll callbacks; load-more calls pass through a
 * PublishSubject that keeps only the first event in each second. Decorations and layout managers
 * come from the DividerLines and LayoutManagers factories, called here with the list. The
 * unannotated methods at the end forward to the annotated ones.
 */
package com.draririo.app.binding.viewadapter.recyclerview;

import android.view.View;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;

import java.util.concurrent.TimeUnit;

import binding.BindingCommand;

public class ViewAdapter {
    /**
     * 加载更多监听
     */
    @BindingAdapter(value = {"onLoadMoreCommand"}, requireAll = true)
    public static void setOnLoadMoreCommand(RecyclerView recyclerView, final BindingCommand<Integer> loadMoreCommand) {
        // Each binding adds another listener rather than replacing one, so binding the attribute
        // again leaves earlier listeners in place.
        recyclerView.addOnScrollListener(new OnScrollListener(loadMoreCommand));
    }

    /**
     * With requireAll false, either attribute may be set alone; the missing command arrives as
     * null and is skipped in the callbacks.
     */
    @BindingAdapter(value = {"onScrollChangeCommand", "onScrollStateChangedCommand"}, requireAll = false)
    public static void setOnScrollCommands(RecyclerView recyclerView, final BindingCommand<ScrollInfo> scrollCommand, final BindingCommand<Integer> scrollStateCommand) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds the last state from onScrollStateChanged so each onScrolled report can carry
            // it; it stays 0, the idle state value, until a state change arrives.
            public int scrollState;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (scrollCommand != null) {
                    scrollCommand.execute(new ScrollInfo(dx, dy, scrollState));
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
                if (scrollStateCommand != null) {
                    scrollStateCommand.execute(newState);
                }
            }
        });
    }

    /**
     * 设置ItemAnimator
     */
    @BindingAdapter(value = {"itemAnimator"})
    public static void setItemAnimator(RecyclerView recyclerView, final RecyclerView.ItemAnimator itemAnimator) {
        recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * 设置分割线
     */
    @BindingAdapter(value = {"lineManager"})
    public static void setLineManager(RecyclerView recyclerView, final DividerLines.DividerFactory factory) {
        // The factory is called with this list, so the decoration takes its context from it;
        // repeated bindings add further decorations.
        recyclerView.addItemDecoration(factory.createItemDecoration(recyclerView));
    }

    /**
     * 设置布局管理器
     * 可复用的布局设置类
     */
    @BindingAdapter(value = {"layoutManager"})
    public static void setLayoutManager(RecyclerView recyclerView, final LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        recyclerView.setLayoutManager(layoutManagerFactory.createLayoutManager(recyclerView));

    }

    @BindingAdapter(value = {"linearSnapHelper"})
    public static void setLinearSnapHelper(RecyclerView recyclerView, final boolean enabled) {
        // False detaches a snap helper attached by an earlier true binding.
        if (enabled) {
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            snapHelper.attachToRecyclerView(recyclerView);
        } else if (recyclerView.getOnFlingListener() instanceof LinearSnapHelper) {
            ((LinearSnapHelper) recyclerView.getOnFlingListener()).attachToRecyclerView(null);
        }
    }

    // 最后一项设置底部外边距，其余项为0
    @BindingAdapter(value = {"recycLastPositionMarginBottom", "lastPosition"}, requireAll = false)
    public static void setRecycLastPositionMarginBottom(View view, int bottom, boolean lastPosition) {
        // The cast relies on the view being a direct child of a RecyclerView. With bottom 16, the
        // last item gets a margin of 16 and every other item is reset to 0, so a recycled view
        // does not keep the margin of the item it showed before.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (lastPosition) {
            layoutParams.bottomMargin = bottom;
        } else {
            layoutParams.bottomMargin = 0;
        }
        view.setLayoutParams(layoutParams);
    }

    @BindingAdapter(value = {"recycLastPositionPaddingBottom", "lastPosition"}, requireAll = false)
    public static void setRecycLastPositionPaddingBottom(View view, int bottom, boolean lastPosition) {
        if (lastPosition) {
            // Left, top and right padding are set to 0 as well, so any padding from the layout is
            // replaced, not only the bottom.
            view.setPadding(0, 0, 0, bottom);
        } else {
            view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 上拉加载更多监听
     */
    public static class OnScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Receives the adapter's item count on each scroll that reaches the end; the throttleFirst
         * subscription set up in the constructor passes on only the first value in each one-second
         * window, so a burst of onScrolled calls yields one load.
         */
        public PublishSubject<Integer> scrollSubject = PublishSubject.create();
        public BindingCommand<Integer> loadMoreCommand;

        public OnScrollListener(BindingCommand<Integer> loadMoreCommand) {
            super();
            this.loadMoreCommand = loadMoreCommand;
            // 一秒内只处理第一次加载更多
            scrollSubject.throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            // The value passed on is the adapter item count at that scroll, for
                            // example 20 for a list of twenty items.
                            loadMoreCommand.execute(integer);
                        }
                    });
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int childCount = linearLayoutManager.getChildCount();
            int itemCount = linearLayoutManager.getItemCount();
            // Worked case: with 5 children attached, first visible position 15 and 20 items, 5 +
            // 15 >= 20 and the count is sent; at first position 14 the sum is 19 and nothing is
            // sent. The check runs on every scroll in any direction, so only the throttle limits
            // the calls.
            if (childCount + linearLayoutManager.findFirstVisibleItemPosition() >= itemCount && null != loadMoreCommand) {
                scrollSubject.onNext(recyclerView.getAdapter().getItemCount());
            }
        }
    }

    public static class ScrollInfo {
        public float dx;
        public float dy;
        public int scrollState;

        /**
         * onScrolled supplies int pixel deltas, which are widened to float here.
         */
        public ScrollInfo(float x, float y, int scrollState) {
            this.dx = x;
            this.dy = y;
            this.scrollState = scrollState;
        }
    }

    // The names the layouts call these adapters by.
    public static void setLinearManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        setLayoutManager(recyclerView, layoutManagerFactory);
    }

    public static void setHasFixedSize(RecyclerView recyclerView, boolean hasFixedSize) {
        recyclerView.setHasFixedSize(hasFixedSize);
    }

    public static void setOnScrollChange(RecyclerView recyclerView, BindingCommand<ScrollInfo> scrollCommand, BindingCommand<Integer> scrollStateCommand) {
        setOnScrollCommands(recyclerView, scrollCommand, scrollStateCommand);
    }

    public static void setItemLayout(View view, int bottom, boolean lastPosition) {
        setRecycLastPositionMarginBottom(view, bottom, lastPosition);
    }

    public static void setItemSpacing(View view, int bottom, boolean lastPosition) {
        setRecycLastPositionMarginBottom(view, bottom, lastPosition);
    }
}
