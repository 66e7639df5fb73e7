/*
 * Opens the trend detail screen for a tapped list item, passing the item's id as a string.
 */
package app.ui.misc

import androidx.fragment.app.Fragment
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.ActivityBuilder

class TrendItemClickListener(val owner: Fragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // Throws if the item at position is not a TrendModel; owner.context!! also requires the
        // fragment to be attached.
        val trendModel = adapter.getItem(position) as TrendModel
        ActivityBuilder.startTrendDetailActivity(owner.context!!, trendModel.id.toString())
    }
}
