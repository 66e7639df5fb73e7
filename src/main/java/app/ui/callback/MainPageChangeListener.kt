/*
 * Keeps MainActivity's currentTab in step with the selected ViewPager page and redraws the tabs.
 */
package app.ui.callback

import androidx.viewpager.widget.ViewPager
import com.daltalin.blbl.ui.activity.MainActivity

class MainPageChangeListener(private val activity: MainActivity) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        activity.currentTab = position
        activity.updateTabs()
    }

}
