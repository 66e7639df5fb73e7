/*
 * Expands the recharge list on click: it appends the remaining options, refreshes the adapter and
 * calls setGone(false) on the more layout.
 */
package app.ui.callback

import android.view.View
import android.widget.LinearLayout
import com.daltalin.blbl.R
import com.daltalin.blbl.model.DictModel
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.ui.activity.RechargeActivity

class RechargeMoreListener(
    private val activity: RechargeActivity,
    private val items: List<DictModel>,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Requires at least six items; with 9 items, the entries at indices 6 to 8 are added.
        activity.rechargeTypes.addAll(items.subList(6, items.size))
        activity.mAdapter.notifyDataSetChanged()
        activity.findViewById<LinearLayout>(R.id.layout_more).setGone(false)
    }
}
