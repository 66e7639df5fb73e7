package app.ui.callback

import androidx.fragment.app.Fragment
import com.daltalin.blbl.ui.activity.GuideActivity
import d0.o.a.i
import d0.o.a.p_2

/**
 * Every element of fragments must be a Fragment, because getItem casts it and throws otherwise.
 */
internal class GuidePagerAdapter(
    activity: GuideActivity, private val fragments: ArrayList<Any>, fm: i, behavior: Int
) : p_2(fm, behavior) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position] as Fragment
    }
}
