package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.SearchActivity

/**
 * Forwards the click to navigateBack. The clicked view is not used.
 */
class SearchClickListener(private val activity: SearchActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.navigateBack()
    }
}
