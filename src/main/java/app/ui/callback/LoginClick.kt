/*
 * Routes a click on LoginActivity to its back handling.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.LoginActivity

/**
 * LoginActivity 点击回调：调用 onBackPressed。
 */
class LoginClick(private val activity: LoginActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.onBackPressed()
    }
}
