package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.SearchActivity

/**
 * Forwards the click to goBack. The clicked view is not used.
 */
class SearchClickListener(private val activity: SearchActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        SearchActivity.goBack(activity)
    }
}
