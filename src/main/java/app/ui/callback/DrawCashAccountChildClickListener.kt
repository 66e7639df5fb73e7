/*
 * Routes child-view clicks in the cash-withdrawal account list: a click on the delete view passes
 * that row's DrawcashAccountModel to the activity's deleteAccount.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.DrawcashAccountModel
import com.daltalin.blbl.ui.activity.DrawCashAccountActivity

class DrawCashAccountChildClickListener(private val activity: DrawCashAccountActivity) : BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
        // The cast runs for every child click before the view id is checked, so each list item
        // must be a DrawcashAccountModel.
        val model: DrawcashAccountModel = adapter.getItem(position) as DrawcashAccountModel
        if (view.id == R.id.tv_delete) {
            activity.deleteAccount(model)
        }
    }
}
