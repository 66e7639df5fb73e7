/*
 * Hides the floating action button while the trend list scrolls and shows it again at rest, but
 * only for users whose isAnchor is true.
 */
package app.ui.misc

import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App

class TrendScrollListener(private val fragment: TrendListFragment) : RecyclerView.OnScrollListener(){
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // A null user counts as not an anchor, and a fragment without a view is skipped.
                if (App.user?.isAnchor == true) fragment.view?.findViewById<FloatingActionButton>(R.id.fab)?.show()
            }
            RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> fragment.view?.findViewById<FloatingActionButton>(R.id.fab)?.hide()
        }
    }
}
