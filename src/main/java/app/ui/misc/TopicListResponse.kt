/*
 * Applies one page of topics to TopicListFragment. Page 1 replaces the list and later pages append
 * to it. An empty page shows the empty view on page 1, or turns off load more on later pages. Any
 * successful result advances pageNum, and end() stops both the refresh and load-more indicators.
 */
package app.ui.misc

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.TopicListModel
import com.daltalin.blbl.other.toast
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class TopicListResponse(private val fragment: TopicListFragment) : NetResponse<RestResult<BasePageModel<TopicListModel>>>() {
    override fun end() {
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }

    override fun success(result: RestResult<BasePageModel<TopicListModel>>) {
        if (result.isSuccess) {
            if (fragment.pageNum == 1) {
                fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                fragment.topicList.clear()
            }
            val basePageModel: BasePageModel<TopicListModel>? = result.data
            // Null data, null records and an empty list are handled the same way.
            if (basePageModel?.records == null || basePageModel.records.isEmpty()) {
                //第一页没有数据时,交给空布局来处理
                if (fragment.pageNum != 1) {
                    // For example, if pageNum 3 returns no records, load more is disabled, and
                    // pageNum still becomes 4 below.
                    fragment.requireView().findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                } else {
                    val context = fragment.context!!
                    val adapter = fragment.adapter

                    //空布局
                    @SuppressLint("InflateParams") val emptyView = View.inflate(context, R.layout.layout_empty, null)
                    emptyView.findViewById<TextView>(R.id.tv).text = "暂无话题"
                    adapter.emptyView = emptyView
                }
            } else {
                fragment.topicList.addAll(result.data!!.records)
                // Set only when a page brought records.
                fragment.isLoaded = true
            }
            fragment.adapter.notifyDataSetChanged()
            // Advances even for an empty page, so the next load more asks for the following page.
            fragment.pageNum++
        } else {
            toast(result.message)
        }
    }

    /**
     * Request failures are ignored here, and the list is left unchanged.
     */
    override fun failure(code: Int, model: ErrorModel) {}
}
