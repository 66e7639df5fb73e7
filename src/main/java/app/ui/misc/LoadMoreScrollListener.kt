/*
 * Asks the trend list to load more once scrolling nears the end.
 */
package app.ui.misc

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(
    private val fragment: TrendListFragment,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // With 20 items and item 18 last visible, 20 - 18 = 2 does not load; at 19 it does, and it
        // repeats on every scroll event while this holds.
        if (layoutManager.itemCount - layoutManager.findLastVisibleItemPosition() < 2) {
            fragment.loadTrends()
        }
    }
}
