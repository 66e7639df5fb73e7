/*
 * Opens BlackListActivity when the black-list row in SettingActivity is clicked. It expects no
 * result back.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import com.daltalin.blbl.ui.activity.BlackListActivity
import com.daltalin.blbl.ui.activity.SettingActivity

/**
 * SettingActivity layout_black_list: opens BlackListActivity.
 */
class OpenBlackListListener(private val activity: SettingActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(Intent(activity, BlackListActivity::class.java))
    }
}
