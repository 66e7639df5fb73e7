/*
 * Opens BindPhoneActivity when the bind-phone row in SettingActivity is clicked. It expects no
 * result back.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.BindPhoneActivity
import com.daltalin.blbl.ui.activity.SettingActivity

/**
 * SettingActivity layout_bind_phone: opens BindPhoneActivity.
 */
class OpenBindPhoneListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, BindPhoneActivity::class.java))
    }
}
