/*
 * Child-view click handler for the fans list that opens a chat with the fan shown in the tapped
 * row.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.R
import com.daltalin.blbl.model.FansUserModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.FansListActivity

class FansChildClickListener(private val activity: FansListActivity) :
    BaseQuickAdapter.OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val model = adapter.getItem(position) as FansUserModel
        // Only the tv_follow child reacts; clicks on any other child view are ignored. The numeric
        // userId is passed as a string.
        if (view.id == R.id.tv_follow) {
            ActivityBuilder.startChatActivity(activity, model.userId.toString())
        }
    }
}
