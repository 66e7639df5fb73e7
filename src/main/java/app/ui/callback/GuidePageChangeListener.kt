/*
 * On the guide screen, toggles layout_register and the ci indicator when a page is selected. The
 * two get opposite setGone flags, set by whether the position is the last one in pages; with 3
 * pages, that is position 2.
 */
package app.ui.callback

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.ui.activity.GuideActivity
import me.relex.circleindicator.CircleIndicator

class GuidePageChangeListener(private val activity: GuideActivity) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val lastPage = position == activity.pages.size - 1
        activity.findViewById<ImageView>(R.id.layout_register).setGone(lastPage)
        activity.findViewById<CircleIndicator>(R.id.ci).setGone(!lastPage)
    }
}
