/*
 * Click handler that logs out of the IM kit when no app user is set. Otherwise, if the IM client
 * reports it is not logged in, it logs in again with the account and token saved in
 * SharedPreferences.
 */
package app.ui.misc

import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.base.App
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.LoginInfo
import app.callorder.ImLoginCallback

object AutoLoginClickListener : (View) -> Unit {

    override fun invoke(view: View) {
        if (App.user == null) {
            NimUIKit.logout()
        } else if (App.user != null) {
            val loginState = NIMClient.getStatus()
            if (loginState == StatusCode.UNLOGIN) {
                val pref = SPUtils.getInstance()
                val account = pref.getString("im_account")
                val password = pref.getString("im_token")
                // Login is skipped if either saved value is missing or empty.
                if (!account.isNullOrEmpty() && !password.isNullOrEmpty()) {
                    val info = LoginInfo(account, password)
                    NimUIKit.login(info, ImLoginCallback(account, password))
                }
            }
        }
    }
}
