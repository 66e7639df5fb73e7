/*
 * Turns one page of the paged blacklist response into the activity's user list and moves its page
 * counter forward. Page 1 resets the list and the no-more-data flag. Later pages append rows or
 * mark the end of data. Pulling refresh or load-more only works because end() releases both states
 * on the SmartRefreshLayout after every request.
 */
package app.ui.callback

import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.BlackUserModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.BlackListActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * BlackListActivity 网络响应：
 * - success：填充/追加拉黑用户列表，空时显示 emptyView；
 * - failure：页码不变，下次重新请求该页。
 */
class BlackListResponse(private val activity: BlackListActivity) : NetResponse<RestResult<BasePageModel<BlackUserModel>>>() {
    override fun end() {
        // Both refresh and load-more are finished whichever one started the request, so neither
        // spinner is left running.
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishRefresh()
        activity.findViewById<SmartRefreshLayout>(R.id.srl).finishLoadMore()
    }

    /**
     * A failed request leaves currentPage unchanged, so the next load asks for the same page
     * again.
     */
    override fun failure(code: Int, error: ErrorModel) {}

    override fun success(o: RestResult<BasePageModel<BlackUserModel>>) {
        val model = o
        if (model.isSuccess) {
            // Page 1 means a fresh load: old rows are dropped and the no-more-data flag is cleared
            // so load-more works again.
            if (activity.currentPage == 1) {
                activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(false)
                activity.users.clear()
            }
            val npm: BasePageModel<BlackUserModel>? = model.data as BasePageModel<BlackUserModel>?
            if (npm?.records.isNullOrEmpty()) {
                // Example: page 1 returns records, which fills the list and moves currentPage to
                // 2. Page 2 comes back empty, which sets no-more-data; the empty view is used only
                // when page 1 itself has no rows.
                if (activity.currentPage != 1) {
                    activity.findViewById<SmartRefreshLayout>(R.id.srl).setNoMoreData(true)
                } else {
                    BlackListActivity.showEmptyView(activity)
                }
            } else {
                activity.users.addAll((model.data!! as BasePageModel<BlackUserModel>).records)
            }
            activity.mAdapter.notifyDataSetChanged()
            // The page advances after every successful response, including an empty one.
            activity.currentPage++
        } else {
            toast(model.message)
        }
    }
}
