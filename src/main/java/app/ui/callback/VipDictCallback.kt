/*
 * Replaces the VIP center's dictList with the received list; an empty list clears it.
 */
package app.ui.callback

import com.daltalin.blbl.model.DictModel
import com.daltalin.blbl.ui.activity.VipCenterActivity

class VipDictCallback(private val activity: VipCenterActivity) :
    Function1<List<DictModel>, Unit> {

    override fun invoke(p1: List<DictModel>) {
        activity.dictList.clear()
        activity.dictList.addAll(p1)
    }

}
