/*
 * Handles taps on child views of a trend list row, chosen by view id. Play opens the first video
 * URL full screen, and the more button opens a popup menu after a login check. The expand link
 * switches the text between 3 and 99 lines, and praise sends a like request. The throttle
 * timestamp in TimestampHolder is shared with TrendListItemClickListener, so a tap on either one
 * is dropped within a second of the last accepted tap.
 */
package app.ui.misc

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.callorder.EmptyBooleanCallback
import app.callorder.LikeTrendResponse
import app.callorder.TimestampHolder
import app.callorder.UserManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.ActivityBuilder
import com.daltalin.blbl.other.OtherUtil

class TrendChildClickListener(private val trendListFragment: TrendListFragment) :
    BaseQuickAdapter.OnItemChildClickListener {
    override fun onItemChildClick(
        adapter: BaseQuickAdapter<Any, BaseViewHolder>,
        view: View?,
        position: Int
    ) {
        // ignore clicks within one second of the previous one
        if (System.currentTimeMillis() - TimestampHolder.lastTime >= 1000) {
            // The time is recorded before handling, so an accepted tap resets the throttle even
            // when no branch acts on it.
            TimestampHolder.lastTime = System.currentTimeMillis()
            val item = adapter.getItem(position) as TrendModel
            // These three row views are looked up by position for every tap, whichever view was
            // tapped.
            var tv = adapter.getViewByPosition(position, R.id.tv_text) as TextView
            var tv_add = adapter.getViewByPosition(position, R.id.tv_add) as TextView
            var tv_loveCount = adapter.getViewByPosition(position, R.id.tv_likeCount) as TextView
            when (view!!.id) {
                R.id.iv_play -> {
                    // Only the first parsed URL is played; an empty list does nothing.
                    val videoList = OtherUtil.getSourceUrls(item.resourceUrl)
                    if (videoList.isNotEmpty()) {
                        ActivityBuilder.starFullPlayActivity(
                            trendListFragment.context!!,
                            videoList[0], 0
                        )
                    }
                }
                R.id.layout_more -> {
                    if (UserManager.instance.checkLogin(trendListFragment.activity!!)) {
                        trendListFragment.showPopupMenu(view, item)
                    }
                }
                R.id.tv_add -> {
                    // More than 3 lines means the text is expanded, so the tap collapses it to 3.
                    // At 3 or fewer, it expands to 99 lines and the label switches.
                    if (tv.maxLines > 3) {
                        tv.maxLines = 3
                        tv_add.text = trendListFragment.getString(R.string.expand_all)
                    } else {
                        tv.maxLines = 99
                        tv_add.text = trendListFragment.getString(R.string.collapse)
                    }
                }
                R.id.tv_praise -> {//点赞
                    if (UserManager.instance.checkLogin(trendListFragment.context!!)) {
                        val activity = trendListFragment.activity!! as AppCompatActivity
                        if (UserManager.instance.checkLogin(activity))
                            // praiseTrend gets 1 and the item id as a string. LikeTrendResponse
                            // gets the shared EmptyBooleanCallback instance, the item, the
                            // activity in two argument places, and false.
                            NetClient.api.praiseTrend(1, item.id.toString()).compose(
                                NetworkScheduler.compose()
                            ).subscribe(
                                LikeTrendResponse(
                                    EmptyBooleanCallback.instance,
                                    item,
                                    activity,
                                    activity,
                                    false
                                )
                            )
                    }
                }
            }
        }
    }
}
