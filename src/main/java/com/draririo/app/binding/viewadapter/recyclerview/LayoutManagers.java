/*
 * Builds factories for RecyclerView layout managers so a layout can name a layout choice before
 * any list exists; ViewAdapter.setLayoutManager later calls createLayoutManager with the list and
 * installs the result. Each factory keeps its arguments in final locals and builds a fresh manager
 * on every call, so one factory can serve several lists without them sharing a manager. Linear and
 * grid managers take their context from the RecyclerView; the staggered grid needs none. The
 * short-named methods at the end only forward to the create methods.
 */
package com.draririo.app.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LayoutManagers {
    /**
     * RecyclerView线性布局管理器
     */
    public static LayoutManagerFactory createLinearLayout() {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                return new LinearLayoutManager(recyclerView.getContext());
            }
        };
    }

    /**
     * orientation and reverseLayout go straight to LinearLayoutManager; with reverseLayout true,
     * items are laid out from the end, so a vertical list fills from the bottom.
     */
    public static LayoutManagerFactory createLinearLayoutWithOrientation(@Orientation final int orientation, final boolean reverseLayout) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                return new LinearLayoutManager(recyclerView.getContext(), orientation, reverseLayout);
            }
        };
    }

    /**
     * 网格布局管理器
     */
    public static LayoutManagerFactory createGridLayout(final int spanCount) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                return new GridLayoutManager(recyclerView.getContext(), spanCount);
            }
        };
    }

    /**
     * spanCount is the number of columns in a vertical grid or rows in a horizontal one; with
     * spanCount 3 and vertical orientation, each row holds three items.
     */
    public static LayoutManagerFactory createGridLayoutWithOrientation(
            final int spanCount, @Orientation final int orientation, final boolean reverseLayout) {
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                return new GridLayoutManager(recyclerView.getContext(), spanCount, orientation, reverseLayout);
            }
        };
    }

    /**
     * 瀑布式布局
     */
    public static LayoutManagerFactory createStaggeredGridLayout(final int spanCount, final int orientation) {
        // StaggeredGridLayoutManager's constructor takes only span count and orientation, so this
        // factory ignores the list's context.
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView) {
                return new StaggeredGridLayoutManager(spanCount, orientation);
            }
        };
    }

    /**
     * 布局管理器工厂接口
     */
    public interface LayoutManagerFactory {
        RecyclerView.LayoutManager createLayoutManager(RecyclerView recyclerView);
    }

    /**
     * Kept only in source, so it is absent from compiled classes; it declares no members and only
     * marks orientation parameters.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {
    }

    // The names the layouts call the factories by.
    public static LayoutManagerFactory linear() {
        return createLinearLayout();
    }

    public static LayoutManagerFactory linear(@Orientation int orientation, boolean reverseLayout) {
        return createLinearLayoutWithOrientation(orientation, reverseLayout);
    }

    public static LayoutManagerFactory vertical() {
        return createLinearLayout();
    }

    public static LayoutManagerFactory create() {
        return createLinearLayout();
    }

    public static LayoutManagerFactory defaultLayout() {
        return createLinearLayout();
    }

    public static LayoutManagerFactory grid(int spanCount) {
        return createGridLayout(spanCount);
    }

    public static LayoutManagerFactory grid(@Orientation int orientation, boolean reverseLayout) {
        return createLinearLayoutWithOrientation(orientation, reverseLayout);
    }
}
