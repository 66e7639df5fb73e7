/*
 * Click handler that opens the certification screen only when UserManager.checkBindPhone passes
 * true to its callback. On false nothing happens here.
 */
package app.ui.misc

import android.content.Intent
import android.view.View
import app.callorder.UserManager
import com.daltalin.blbl.ui.activity.CertificateActivity

class CertificateClickAction(private val fragment: UserInfoFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        UserManager.instance
                .checkBindPhone {
                    if (it) {
                        fragment.startActivity(Intent(fragment.context!!, CertificateActivity::class.java))
                    }
                }
    }
}
