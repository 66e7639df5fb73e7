/*
 * Closes the bill list screen by finishing its activity when the bound view is clicked.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.BillListActivity

internal class BillListCloseListener(private val activity: BillListActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.finish()
    }
}
