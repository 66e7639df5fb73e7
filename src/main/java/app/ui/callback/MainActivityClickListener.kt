/*
 * Click listener that, for any view, calls MainActivity.selectTab for its activity with tab 0 and
 * false.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.MainActivity

class MainActivityClickListener(private val activity: MainActivity) : android.view.View.OnClickListener {
    override fun onClick(v: View?) {
        MainActivity.selectTab(activity, 0, false)
    }
}
