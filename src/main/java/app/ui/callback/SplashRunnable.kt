/*
 * Asks for storage permission through SplashActivity when run.
 */
package app.ui.callback

import com.daltalin.blbl.ui.activity.SplashActivity

class SplashRunnable(private val activity: SplashActivity) : Runnable {

    override fun run() {
        SplashActivity.requestStoragePermission(activity)
    }

}
