/*
 * Leaves the splash screen for the main screen, puts the guide on top on first use, and then
 * records that first use is over.
 */
package app.ui.callback

import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.ui.activity.GuideActivity
import com.daltalin.blbl.ui.activity.MainActivity
import com.daltalin.blbl.ui.activity.SplashActivity

class SplashCallback(val activity: SplashActivity) : (Boolean) -> Unit {

    override fun invoke(p: Boolean) {
        activity.finish()
        activity.startActivity(Intent(activity, MainActivity::class.java))
        if (activity.firstUse) {
            // Started after MainActivity, so the guide sits above it and closing the guide reveals
            // the main screen.
            activity.startActivity(Intent(activity, GuideActivity::class.java))
        }
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Written after firstUse was read, so this launch still shows the guide.
        SPUtils.getInstance().put("isFirstUse", false)
    }
}
