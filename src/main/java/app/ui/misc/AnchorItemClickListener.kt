/*
 * Opens the user detail screen for a tapped anchor in the search results, passing the anchor's id
 * as a string.
 */
package app.ui.misc

import androidx.fragment.app.Fragment
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.ActivityBuilder

/**
 * 搜索-主播列表列表项点击事件
 */
class AnchorItemClickListener(val owner: Fragment) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(
            adapter: BaseQuickAdapter<Any, BaseViewHolder>,
            view: View,
            position: Int
    ) {
        // The adapter must hold AnchorDetailModel items, or this cast fails. owner.context!! below
        // throws if the fragment is detached.
        val model = adapter.getItem(position) as AnchorDetailModel
        ActivityBuilder.startUserDetailActivity(owner.context!!, model.id.toString())
    }

}
