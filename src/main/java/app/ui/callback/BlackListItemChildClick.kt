/*
 * Handles the remove-from-blacklist button in each blacklist row, asks UserManager to update the
 * server state, and only on a positive callback drops the row and shows the empty view if nothing
 * is left.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.model.BlackUserModel
import com.daltalin.blbl.ui.activity.BlackListActivity
import app.callorder.UserManager

/**
 * BlackListActivity 取消拉黑点击：调用 updateBlackList 取消拉黑后在列表移除该条目，列表为空时显示空视图。
 */
class BlackListItemChildClick(private val activity: BlackListActivity) : BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, v: View, pos: Int) {
        // The row's item is cast to BlackUserModel before the view id is checked, so the cast runs
        // for any child click on the row.
        val item = adapter.getItem(pos) as BlackUserModel
        if (v.id == R.id.tv_remove_black) {
            UserManager.instance.updateBlackList(item.userId.toString(), false) { isBlackListed ->
                if (isBlackListed){
                    // The row index comes from indexOf on activity.users, so it follows the item
                    // even if positions shifted while the request was pending.
                    activity.mAdapter.remove(activity.users.indexOf(item))
                    // The empty check runs only after a successful removal.
                    if (activity.users.size <= 0){
                        BlackListActivity.showEmptyView(activity)
                    }
                }
            }
        }
    }
}
