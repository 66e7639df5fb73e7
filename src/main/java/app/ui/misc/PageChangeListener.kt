/*
 * A page change listener whose selection callback does nothing.
 */
package app.ui.misc

import androidx.viewpager.widget.ViewPager

class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
  override fun onPageSelected(position: Int) {
  }
}
