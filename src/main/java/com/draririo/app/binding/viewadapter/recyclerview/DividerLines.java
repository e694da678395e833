/*
 * Supplies factories that put off building a RecyclerView item decoration until a list is at hand,
 * so a layout can pass a factory and the binding adapter later calls createItemDecoration with the
 * list. Each of the three methods returns a factory fixed to one DividerLine draw mode, and that
 * factory takes its context from the given RecyclerView.
 */
package com.draririo.app.binding.viewadapter.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

public class DividerLines {

    public static DividerFactory createVerticalDivider() {
        return new DividerFactory() {
            @Override
            public RecyclerView.ItemDecoration createItemDecoration(RecyclerView recyclerView) {
                return new DividerLine(recyclerView.getContext(), DividerLine.LineDrawMode.VERTICAL);
            }
        };
    }

    public static DividerFactory createHorizontalDivider() {
        return new DividerFactory() {
            @Override
            public RecyclerView.ItemDecoration createItemDecoration(RecyclerView recyclerView) {
                return new DividerLine(recyclerView.getContext(), DividerLine.LineDrawMode.HORIZONTAL);
            }
        };
    }

    public static DividerFactory createBothDivider() {
        return new DividerFactory() {
            @Override
            public RecyclerView.ItemDecoration createItemDecoration(RecyclerView recyclerView) {
                return new DividerLine(recyclerView.getContext(), DividerLine.LineDrawMode.BOTH);
            }
        };
    }

    /**
     * ViewAdapter.setLineManager calls this once per binding and adds the returned decoration to
     * the list.
     */
    public interface DividerFactory {
        RecyclerView.ItemDecoration createItemDecoration(RecyclerView recyclerView);
    }

}
