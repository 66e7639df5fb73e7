/*
 * Receives install attribution data from the ShareInstall SDK as a JSON string. It writes the
 * proxy and invite codes into default SharedPreferences under proxy_code and invite_code.
 */
package app.core

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.sh.sdk.shareinstall.listener.AppGetInstallListener
import org.json.JSONException
import org.json.JSONObject

object InstallDataListener : AppGetInstallListener {
    override fun onGetInstallFinish(info: String?) {
        LogUtils.d("ShareInstall", "info = $info")
        try {
            // A null info returns before anything is stored. Malformed JSON is caught and only
            // printed, so earlier stored codes stay untouched.
            val data = JSONObject(info ?: return)
            val udid = data.optString("device", "") //获取设备码
            val proxyCode = data.optString("CodeStr", "") //获取代理商邀请码
            val inviteCode = data.optString("inviteCode", "") //获取邀请码

            // A missing key still overwrites the stored code, with optString's empty default.
            SPUtils.getInstance().put("proxy_code", proxyCode)
            SPUtils.getInstance().put("invite_code", inviteCode)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
