/*
 * Page change listener that ignores every page event, including selection.
 */
package app.ui.callback

import androidx.viewpager.widget.ViewPager

class EmptyPageChangeListener2 : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {}
}
