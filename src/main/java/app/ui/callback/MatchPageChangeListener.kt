/*
 * On each page change, sets MainActivity's matchType: page 0 gives video and page 1 gives audio,
 * while other pages leave it unchanged. It then points matchImgFragment at the fragment at that
 * position.
 */
package app.ui.callback

import androidx.viewpager.widget.ViewPager
import com.daltalin.blbl.ui.activity.MainActivity
import app.ui.misc.RotatingDollFragment

class MatchPageChangeListener(
    private val activity: MainActivity,
    private val fragments: ArrayList<*>
) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                activity.matchType = "video"
            }
            1 -> {
                activity.matchType = "audio"
            }
        }
        // Every entry in fragments must be a RotatingDollFragment, or this cast throws.
        activity.matchImgFragment = fragments[position] as RotatingDollFragment
    }
}
