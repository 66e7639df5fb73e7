/*
 * Serves a fixed list of fragments to the topic detail pager. The count equals the list size, and
 * getItem returns the stored instance for each position.
 */
package app.ui.callback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.daltalin.blbl.ui.activity.TopicDetailActivity

class TopicPagerAdapter(
    activity: TopicDetailActivity, private val fragmentList: ArrayList<Fragment>,
    fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }
}
