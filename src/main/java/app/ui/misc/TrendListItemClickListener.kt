/*
 * Opens the trend detail screen for a tapped row and passes the item id as a string. It shares
 * TimestampHolder.lastTime with TrendChildClickListener, so taps on rows and on their child views
 * are throttled together to one per second.
 */
package app.ui.misc

import android.view.View
import app.callorder.TimestampHolder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.ActivityBuilder

class TrendListItemClickListener(private val trendListFragment: TrendListFragment) :
    BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View?,
        position: Int
    ) {
        // ignore clicks within one second of the previous one
        if (System.currentTimeMillis() - TimestampHolder.lastTime >= 1000) {
            TimestampHolder.lastTime = System.currentTimeMillis()
            val item = adapter.getItem(position) as TrendModel
            // Concatenating with an empty string turns the numeric id into the string the detail
            // screen builder takes.
            ActivityBuilder.startTrendDetailActivity(trendListFragment.context!!, "" + item.id)
        }
    }
}
