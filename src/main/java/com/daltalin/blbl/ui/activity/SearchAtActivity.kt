/*
 * Lets the user search for users by keyword and shows the matches in a paged list with
 * pull-to-refresh and load-more. onCreate wires the input, the cancel button and the refresh
 * layout to listener objects, builds the adapter over the users list, and then starts the first
 * load. loadUsers reads the current input text, requests one page, and on success either replaces
 * or extends users before notifying the adapter. page is the shared cursor that each successful
 * response moves forward, and refreshUsers is the static way for outside objects to reach the
 * private loadUsers.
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
import com.daltalin.blbl.model.UserInfoModel
import com.daltalin.blbl.other.getResColor
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.toast
import app.core.BaseActivity
import app.ui.callback.SearchAtCloseListener
import app.ui.callback.SearchAtLoadMoreListener
import app.ui.callback.SearchAtRefreshListener
import app.ui.callback.SearchAtTextWatcher
import app.ui.callback.SearchAtUserClickListener
import app.rx.lifecycle.ext.RxLifecycle
import kotlinx.android.synthetic.main.activity_search.*

class SearchAtActivity : BaseActivity() {

    // First page number. A response for a page at or below it replaces the list instead of
    // appending to it.
    private val page01 = 1

    // Next page to request. It is reset to page01 on refresh and goes up by one after each
    // successful response.
    private var page = 1

    // Backing list handed to the adapter. The adapter shows this same list, so any change needs a
    // notify call.
    private val users = ArrayList<UserInfoModel>()

    // Assigned in onCreate before the first load. The success callback calls it, so loading any
    // earlier would throw UninitializedPropertyAccessException.
    lateinit var mAdapter: BaseQuickAdapter<UserInfoModel, BaseViewHolder>

    companion object {
        @JvmStatic
        fun refreshUsers(activity: SearchAtActivity, refreshData: Boolean) {
            activity.loadUsers(refreshData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
        BarUtils.setStatusBarColor(this, getResColor(R.color.windowBackground))

        et_input.hint = getString(R.string.search_user_hint)
        et_input.addTextChangedListener(SearchAtTextWatcher(this))
        layout_cancel.setOnClickListener(SearchAtCloseListener(this))

        srl.setOnRefreshListener(SearchAtRefreshListener(this))
        srl.setOnLoadMoreListener(SearchAtLoadMoreListener(this))

        mAdapter = object : BaseQuickAdapter<UserInfoModel, BaseViewHolder>(R.layout.item_select_dynamic_up, users) {

            override fun convert(helper: BaseViewHolder, item: UserInfoModel?) {
                helper.setText(R.id.tv_up_name, item!!.nickName)
                helper.getView<ImageView>(R.id.iv_avatar).loadAvatar(item.avatar)
            }
        }
        mAdapter.onItemClickListener = SearchAtUserClickListener(this)
        val empty = View.inflate(this, R.layout.layout_list_empty, null)
        empty.findViewById<TextView>(R.id.tv).text = "暂无用户"
        mAdapter.emptyView = empty
        rv.adapter = mAdapter
        mAdapter.bindToRecyclerView(rv)
        et_input.requestFocus()
        // The first load uses refresh, so page starts at page01 and any earlier no-more-data state
        // is cleared.
        loadUsers(true)
    }


    // Requests one page of users matching the current input text. With refreshData the cursor goes
    // back to page01 and the load-more footer is enabled again. Without it, loading continues from
    // the current page.
    private fun loadUsers(refreshData: Boolean) {
        if (refreshData) {
            srl.setNoMoreData(false)
            page = page01
        }
        val keyword = et_input.text.toString()
        val params = HashMap<String, Any>()
        params["current"] = page
        // The page size is sent as the string "20", while current is sent as an Int.
        params["size"] = "20"
        params["keyword"] = keyword
        val upFlow = NetClient.api
                .searchAtUser(params)
                .compose(NetworkScheduler.compose())
        // The request is wrapped with bindLifecycle against this activity before subscribing.
        RxLifecycle.bindLifecycle(upFlow, this)
                .subscribe(object : NetResponse<RestResult<BasePageModel<UserInfoModel>>>() {

                    // Stops both the refresh and the load-more indicators, whichever gesture
                    // started the load.
                    override fun end() {
                        srl.finishRefresh()
                        srl.finishLoadMore()
                    }

                    override fun success(data: RestResult<BasePageModel<UserInfoModel>>) {
                        if (data.isSuccess) {
                            // Example: a refresh sets page to 1, so this response clears users,
                            // adds its records and leaves page at 2. The next load-more then asks
                            // for page 2 and appends to the list.
                            if (page <= page01) {
                                users.clear()
                            }
                            users.addAll(data.data?.records.orEmpty())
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

                    // Errors are ignored here. The list keeps its previous content and page does
                    // not move.
                    override fun failure(code: Int, errorModel: ErrorModel) {
                    }
                })
    }
}
