/*
 * Serves a fixed fragment list to a ViewPager through FragmentStatePagerAdapter, so the order of
 * fragmentList sets the page order and its size sets the count.
 */
package app.ui.callback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.daltalin.blbl.ui.activity.MainActivity

class MainPagerAdapter(activity: MainActivity, val fragmentList: ArrayList<Fragment>, fm: FragmentManager, behavior: Int) : FragmentStatePagerAdapter(fm, behavior) {
  override fun getCount() = fragmentList.size

  override fun getItem(position: Int): Fragment = fragmentList[position]
}
