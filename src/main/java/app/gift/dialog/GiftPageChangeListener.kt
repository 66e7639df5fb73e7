/*
 * On every page switch, unchecks all gifts on all pages and refreshes each page's adapter. A
 * selection made on one page is therefore not kept after moving.
 */
package app.gift.dialog

import androidx.viewpager.widget.ViewPager
import app.ui.misc.GiftListFragment
import com.daltalin.blbl.model.GiftModel

class GiftPageChangeListener(private val giftPages: ArrayList<GiftListFragment>) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        for (page: GiftListFragment in giftPages) {
            val gifts = page.gifts
            // Pages with no loaded gifts are still refreshed if they have an adapter.
            if (gifts != null) {
                for (gift: GiftModel in gifts) {
                    gift.checked = false
                }
            }
            page.giftAdapter?.notifyDataSetChanged()
        }
    }
}
