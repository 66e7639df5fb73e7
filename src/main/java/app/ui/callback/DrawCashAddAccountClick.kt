/*
 * Opens the add-account screen from DrawCashAccountActivity and waits for a result.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.AddDrawcashAccountActivity
import com.daltalin.blbl.ui.activity.DrawCashAccountActivity

/**
 * DrawCashAccountActivity 添加账户按钮点击：跳转到 AddDrawcashAccountActivity。
 */
class DrawCashAddAccountClick(private val activity: DrawCashAccountActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Because startActivityForResult is called with REQUEST_CODE, the result returns to the
        // activity's onActivityResult under that code.
        activity.startActivityForResult(Intent(activity, AddDrawcashAccountActivity::class.java), DrawCashAccountActivity.REQUEST_CODE)
    }
}
