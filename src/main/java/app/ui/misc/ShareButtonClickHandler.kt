/*
 * Share button handler: it opens ShareActivity only after checkBindPhone reports true; on false
 * nothing happens.
 */
package app.ui.misc

import android.content.Intent
import android.view.View
import app.callorder.UserManager
import com.daltalin.blbl.ui.activity.ShareActivity

/**
 * 分享按钮点击
 */
class ShareButtonClickHandler(private val owner: UserInfoFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        UserManager.instance.checkBindPhone {
            if (it) {
                // owner.context!! throws if the fragment is detached when the callback runs.
                owner.startActivity(Intent(owner.context!!, ShareActivity::class.java))
            }
        }
    }

}
