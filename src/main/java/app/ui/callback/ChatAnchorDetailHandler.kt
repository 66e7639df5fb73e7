/*
 * Stores the fetched anchor details on ChatActivity and adjusts layout_focus from the follow flag.
 */
package app.ui.callback

import android.widget.LinearLayout
import com.daltalin.blbl.R
import com.daltalin.blbl.model.AnchorDetailModel
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.ui.activity.ChatActivity

/**
 * ChatActivity 获取主播信息成功：
 * - 保存主播详情；
 * - 若未关注：对 layout_focus 调用 setGone(true)。
 */
class ChatAnchorDetailHandler(private val activity: ChatActivity) : (AnchorDetailModel) -> Unit {
    override fun invoke(p1: AnchorDetailModel) {
        // The activity keeps the latest details for its own later use.
        activity.anchorDetail = p1
        if (!p1.isFollow) {
            activity.findViewById<LinearLayout>(R.id.layout_focus).setGone(true)
        }
    }
}
