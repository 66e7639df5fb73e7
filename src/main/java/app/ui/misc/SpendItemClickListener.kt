package app.ui.misc

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.BillModel

/**
 * Spend item click listener
 * Handles item clicks in spend list
 */
object SpendItemClickListener : BaseQuickAdapter.OnItemClickListener {
    /**
     * This is a stateless singleton shared by every spend list. The cast assumes the adapter holds
     * only BillModel items.
     */
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, BaseViewHolder>,
        view: View,
        position: Int
    ) {
        // Get bill model
        val item = adapter.getItem(position) as BillModel
        // Nothing to do on click for now
    }
}
