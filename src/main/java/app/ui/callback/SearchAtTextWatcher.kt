/*
 * Reloads the user list in SearchAtActivity on every text change, calling refreshUsers with true
 * each time.
 */
package app.ui.callback

import com.daltalin.blbl.simple.SimpleTextWatcher
import com.daltalin.blbl.ui.activity.SearchAtActivity

internal class SearchAtTextWatcher(private val activity: SearchAtActivity) : SimpleTextWatcher() {

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        SearchAtActivity.refreshUsers(activity, true)
    }
}
