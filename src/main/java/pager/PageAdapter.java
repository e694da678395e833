/*
 * Base for pager adapters. Subclasses supply the page count and build change and offset listeners
 * from a context or position, and may override page width, which defaults to 1F. Observers
 * registered here are told of data changes or invalidation through one shared DataSetObservable.
 */
package pager;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class PageAdapter {

    private final DataSetObservable observable = new DataSetObservable();

    public abstract int getCount();

    public abstract PageChangeListener createChangeListener(Context context);

    public abstract PageOffsetListener createOffsetListener(Context context, int position);

    public float getPageWidth(Context context, int position) {
        return 1F;
    }

    /**
     * ———————————————Observer———————————————
     */
    public final void notifyDataSetChanged() {
        observable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() {
        observable.notifyInvalidated();
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

}
