/*
 * Sets up a topic detail screen with a transparent status bar and a toolbar pushed below it, wires
 * the app bar scroll, back and publish handlers, then fetches the topic named by the intent's
 * "params" extra. The response goes to TopicDetailResponse, bound to this activity's lifecycle.
 * Two lazily built list fragments read the topic's id when first accessed, so accessing them
 * before topic is set gives them an empty id.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.core.BaseActivity
import app.ui.callback.AppBarOffsetListener
import app.ui.callback.TopicDetailBackListener
import app.ui.callback.TopicDetailResponse
import app.ui.callback.TopicPublishClickAction
import app.ui.misc.TrendListFragment
import com.blankj.utilcode.util.BarUtils
import com.google.android.material.appbar.AppBarLayout
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.model.TopicDetailModel
import com.daltalin.blbl.other.setOnLoginClickDelay
import kotlin.jvm.internal.Ref
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class TopicDetailActivity : BaseActivity() {

    /**
     * Null until assigned; PageLoader reads its id only when a page is first built.
     */
    var topic: TopicDetailModel? = null

    var topicId: String = ""

    /**
     * Returning false keeps the status bar text from being black.
     */
    override fun statusBarTextBlack(): Boolean {
        return false
    }

    /**
     * Each lazy runs its PageLoader once on first access and caches the fragment: index 1 builds
     * list type 3, index 0 builds type 4.
     */
    val discussionPage by lazy(PageLoader(1, this))
    val replyPage by lazy(PageLoader(0, this))


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.tw_activity_topic_detail)

        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        BarUtils.addMarginTopEqualStatusBarHeight(toolbar)

        // Shared with the offset listener, which updates it as the app bar scrolls
        val titleOffset = Ref.FloatRef()
        titleOffset.element = 0f
        findViewById<AppBarLayout>(R.id.abl).addOnOffsetChangedListener(AppBarOffsetListener(this, titleOffset))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(TopicDetailBackListener(this))
        findViewById<TextView>(R.id.layout_discusting).setOnLoginClickDelay(TopicPublishClickAction(this))

        // Falls back to an empty string when the extra is missing, so getTopicDetail never
        // receives null.
        topicId = intent.getStringExtra("params") ?: ""
        // bindToLifecycle ends the subscription with the activity's lifecycle, so the response is
        // not delivered after it is torn down.
        NetClient.api.getTopicDetail(topicId)
            .compose(NetworkScheduler.compose()).bindToLifecycle(this)
            .subscribe(TopicDetailResponse(this, this))

    }

    /**
     * Acts as the lazy initializer; holding the activity lets it read topic at build time rather
     * than at construction.
     */
    private class PageLoader(private val index: Int, private val owner: TopicDetailActivity): Function0<TrendListFragment> {
        override fun invoke(): TrendListFragment {
            // Only indexes 0 and 1 are valid; any other index throws.
            return when (index) {
                0     -> TrendListFragment.newInstance(4, this.owner.topic?.id ?: "")
                1     -> TrendListFragment.newInstance(3, this.owner.topic?.id ?: "")
                else  -> throw NullPointerException()
            }
        }
    }


}
