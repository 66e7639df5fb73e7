/*
 * Shows a paged list of trend posts; the type argument picks the endpoint and needAutoRefresh
 * picks one of two paging modes. One mode pulls to refresh and loads more through
 * SmartRefreshLayout; the other loads on scroll and shows a footer once data runs out. newInstance
 * packs the arguments, initData and initViews unpack them and attach the layout, adapter and
 * listeners, and lazyLoad starts the first request. loadTrends is the single loader: it fetches
 * page pageNum, and each successful reply either resets or extends trendList before advancing the
 * page. EventBus events keep like counts in step and reload the followed list after login, while
 * the helper listeners reach back through the internal accessors.
 */
package app.ui.misc

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callorder.DeleteTrendAction
import app.callorder.ReportCallbackAdapter
import app.callorder.UserManager
import app.core.BaseLazyFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.TrendAdapter
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.TrendModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.utils.DialogUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/** TrendListFragment — 动态列表Fragment */
class TrendListFragment : BaseLazyFragment() {

    /**
     * Selects the endpoint branch in loadTrends; only type 2 reloads on a user_login event.
     */
    private var type = 1
    /**
     * Sent as topicId only for types 3 and 4; note that it is stored in the arguments under the
     * key "id".
     */
    private var topicId = ""
    /**
     * Sent only for type 5.
     */
    private var anchorId = ""
    /**
     * In scroll mode, loadTrends sets this when a later page comes back empty, after which it
     * stops requesting; other classes can change it through setNoMoreData.
     */
    private var noMoreData = false
    /**
     * Set before a request and cleared in end(), so that overlapping calls to loadTrends return at
     * once.
     */
    private var loading = false
    private var needAutoRefresh = true
    /**
     * Nullable because findViewById finds nothing if the inflated layout lacks that id, so every
     * use is null-safe.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    private lateinit var recyclerView: RecyclerView
    private lateinit var adapter: TrendAdapter
    /**
     * Filled by loadTrends and searched by the like-event and delete handlers.
     */
    private val trendList = mutableListOf<TrendModel>()

    companion object {
        // Stores the values under the keys that initData and initViews read back. For example,
        // newInstance(5, anchorId = "a1") builds a list of that anchor's posts with auto-refresh
        // on.
        fun newInstance(type: Int, topicId: String = "", anchorId: String = "", needAutoRefresh: Boolean = true): TrendListFragment {
            val fragment = TrendListFragment()
            val args = Bundle()
            args.putInt("type", type)
            args.putString("id", topicId)
            args.putString("anchorId", anchorId)
            args.putBoolean("needAutoRefresh", needAutoRefresh)
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_trend_list

    override fun initData() {
        // The defaults apply only when arguments is null. With arguments present but no "type"
        // key, getInt returns 0, which loadTrends treats as the newest list.
        type = arguments?.getInt("type") ?: 1
        topicId = arguments?.getString("id") ?: ""
        anchorId = arguments?.getString("anchorId") ?: ""
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        needAutoRefresh = arguments?.getBoolean("needAutoRefresh") ?: true

        // 根据是否需要自动刷新，膨胀不同的布局
        val childView = if (needAutoRefresh) {
            layoutInflater.inflate(R.layout.view_trend_list_refresh, null)
        } else {
            layoutInflater.inflate(R.layout.view_trend_list, null)
        }

        // 获取刷新布局
        refreshLayout = childView.findViewById(R.id.refreshLayout)
        // 获取列表控件
        recyclerView = childView.findViewById(R.id.rv)
        // 将布局添加到根容器
        val rootContainer = requireView().findViewById<FrameLayout>(R.id.rl_container)
        // Index 1 inserts the list right after the container's first child, so it draws over that
        // child and under any later ones. The container needs at least one child already, since
        // addView throws when the index exceeds the child count.
        rootContainer.addView(childView, 1)

        // The floating button and the extra scroll listener are set up a second later on the main
        // thread's looper, so they do not exist yet when initViews returns.
        Handler().postDelayed({ setupListeners() }, 1000)

        adapter = TrendAdapter(trendList)
        adapter.setOnItemClickListener(TrendListItemClickListener(this))
        adapter.setOnItemChildClickListener(TrendChildClickListener(this))
        recyclerView.adapter = adapter
        adapter.bindToRecyclerView(recyclerView)

        // Exactly one paging mechanism is attached. Scroll mode needs rv to have a
        // LinearLayoutManager from its layout, or the cast fails.
        if (needAutoRefresh) {
            // SmartRefreshLayout模式，添加刷新监听器
            refreshLayout?.setOnRefreshLoadMoreListener(TrendRefreshListener(this))
        } else {
            // 滚动加载模式，添加滚动监听器
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            recyclerView.addOnScrollListener(LoadMoreScrollListener(this, layoutManager))
        }
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // This local shadows the field, which is why the login branch uses this.type.
        val type = event.type
        when (type) {
            "like_trend" -> {
                // 遍历动态列表，找到匹配的数据，然后更新点赞状态
                for (trendModel in trendList) {
                    // Every entry with the event's id is updated. For example, likeNum 5 becomes 6
                    // with praise true when status is true, or 4 with praise false when status is
                    // false.
                    if (event.data == trendModel.id) {
                        var likeNum = trendModel.likeNum
                        if (event.status) {
                            trendModel.likeNum = likeNum + 1
                            trendModel.praise = true
                        } else {
                            trendModel.likeNum = likeNum - 1
                            trendModel.praise = false
                        }
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            "user_login" -> {
                // Only the followed list (type 2) reloads after login; without a refresh layout
                // the call is skipped.
                if (this.type == 2) {
                    refreshLayout?.autoRefresh()
                }
            }
        }
    }

    override fun lazyLoad() {
        // Refresh mode leaves the request to the refresh listener that autoRefresh triggers;
        // scroll mode calls loadTrends directly with the current pageNum.
        if (needAutoRefresh) {
            refreshLayout?.autoRefresh()
        } else {
            loadTrends()
        }
    }

    private fun setupListeners() {
        val userInfo = App.user
        // The button is shown only to a logged-in anchor; for everyone else it keeps the
        // visibility the layout gives it.
        if (userInfo != null && userInfo.isAnchor) {
            val fabView = view?.findViewById<FloatingActionButton>(R.id.fab)
            if (fabView != null) {
                fabView.show()
            }
        }

        recyclerView.addOnScrollListener(TrendScrollListener(this))

        val fabButton = view?.findViewById<FloatingActionButton>(R.id.fab)
        if (fabButton != null) {
            // The click handler is attached for every user, even when the button was not shown
            // above.
            fabButton.setOnLoginClickDelay(PublishButtonClickHandler(this))
        }
    }

    internal fun loadTrends() {
        // 防止重复加载
        if (loading) return
        loading = true

        // 已无更多数据时直接返回
        if (noMoreData) return

        val map = HashMap<String, Any>()
        // pageNum comes from the base class and advances after each successful reply. For example,
        // the third call after a reset sends current=3 and size=10.
        map["current"] = pageNum
        map["size"] = 10

        // 根据类型选择接口
        val observable = when (type) {
            // 最新动态
            1 -> NetClient.api.getNewTrend(map)
            // 关注的动态
            2 -> NetClient.api.getFollowTrend(map)
            // 话题最新动态
            3 -> {
                // The topic types add topicId to the same map, so paging keys travel with it.
                map["topicId"] = topicId
                NetClient.api.getTopicNewTrendList(map)
            }
            // 话题热门动态
            4 -> {
                map["topicId"] = topicId
                NetClient.api.getTopicHotTrendDetail(map)
            }
            // 主播的动态
            5 -> {
                map["anchorId"] = anchorId
                NetClient.api.getAnchorTrendList(map)
            }
            // 我的动态
            6 -> {
                NetClient.api.getMyTrendList(map)
            }
            // 热门动态
            7 -> NetClient.api.getHotTrend(map)
            // 默认最新动态
            else -> NetClient.api.getNewTrend(map)
        }

        val netCall = observable
        // 进行网络请求
        val composed = netCall.compose(NetworkScheduler.compose<RestResult<BasePageModel<TrendModel>>>())

        val netCall2 = composed
        // RxLifecycle binds the subscription to this fragment's lifecycle, so the subscription is
        // disposed when the fragment reaches the matching end event.
        val rxLifecycle = netCall2.bindToLifecycle(this)
        rxLifecycle.subscribe(object : NetResponse<RestResult<BasePageModel<TrendModel>>>() {
            override fun success(o: RestResult<BasePageModel<TrendModel>>) {
                // ---- success 回调 ----
                val restResult = o as RestResult<*>
                // On page 1, the reply sets a fresh no-trend empty view, re-enables load-more and
                // clears the list before appending. pageNum advances after every successful reply,
                // even an empty one. A 403 only swaps in the not-logged-in empty view and other
                // errors only toast; neither touches the list or pageNum.
                if (restResult.isSuccess) {
                    // 是否为第一页数据
                    if (pageNum == 1) {
                        // 创建并显示空界面占位符
                        val emptyView = View.inflate(this@TrendListFragment.context!!, R.layout.layout_empty_common, null)
                        val emptyText = emptyView.findViewById<TextView>(R.id.tv)
                        emptyText.text = getString(R.string.no_trend)
                        getAdapter().emptyView = emptyView
                        refreshLayout?.setNoMoreData(false)
                        trendList.clear()
                    }
                    // 解析动态数据并添加至 trendList
                    val pageModel = restResult.data as BasePageModel<TrendModel>?
                    val records = pageModel?.records
                    // An empty later page marks the end: refresh mode tells the layout there is no
                    // more data, and scroll mode also sets noMoreData and shows the no-more
                    // footer. An empty first page leaves the empty view to show.
                    if (records.isNullOrEmpty()) {
                        if (pageNum != 1) {
                            refreshLayout?.setNoMoreData(true)
                            if (!needAutoRefresh) {
                                noMoreData = true
                                val footerView = View.inflate(this@TrendListFragment.context!!, R.layout.layout_trend_no_more, null)
                                val footerText = footerView.findViewById<TextView>(R.id.tv)
                                footerText.text = getString(R.string.no_more_trend)
                                // 添加页脚
                                val adapter = getAdapter()
                                // Removing existing footers first keeps repeated end-of-list
                                // replies from stacking footers.
                                adapter.removeAllFooterView()
                                val adapter2 = getAdapter()
                                adapter2.addFooterView(footerView)
                            }
                        }
                    } else {
                        // 不为空时添加到列表
                        trendList.addAll(records)
                        // The loaded flag is set only when records actually arrive, so an empty
                        // reply leaves isLoaded as it was.
                        isLoaded = true
                    }
                    // 刷新通知
                    getAdapter().notifyDataSetChanged()
                    // 分页+1
                    pageNum++
                } else if (restResult.code == 403) {
                    // 未登录
                    val emptyView = View.inflate(this@TrendListFragment.context!!, R.layout.layout_empty_common, null)
                    val emptyText = emptyView.findViewById<TextView>(R.id.tv)
                    emptyText.text = getString(R.string.not_login)
                    getAdapter().emptyView = emptyView
                } else {
                    // 提示错误信息
                    restResult.message.toast()
                }
            }

            // Both animations are stopped because the same loader serves refresh and load-more.
            // Clearing loading lets the next call proceed.
            override fun end() {
                // ---- end 回调 ----
                // 关闭刷新动画
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                loading = false
            }

            // Failures change nothing here; the list and pageNum stay as they were.
            override fun failure(i: Int, model: ErrorModel) {
                // ---- failure 回调 (空实现) ----
            }
        })
    }

    /**
     * These internal accessors let the separate listener classes read and change the fragment's
     * private state.
     */
    internal fun getAdapter(): TrendAdapter {
        return this.adapter
    }

    /**
     * The confirm dialog opens only if the login check passes. The entry is removed only when the
     * delete action's callback receives true.
     */
    internal fun confirmDelete(model: TrendModel) {
        val activity = getActivity()!!
        // 删除成功后从列表中移除
        val complete: (Boolean) -> Unit = { deleted ->
            if (deleted) {
                // The index is looked up when the callback runs, not when the dialog opened, so
                // earlier removals cannot shift it.
                val indexOf = trendList.indexOf(model)
                getAdapter().remove(indexOf)
            }
        }

        // 检查登录状态
        if (UserManager.checkLogin(activity)) {
            // 弹出二次确认弹框
            val string = activity.getString(R.string.notice)
            val string2 = activity.getString(R.string.sure_delete_this_trend)
            val string3 = activity.getString(com.daltalin.blbl.R.string.cancel)
            val string4 = activity.getString(com.daltalin.blbl.R.string.delete)
            DeleteTrendAction(model, complete, activity).let { action ->
                DialogUtil.showDoubleTitleContentDialog(activity, string, string2, string3, string4, action)
            }
        }
    }

    /**
     * Follows the same flow as confirmDelete but with report texts and ReportCallbackAdapter. The
     * completion callback ignores its result, so a report never changes the list.
     */
    internal fun confirmReport(model: TrendModel) {
        val activity = getActivity()!!
        val complete: (Boolean) -> Unit = { }

        // 检查登录状态
        if (UserManager.checkLogin(activity)) {
            // 弹出二次确认弹框
            val string = activity.getString(R.string.notice)
            val string2 = activity.getString(R.string.sure_report_this_trend)
            val string3 = activity.getString(com.daltalin.blbl.R.string.cancel)
            val string4 = activity.getString(R.string.report)
            ReportCallbackAdapter(model, complete, activity).let { action ->
                DialogUtil.showDoubleTitleContentDialog(activity, string, string2, string3, string4, action)
            }
        }
    }

    /**
     * -2 is WRAP_CONTENT for both width and height, so the window sizes itself to the menu layout.
     */
    internal fun showPopupMenu(view: View, model: TrendModel) {
        // 弹出框
        val popupWindow = PopupWindow(-2, -2)

        // 创建View变量
        val popupView: View

        // 动态是当前用户发布的，显示删除功能
        if (model.userId == App.user?.id) {
            // 显示删除菜单
            val context = getContext()!!
            // This branch is reached when the post's userId equals the current user's id; with
            // nobody logged in, the comparison is against null.
            popupView = View.inflate(context, R.layout.pop_trend_me, null)

            // 获取删除按钮并设置点击事件
            val deleteView = popupView.findViewById<View>(R.id.tv_delete)
            val menuListener = TrendMenuClickListener(this, model, popupWindow)
            deleteView.setOnClickListener(menuListener)
        } else {
            // 否则显示举报功能
            val context = getContext()!!
            popupView = View.inflate(context, R.layout.pop_trend_other, null)

            // 获取举报按钮并设置点击事件
            val reportView = popupView.findViewById<View>(R.id.tv_report)
            val reportListener = TrendReportClickListener(this, model, popupWindow)
            reportView.setOnClickListener(reportListener)
        }

        popupWindow.setContentView(popupView)
        // A transparent background, outside touches and focus together let a tap outside the menu,
        // or the back key, close it.
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.setOutsideTouchable(true)
        popupWindow.setFocusable(true)
        // 在指定的视图下方显示弹出框
        popupWindow.showAsDropDown(view)
    }

    internal fun isNoMoreData(): Boolean {
        return this.noMoreData
    }

    internal fun setNoMoreData(value: Boolean) {
        this.noMoreData = value
    }

    internal fun getRefreshLayout(): SmartRefreshLayout? {
        return this.refreshLayout
    }

    internal fun setRefreshLayout(value: SmartRefreshLayout?) {
        this.refreshLayout = value
    }

    internal fun getRecyclerView(): RecyclerView {
        return this.recyclerView
    }

    internal fun setRecyclerView(value: RecyclerView) {
        this.recyclerView = value
    }

    internal fun isLoading(): Boolean {
        return this.loading
    }

    internal fun setLoading(value: Boolean) {
        this.loading = value
    }

    internal fun setAdapter(value: TrendAdapter) {
        this.adapter = value
    }

    override fun onDestroy() {
        // This matches the register call in initViews; the two must stay paired.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
