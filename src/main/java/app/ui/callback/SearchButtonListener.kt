package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.SearchActivity

/**
 * Same as SearchClickListener: forwards the click to navigateBack.
 */
class SearchButtonListener(private val activity: SearchActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.navigateBack()
    }
}
