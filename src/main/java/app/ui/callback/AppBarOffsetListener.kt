/*
 * Fades the topic detail title in as the app bar collapses, and past 70% collapse switches to the
 * dark back icon with a light, transparent status bar, reverting below that. The shared FloatRef
 * holds the last ratio so an unchanged offset skips the icon and status bar work.
 */
package app.ui.callback

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.appbar.AppBarLayout
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.TopicDetailActivity
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class AppBarOffsetListener(val activity: TopicDetailActivity, val ref: Ref.FloatRef) : AppBarLayout.OnOffsetChangedListener {
  override fun onOffsetChanged(layout: AppBarLayout, offset: Int) {
    // The offset is zero or negative while collapsing, so abs gives the pixels collapsed; for
    // example, -150 over a range of 300 gives 0.5.
    val scrollPercentage = abs(offset * 1.0F) / activity.findViewById<AppBarLayout>(R.id.abl).totalScrollRange
    activity.apply {
      findViewById<TextView>(R.id.tv_title).alpha = scrollPercentage
      if (ref.element == scrollPercentage) return
      if (scrollPercentage > 0.7) {
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_my_back)
        BarUtils.setStatusBarLightMode(activity, true)
        BarUtils.setStatusBarColor(activity, Color.TRANSPARENT)
      } else {
        findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back_white)
        BarUtils.setStatusBarLightMode(activity, false)
      }
      ref.element = scrollPercentage
    }
  }
}
