/*
 * Sends a click on ModifySignActivity to its submit method.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.ModifySignActivity

/**
 * ModifySignActivity 点击回调：调用 submit 提交新签名。
 */
class ModifySignClick(private val activity: ModifySignActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.submit()
    }
}
