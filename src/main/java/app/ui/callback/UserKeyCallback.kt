/*
 * Download listener that stores a received non-empty key as the activity's avatarUrl.
 */
package app.ui.callback

import app.callorder.DownloadListenerAdapter
import com.daltalin.blbl.ui.activity.PersonUserInfoActivity

class UserKeyCallback(private val activity: PersonUserInfoActivity) : DownloadListenerAdapter() {

    override fun onSuccess(key: String) {
        // An empty key keeps the previous avatarUrl.
        if (key.isNotEmpty()) {
            activity.avatarUrl = key
        }
    }

}
