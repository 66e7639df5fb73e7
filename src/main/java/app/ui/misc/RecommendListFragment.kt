/*
 * Recommended live list page. The list itself is loaded by AnchorListPresenter with the query from
 * getExtras, while this fragment also loads a banner and the top three avatars of the daily rank.
 * initData and reloadData both send those two side requests. An EventBus subscription refreshes
 * the list when live filters change, and getExtras reads the filter values fresh each time, so the
 * refresh uses the new filter.
 */
package app.ui.misc

import app.rx.lifecycle.ext.bindLifecycle
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.anchor.list.AnchorListPresenter
import app.core.BaseRefreshFragment
import app.mvp.base.Presenter
import app.mvp.list.ListContract
import app.mvp.list.ListPresenter
import app.ui.adapter.BannerImageAdapter
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BannerModel
import com.daltalin.blbl.model.RankUserModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.loadAvatar
import com.daltalin.blbl.other.setInvisiable
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.RankActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import de.hdodenhof.circleimageview.CircleImageView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class RecommendListFragment : BaseRefreshFragment(), ListContract {

    /**
     * Holds the three rank avatar views, filled in initViews.
     */
    private val avatarList = ArrayList<ImageView>()

    /**
     * The EventBus registration here is paired with the unregister in onDestroy. The presenter
     * cast assumes createPresenter returned a ListPresenter, or it throws.
     */
    override fun initViews() {
        // 注册事件订阅
        EventBus.getDefault().register(this)
        (presenter as ListPresenter).refreshData()
        (findViewCached(R.id.layout_rank) as FrameLayout).setOnClickDelay {
            startActivity(Intent(context, RankActivity::class.java))
        }
        avatarList.apply {
            // Cleared first so a repeated initViews does not append a second set of views.
            clear()
            // Order matters: rank entry 0 goes to iv_avatar3, entry 1 to iv_avatar2 and entry 2 to
            // iv_avatar1.
            add(findViewCached(R.id.iv_avatar3) as CircleImageView)
            add(findViewCached(R.id.iv_avatar2) as CircleImageView)
            add(findViewCached(R.id.iv_avatar1) as CircleImageView)
        }
    }

    private fun loadBanners() {
        NetClient.api.getBanner("banner_type_index")
            .compose(NetworkScheduler.compose())
            .bindLifecycle(this)
            .subscribe(object : NetResponse<RestResult<List<BannerModel>>>() {
                override fun success(data: RestResult<List<BannerModel>>) {
                    // A failed result or a null list shows the server message and leaves the
                    // banner as it is; transport failures below are ignored.
                    if (!data.isSuccess || data.data == null) {
                        data.message.toast()
                        return
                    }
                    bindBanners(data.data!!)
                }

                override fun failure(code: Int, errorModel: ErrorModel) {

                }
            })
    }

    /**
     * 加载排行榜前三的头像
     */
    private fun loadRankAvatars() {
        NetClient.api.getRankMeng("day")
            .compose(NetworkScheduler.compose())
            .bindLifecycle(this)
            .subscribe(object : NetResponse<RestResult<List<RankUserModel>>>() {
                override fun success(data: RestResult<List<RankUserModel>>) {
                    // Failed or empty results leave the avatars unchanged.
                    if (!data.isSuccess || data.data.isNullOrEmpty()) {
                        return
                    }
                    // Only the first three entries are shown, matching the three views. For
                    // example, five entries fill indices 0 to 2 and skip 3 and 4, while fewer than
                    // three leave the remaining views untouched.
                    repeat(data.data!!.size) {
                        if (it > 2) {
                            return@repeat
                        }
                        val imageView = avatarList[it]
                        imageView.loadAvatar(data.data!![it].avatar)
                        imageView.setInvisiable(true)
                    }
                }

                override fun failure(code: Int, errorModel: ErrorModel) {

                }
            })
    }

    /**
     * 绑定banner
     */
    private fun bindBanners(list: List<BannerModel>) {
        val images = ArrayList<BannerModel>()
        // An empty list still gives the banner one item, a default-constructed BannerModel.
        if (list.isEmpty()) {
            images.add(BannerModel())
        } else {
            images.addAll(list)
        }
        val adapter = BannerImageAdapter(images)
        // All four lookups return the same cached view. The adapter, indicator and click listener
        // are all set before start() runs last.
        findViewCached(R.id.banner_view)
                .apply {
                    (this as Banner<BannerModel, BannerImageAdapter>).setAdapter(adapter)
                }
        findViewCached(R.id.banner_view)
                .apply {
                    (this as Banner<*, *>).setIndicator(CircleIndicator(context!!))
                }
        findViewCached(R.id.banner_view)
                .apply {
                    (this as Banner<Any, *>)
                            .setOnBannerListener(BannerClickListener(this@RecommendListFragment))
                }
        findViewCached(R.id.banner_view)
                .apply {
                    (this as Banner<*, *>).start()
                }

    }

    override fun getRecyclerView(): RecyclerView = findViewCached(R.id.rv) as RecyclerView

    override fun getRefreshLayout(): SmartRefreshLayout = findViewCached(R.id.srl) as SmartRefreshLayout

    /**
     * Query for each list page: type is the string "0", and the sex and connection filters default
     * to empty strings. Coordinates fall back to 0 when App.location is null, current follows
     * pageNum, and each page asks for 20 items.
     */
    override fun getExtras(): HashMap<String, Any> {
        return HashMap<String, Any>().apply {
            put("type", "0")
            put("sex", SPUtils.getInstance().getString("sp_live_filter_sex", ""))
            put("connectModeDictCode", SPUtils.getInstance().getString("sp_live_filter_connect", ""))
            put("latitude", App.location?.latitude ?: 0)
            put("longitude", App.location?.longitude ?: 0)
            put("current", pageNum)
            put("size", 20)
        }
    }

    override fun reloadData() {
        loadBanners()
        loadRankAvatars()
    }

    override fun initData() {
        loadBanners()
        loadRankAvatars()
    }

    /**
     * isLoaded here just mirrors the value passed in, and onEvent reads it to decide whether to
     * refresh.
     */
    override fun setLoadingMore(loadingMore: Boolean) {
        isLoaded = loadingMore
    }

    /**
     * autoRefresh triggers the refresh layout's refresh, which starts the list load.
     */
    override fun lazyLoad() {
        (findViewCached(R.id.srl) as SmartRefreshLayout).autoRefresh()
    }

    /**
     * setPage and getCurrentPage let the presenter read and move pageNum, which getExtras sends as
     * current.
     */
    override fun setPage(i: Int) {
        pageNum = i
    }

    override fun getCurrentPage(): Int = pageNum

    override fun getLayoutId(): Int  = R.layout.fragment_live_list_2

    override fun createPresenter(): Presenter<*>? = AnchorListPresenter()

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Refreshes only once isLoaded is true, so a filter change before the page has loaded is
        // not acted on.
        when(event.type) {
            "live_filter_change" -> {
                //筛选条件发生变化了
                if (isLoaded) {
                    (findViewCached(R.id.srl) as? SmartRefreshLayout)?.autoRefresh()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 注销事件订阅
        EventBus.getDefault().unregister(this)
    }

    /**
     * Same id cache as in LiveTabFragment: null results are looked up again on the next call, and
     * the map is emptied in onDestroyView.
     */
    private var viewCache: HashMap<Int, View?>? = null
    override fun releaseViews() {
        viewCache?.clear()
    }

    fun findViewCached(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        if (viewCache!![id] == null) viewCache!![id] = view?.findViewById(id)
        return viewCache!![id]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        releaseViews()
    }
}
