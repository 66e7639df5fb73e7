/*
 * Serves a fixed list of gift fragments to a ViewPager; the count is the list size.
 */
package app.gift.dialog

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class GiftPagerAdapter(dialog: GiftDialog, private val fragments: ArrayList<Fragment>,
                       fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        // Returns the instance held in the list; position must be below getCount.
        return fragments[position]
    }
}
