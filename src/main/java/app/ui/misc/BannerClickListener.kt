/*
 * Routes taps on recommend-list banners by link type, dropping any tap within one second of the
 * last accepted one. Type 1 reads linkUrl as a keyword: "anli" opens ShareActivity and "login"
 * runs the login check. Type 2 opens linkUrl in the web screen unless it is null or empty. Other
 * types do nothing.
 */
package app.ui.misc

import android.content.Intent
import com.daltalin.blbl.model.BannerModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.ui.activity.ShareActivity
import com.youth.banner.listener.OnBannerListener
import app.callorder.TimestampHolder
import app.callorder.UserManager

class BannerClickListener(val owner: RecommendListFragment) : OnBannerListener<Any> {
  override fun OnBannerClick(data: Any?, position: Int) {
    fun click() {
      val bannerModel: BannerModel = data as BannerModel
      val context = owner.context!!
      val linkType = bannerModel.linkType
      val linkUrl = bannerModel.linkUrl
      when (linkType) {
        1 -> when (linkUrl) {
          "anli" -> context.startActivity(Intent(context, ShareActivity::class.java))
          "login" -> UserManager.checkLogin(context)
        }
        2 -> {
          if (linkUrl.isNullOrEmpty()) {
            return
          }
          ActivityBuilder.startWebActivity(context, 2, "", linkUrl)
        }
      }
    }
    // Ignore clicks that come within one second of the previous one
    if (System.currentTimeMillis() - TimestampHolder.lastTime >= 1000) {
      TimestampHolder.lastTime = System.currentTimeMillis()
      click()
    }
  }
}
