package app.core

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.sh.sdk.shareinstall.listener.AppGetInstallListener

object InstallDataListener : AppGetInstallListener {
    /**
     * info may be null; it is logged first, then parsed.
     */
    override fun onGetInstallFinish(info: String?) {
        LogUtils.d("ShareInstall", "info = $info")
        // A parse failure is only printed, and nothing is stored.
        try {
            val data = l0.c.c(info)
            val udid = data.x("device", "") //获取设备码
            val proxyCode = data.x("CodeStr", "") //获取代理商邀请码
            val inviteCode = data.x("inviteCode", "") //获取邀请码

            // Both codes go into the default SPUtils store under proxy_code and invite_code.
            SPUtils.getInstance().put("proxy_code", proxyCode)
            SPUtils.getInstance().put("invite_code", inviteCode)
        } catch (e: l0.c.b) {
            e.printStackTrace()
        }
    }
}
