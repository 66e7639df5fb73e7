package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.model.RechargeRecordModel

object RechargeRecordClickListener : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Only checks the item type; a record has no detail page, so a click has no further effect
        val model = adapter.getItem(position) as RechargeRecordModel
    }
}
