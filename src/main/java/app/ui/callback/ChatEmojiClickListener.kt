/*
 * Tapping an emoji in the chat emoji list sends it: the adapter item at the tapped position goes
 * straight to the activity's sendBlEmoji.
 */
package app.ui.callback

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.model.BlEmojiModel
import com.daltalin.blbl.ui.activity.ChatActivity

/** 聊天活动页面的表情列表点击监听 */
class ChatEmojiClickListener(val activity: ChatActivity) : BaseQuickAdapter.OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, p1: View?, position: Int) {
        // The cast throws if the adapter holds anything other than BlEmojiModel items.
        val model = adapter.getItem(position) as BlEmojiModel
        activity.sendBlEmoji(model)
    }
}
