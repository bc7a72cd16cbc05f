/* Stand-in for SherlockAdapter (xyz.zpayh.adapter): only what this app calls. */
package xyz.zpayh.adapter;

import androidx.annotation.LayoutRes;

/**
 * A list item that knows its own row layout and binds its own values into that row.
 */
public interface IMultiItem {

    @LayoutRes
    int getLayoutRes();

    /** Cells the item takes in a grid; 0 or less means one cell. */
    int getSpanSize();

    void convert(BaseViewHolder holder);
}
