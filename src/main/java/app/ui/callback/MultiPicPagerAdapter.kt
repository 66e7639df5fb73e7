/*
 * Serves a fixed list of fragments to a state-saving ViewPager adapter: the page count is the list
 * size and page n is element n cast to Fragment.
 */
package app.ui.callback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.daltalin.blbl.ui.activity.MultiPicActivity

class MultiPicPagerAdapter(activity: MultiPicActivity, private val fragments: List<Any>, fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position] as Fragment
    }
}
