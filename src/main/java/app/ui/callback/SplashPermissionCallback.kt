/*
 * Permission-result handler: a grant moves on to request storage permission, and a denial finishes
 * the splash activity.
 */
package app.ui.callback

import com.daltalin.blbl.ui.activity.SplashActivity

/** 请求权限结果回调 */
class SplashPermissionCallback(val activity: SplashActivity) : (Boolean) -> Unit {
    override fun invoke(ok: Boolean) {
        if (ok) {
            SplashActivity.requestStoragePermission(activity)
        } else {
            activity.finish()
        }
    }
}
