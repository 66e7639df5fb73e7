/*
 * Opens the user detail screen for a tapped entry in the focus list.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.FocusUserModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.FocusListActivity

class FocusUserClickListener(private val activity: FocusListActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
        // The non-null assertion and cast throw if the position has no item or the item is not a
        // FocusUserModel.
        val model = adapter.getItem(position)!! as FocusUserModel
        // Passes the entry's anchorId as a string, an empty string and true.
        ActivityBuilder.startUserDetailActivity(
            activity,
            model.anchorId.toString(),
            "", true)
    }
}
