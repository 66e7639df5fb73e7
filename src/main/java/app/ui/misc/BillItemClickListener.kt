package app.ui.misc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.BillModel

/**
 * Bill item click listener
 * Handles item clicks in bill list
 */
object BillItemClickListener : BaseQuickAdapter.OnItemClickListener {
    /**
     * This is a stateless singleton shared by every bill list. The cast assumes the adapter holds
     * only BillModel items.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Get bill model
        val bill = adapter.getItem(position) as BillModel
        // Nothing to do on click for now
    }
}
