/*
 * Scroll listener for a grid that asks the fragment for another page once the last visible item is
 * near the end of the adapter.
 */
package app.ui.misc

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridScrollListener(
    private val fragment: PicOrVideoListFragment,
    private val glm: GridLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        //判断已经滑动到倒数第二个
        val lastItemVisiblePosition = glm.findLastVisibleItemPosition()
        val itemCount = glm.itemCount
        // With 20 items and position 18 as the last visible one, 20-18=2 does not trigger;
        // position 19 gives 1 and does. fetchPage runs on each onScrolled while this holds.
        if (itemCount - lastItemVisiblePosition < 2)
            fragment.fetchPage()
    }
}
