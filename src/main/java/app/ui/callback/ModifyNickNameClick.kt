/*
 * Sends a click on ModifyNickNameActivity to its submit method.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.ModifyNickNameActivity

/**
 * ModifyNickNameActivity 点击回调：调用 submit 提交新昵称。
 */
class ModifyNickNameClick(private val activity: ModifyNickNameActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.submit()
    }
}
