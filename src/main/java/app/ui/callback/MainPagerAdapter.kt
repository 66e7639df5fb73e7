package app.ui.callback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.daltalin.blbl.ui.activity.MainActivity
import d0.o.a.p_2

/**
 * Pages map one-to-one onto fragmentList by position.
 */
class MainPagerAdapter(activity: MainActivity, val fragmentList: ArrayList<Fragment>, fm: FragmentManager, behavior: Int) : p_2(fm, behavior) {
  override fun getCount() = fragmentList.size

  override fun getItem(position: Int): Fragment = fragmentList[position]
}
