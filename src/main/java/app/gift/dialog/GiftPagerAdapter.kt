package app.gift.dialog

import androidx.fragment.app.Fragment

/**
 * Each position maps straight to the fragment at that index of the list.
 */
class GiftPagerAdapter(dialog: GiftDialog, private val fragments: ArrayList<Fragment>,
                       fm: d0.o.a.i, behavior: Int) : d0.o.a.p_2(fm, behavior) {

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
