/*
 * Callbacks for offsets between reference and target pages, item insertion or removal at an x
 * offset, and settling.
 */
package pager;

public interface PageOffsetListener {

    void onOffsetChanged(int referPosition, int targetPosition, float offsetPercent, boolean animate);

    void onItemInserted(int position, int offsetX);

    void onItemRemoved(int position, int offsetX);

    void onOffsetSettled(int referPosition, int targetPosition, float offsetPercent, boolean animate);

}
