/*
 * Handles the loaded topic in TopicDetailActivity. It keeps the topic on the activity and fills
 * the header. It then builds the two feed pages with their pager and tab indicator. A refused
 * result only toasts, and a transport failure does nothing.
 */
package app.ui.callback

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.TopicDetailModel
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.TopicDetailActivity
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 话题详情：保存话题并填充头部，然后建立热门/最新两个动态列表页。
 */
class TopicDetailResponse(private val activity: TopicDetailActivity, context: Activity) :
    NetResponse<RestResult<TopicDetailModel>>(context) {

    override fun success(data: RestResult<TopicDetailModel>) {
        val topic = data.data
        // A success flag with null data counts as a refusal, and nothing on the screen is filled.
        if (!data.isSuccess || topic == null) {
            toast(data.message)
            return
        }
        // This is set before the pages are attached, because the pages read it.
        activity.topic = topic
        // The top bar and the header show the same topic name.
        activity.findViewById<TextView>(R.id.tv_title).text = topic.topicName
        activity.findViewById<TextView>(R.id.tv_topic_name).text = topic.topicName
        // The read and discussion counts go into format strings, one count for each string.
        activity.findViewById<TextView>(R.id.tv_read_count).text = activity.getString(R.string.format_topic_read, topic.readNum)
        activity.findViewById<TextView>(R.id.tv_discussion_count).text = activity.getString(R.string.format_topic_discuss, topic.discussNum)
        // The cover image is loaded from the topic's url by the loadUrl extension.
        activity.findViewById<ImageView>(R.id.iv_bg_cover).loadUrl(topic.coverImg)

        // The pages are created only now, because each reads topic.id when it is first built.
        val fragments = arrayListOf<Fragment>(activity.replyPage, activity.discussionPage)
        val vp = activity.findViewById<ViewPager>(R.id.vp)
        // With this behaviour only the page on screen is resumed. The other page stays started but
        // not resumed.
        vp.adapter = TopicPagerAdapter(activity, fragments, activity.supportFragmentManager,
            FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        val navigator = CommonNavigator(activity)
        // The titles pair with the fragments by index: "hot" goes with replyPage and "new" with
        // discussionPage. Reordering one list needs the same change in the other.
        navigator.adapter = TopicTabAdapter(activity,
            arrayListOf(activity.getString(R.string.topic_hot), activity.getString(R.string.topic_new)))
        val mi = activity.findViewById<MagicIndicator>(R.id.mi)
        mi.setNavigator(navigator)
        // The binding makes pager swipes move the indicator.
        ViewPagerHelper.bind(mi, vp)
    }

    /**
     * A transport failure leaves the header empty and builds no pages.
     */
    override fun failure(statusCode: Int, errorModel: ErrorModel) {
    }
}
