/*
 * Page-change listener that takes no action on any page event.
 */
package app.ui.callback

import androidx.viewpager.widget.ViewPager

class EmptyPageChangeListener3 : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
    }
}
