package app.ui.callback

import com.daltalin.blbl.model.DictModel
import com.daltalin.blbl.ui.activity.RechargeActivity

/**
 * RechargeActivity: fills the recharge amounts with the loaded dictionary entries.
 */
class DictListCallback(private val activity: RechargeActivity) : (List<DictModel>) -> Unit {
    override fun invoke(p1: List<DictModel>) {
        activity.rechargeTypes.clear()
        activity.rechargeTypes.addAll(p1)
        activity.mAdapter.notifyDataSetChanged()
    }
}
