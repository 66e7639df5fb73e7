/*
 * Lets the user search topics by keyword and pick one from a paged list that supports only
 * load-more. onCreate turns off pull-to-refresh, hooks the input, the back button and load-more to
 * listener objects, builds the adapter over topics, and starts the first load. loadTopics reads
 * the input text at call time, asks for the current page and appends the records. page moves
 * forward after each successful response and nothing in this class resets it, so only the first
 * response clears the list. refreshTopics offers loading through a static call.
 */
package com.daltalin.blbl.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.BarUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.TopicListModel
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.showBigNum
import com.daltalin.blbl.other.toast
import app.core.BaseActivity
import app.ui.callback.SearchTopicBackListener
import app.ui.callback.SearchTopicRefreshListener
import app.ui.callback.SearchTopicTextWatcher
import app.ui.callback.TopicPickListener
import app.rx.lifecycle.ext.RxLifecycle
import kotlinx.android.synthetic.main.activity_search.*

class SearchTopicActivity : BaseActivity() {

    // First page number. A response whose page is at or below it replaces topics instead of
    // appending.
    private val page01 = 1

    // Next page to request. It is public, so code holding the activity can move the cursor, for
    // example back to 1 so that the next response replaces the list.
    var page = 1

    private val topics = ArrayList<TopicListModel>()

    // Set in onCreate before loadTopics first runs, because the success callback uses it.
    lateinit var mAdapter: BaseQuickAdapter<TopicListModel, BaseViewHolder>

    companion object {
        @JvmStatic
        fun refreshTopics(activity: SearchTopicActivity) {
            // Static entry point that lets outside objects start a load of the next page.
            activity.loadTopics()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        BarUtils.setStatusBarColor(this, getResColor(R.color.windowBackground))

        et_input.hint = getString(R.string.search_topic_hint)
        et_input.addTextChangedListener(SearchTopicTextWatcher(this))
        layout_cancel.setOnClickListener(SearchTopicBackListener(this))

        // Only load-more stays active, so end() needs to finish just the load-more indicator.
        srl.setEnableRefresh(false)
        srl.setOnLoadMoreListener(SearchTopicRefreshListener(this))

        mAdapter = object : BaseQuickAdapter<TopicListModel, BaseViewHolder>(R.layout.item_event_recommend_select, topics) {

            override fun convert(helper: BaseViewHolder, item: TopicListModel?) {
                helper.getView<ImageView>(R.id.iv_pic).loadUrl(item!!.coverImg, R.drawable.ic_empty_view)
                helper.setText(R.id.tv_title, item.topicName)
                helper.setText(R.id.tv_view_num, item.readNum.showBigNum())
                helper.setText(R.id.tv_danmaku_num, item.discussNum.showBigNum())
                // The arrow and the count row are hidden in this list, so the counts set just
                // above are not visible here.
                helper.setGone(R.id.iv_arrow, false)
                helper.setGone(R.id.ll_num, false)
            }
        }
        mAdapter.onItemClickListener = TopicPickListener(this)
        val empty = View.inflate(this, R.layout.layout_list_empty, null)
        empty.findViewById<TextView>(R.id.tv).text = getString(R.string.article_topic_empty)
        mAdapter.emptyView = empty
        rv.adapter = mAdapter
        mAdapter.bindToRecyclerView(rv)
        et_input.requestFocus()
        loadTopics()
    }

    // Requests the page held in page using the current input text. There is no refresh flag, so
    // this method never resets page or the no-more-data state.
    fun loadTopics() {
        val keyword = et_input.text.toString()
        val upFlow = NetClient.api
                .searchTopic(keyword, page)
                .compose(NetworkScheduler.compose())
        RxLifecycle.bindLifecycle(upFlow, this)
                .subscribe(object : NetResponse<RestResult<BasePageModel<TopicListModel>>>(this, false) {

                    override fun success(data: RestResult<BasePageModel<TopicListModel>>) {
                        if (data.isSuccess) {
                            // Example: the first call with page 1 clears topics, adds the records
                            // and moves page to 2. Every later call appends to the list.
                            if (page <= page01) {
                                topics.clear()
                            }
                            topics.addAll(data.data?.records.orEmpty())
                            mAdapter.notifyDataSetChanged()
                            ++page

                            val records = data.data?.records
                            // an empty page means the last page was reached
                            if (records.isNullOrEmpty()) {
                                srl.setNoMoreData(true)
                            }
                        } else {
                            toast(data.message)
                        }
                    }

                    override fun end() {
                        srl.finishLoadMore()
                    }

                    // Failures are ignored. The list stays unchanged and page does not move.
                    override fun failure(code: Int, errorModel: ErrorModel) {
                    }

                })
    }
}
