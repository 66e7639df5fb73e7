/*
 * Makes the VIP price list single-choice: a tapped item becomes the only checked entry and is
 * stored as currentSelModel.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.DictModel
import com.daltalin.blbl.ui.activity.VipCenterActivity

class VipDictSelectListener(private val activity: VipCenterActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        val item = adapter.getItem(position)!!
        val model = item as DictModel
        // Clearing every entry first leaves exactly one checked, provided the tapped item is in
        // dictList.
        for (i in activity.dictList) {
            i.checked = false
        }
        model.checked = true
        activity.currentSelModel = model
        // A full redraw is needed because the checked state may have changed on every row.
        adapter.notifyDataSetChanged()
    }
}
