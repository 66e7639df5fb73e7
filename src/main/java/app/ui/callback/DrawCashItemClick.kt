/*
 * Keeps single selection in the withdrawal account list, so a tap makes the tapped account the
 * only checked one.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.DrawcashAccountModel
import com.daltalin.blbl.ui.activity.DrawCashAccountActivity

/**
 * DrawCashAccountActivity 账户列表点击：清除所有 checked → 设置此项 checked → 刷新。
 */
class DrawCashItemClick(private val activity: DrawCashAccountActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, v: View, pos: Int) {
        val item = adapter.getItem(pos) as DrawcashAccountModel
        // Every entry is cleared first, so re-tapping the checked row keeps it checked and at most
        // one stays selected; a null entry throws here because of the !! operator.
        activity.items.forEach { account -> account!!.checked = false }
        item.checked = true
        // A full refresh is used because both the old and the new checked rows must be redrawn.
        activity.adapter.notifyDataSetChanged()
    }
}
