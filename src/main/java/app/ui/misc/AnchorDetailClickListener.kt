/*
 * Handles a tap on an anchor search result by passing that item's nickname to the search
 * fragment's keyword callback.
 */
package app.ui.misc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.AnchorDetailModel

class AnchorDetailClickListener(
    private val panel: SearchFragment
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        // The cast fails if the adapter holds another item type.
        val model = adapter.getItem(position) as AnchorDetailModel
        panel.onKeywordSelected.invoke(model.nickName)
    }
}
