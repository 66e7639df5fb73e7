/*
 * Pager adapter for the guide screen over a list of pages. Each entry is cast to Fragment when
 * requested, so every element must be a Fragment or getItem throws.
 */
package app.ui.callback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.daltalin.blbl.ui.activity.GuideActivity

internal class GuidePagerAdapter(
    activity: GuideActivity, private val fragments: List<Any>, fm: FragmentManager, behavior: Int
) : FragmentStatePagerAdapter(fm, behavior) {
    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position] as Fragment
    }
}
