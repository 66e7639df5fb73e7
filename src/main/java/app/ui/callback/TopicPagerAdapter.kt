package app.ui.callback

import androidx.fragment.app.Fragment
import com.daltalin.blbl.ui.activity.TopicDetailActivity

/**
 * Pages are the fragments of the given list, in its order. A position must be within the list's
 * size.
 */
class TopicPagerAdapter(
    activity: TopicDetailActivity, private val fragmentList: ArrayList<Fragment>,
    fm: d0.o.a.i, behavior: Int) : d0.o.a.p_2(fm, behavior) {

    override fun getCount(): Int {
        return fragmentList.size
    }

    override fun getItem(position: Int): Fragment {
        return fragmentList[position]
    }
}
