/*
 * Item-click handler for the withdrawal record list that reads the tapped item as a
 * DrawcashRecordModel; an item of another type throws ClassCastException.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.DrawcashRecordModel

object DrawcashItemClickListener : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val model = adapter.getItem(position) as DrawcashRecordModel
    }
}
