package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.SearchActivity

/**
 * Same as SearchClickListener: forwards the click to goBack.
 */
class SearchButtonListener(private val activity: SearchActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        SearchActivity.goBack(activity)
    }
}
