/*
 * On click, sets MainActivity's currentTab to -1 and redraws the tabs.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.MainActivity

class MainTabClickHandler(private val activity: MainActivity) : Function1<View, Unit> {

    override fun invoke(view: View) {
        activity.currentTab = -1
        activity.updateTabs()
    }

}
