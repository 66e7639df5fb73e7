/*
 * Handles a tap on a row of a BaseQuickAdapter list by reading the item at the tapped position and
 * casting it to BlackUserModel.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.BlackUserModel

internal object BlackUserItemClickListener : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        val item = adapter.getItem(position)
        // The cast fails at runtime if the row at this position is not a BlackUserModel.
        val model = item as BlackUserModel
    }
}
