/*
 * On click, switches MainActivity to tab index 3 through its static selectTab, passing false.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.MainActivity

class MainTabClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        MainActivity.selectTab(activity, 3, false)
    }
}
