/*
 * Shows the unread message count on MainActivity's tv_unread_num badge, capping the displayed text
 * above 99.
 */
package app.ui.callback

import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.ui.activity.MainActivity

/**
 * MainActivity 未读消息数回调：在 tv_unread_num 上展示未读数，超过 99 时显示上限文案。
 */
class MainUnreadCountHandler(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        val tv = activity.findViewById<TextView>(R.id.tv_unread_num)
        // Examples: 150 shows the unreadMaxNum string, 5 shows "5", and 0 or less calls
        // setGone(false) and sets the raw number as text.
        tv.run {
            if (p1 > 99) {
                tv.setGone(true)
                text = context.getString(R.string.unreadMaxNum)
            } else if (p1 > 0) {
                tv.setGone(true)
                text = p1.toString()
            } else {
                tv.setGone(false)
                text = p1.toString()
            }
        }
    }
}
