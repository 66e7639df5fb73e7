/*
 * Handles a pick from the chat screen's menu by comparing the chosen text with resource strings.
 * Report opens the user detail screen, and the two blacklist entries add or remove the chat
 * account through UserManager.
 */
package app.ui.callback

import com.daltalin.blbl.R
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.ChatActivity
import unnamed.BlockStateAction
import app.callorder.UserManager

class ChatMenuSelectListener(
    val activity: ChatActivity,
    private val items: ArrayList<String>
) : (Int) -> Unit {

    /**
     * Items are matched by text, so any entry other than these three strings does nothing.
     */
    override fun invoke(position: Int) {
        val s = items[position]
        if (s == activity.getString(R.string.chat_menu_report)) {
            ActivityBuilder.startUserDetailActivity(activity, activity.anchorDetail!!.id.toString())
        } else if (s == activity.getString(R.string.add_to_blacklist)) {
            UserManager.instance.updateBlackList(activity.account, true, BlockStateAction(0, this))
        } else if (s == activity.getString(R.string.remove_from_blacklist)) {
            UserManager.instance.updateBlackList(activity.account, false, BlockStateAction(1, this))
        }
    }

}
