/*
 * Makes the tapped recharge option the only checked choice and stores it as the activity's
 * selectedDict.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.DictModel
import com.daltalin.blbl.ui.activity.RechargeActivity

class RechargeDictItemClickListener(val activity: RechargeActivity) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        val model = adapter.getItem(position) as DictModel
        // All flags are cleared before the tapped one is set, so an earlier selection is not left
        // checked.
        for (type in activity.rechargeTypes) {
            type.checked = false
        }
        model.checked = true
        activity.selectedDict = model
        // Redraws every row so both the old and the new checked state show.
        activity.mAdapter.notifyDataSetChanged()
    }
}
