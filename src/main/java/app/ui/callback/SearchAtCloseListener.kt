/*
 * Closes SearchAtActivity on click without setting a result.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.SearchAtActivity

internal class SearchAtCloseListener(private val activity: SearchAtActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
