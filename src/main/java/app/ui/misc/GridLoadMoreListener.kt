/*
 * Scroll listener that asks UserPicVideoFragment for another page when fewer than two items lie
 * after the last visible one.
 */
package app.ui.misc

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridLoadMoreListener(val owner:UserPicVideoFragment,val layoutManager:GridLayoutManager) : RecyclerView.OnScrollListener(){
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val lastVisiblePos =  layoutManager.findLastVisibleItemPosition()
        val itemCount = layoutManager.itemCount
        // E.g. 20 items with last visible 18 gives 2, no load; 19 gives 1, load. This repeats on
        // every scroll event while near the end.
        if(itemCount - lastVisiblePos  < 2){
            owner.loadPage()
        }
    }
}
