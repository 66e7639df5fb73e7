/*
 * Opens the user detail screen for a tapped ranking row, passing the row's anchorId as a string;
 * the fragment must still be attached.
 */
package app.ui.misc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.RankUserModel
import com.daltalin.blbl.other.ActivityBuilder

class RankUserClickListener(private val fragment: RankListFragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
        val m = adapter.getItem(i) as RankUserModel
        ActivityBuilder.startUserDetailActivity(fragment.context!!, m.anchorId.toString())
    }
}
