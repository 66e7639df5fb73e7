/*
 * Shows a refreshable list of live anchors loaded through an AnchorListPresenter. The query comes
 * from getExtras, which combines saved filter choices, the app's location and the current page. A
 * "live_filter_change" event triggers an automatic refresh, but only after a page has loaded.
 */
package app.ui.misc

import androidx.recyclerview.widget.RecyclerView
import app.anchor.list.AnchorListPresenter
import app.core.BaseRefreshFragment
import app.mvp.base.Presenter
import app.mvp.list.ListContract
import app.mvp.list.ListPresenter
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.other.MessageEvent
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class LiveListFragment : BaseRefreshFragment(), ListContract {
    /**
     * Replaced in setupViews by the "type" argument, which becomes 0 when there are no arguments.
     */
    private var type = 2

    override fun reloadData() {

    }

    /**
     * Unset filters are sent as empty strings, and a missing location becomes 0 for both
     * coordinates. The page size is fixed at 20.
     */
    override fun getExtras(): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["type"] = type
        val sex = SPUtils.getInstance().getString("sp_live_filter_sex", "")
        map["sex"] = sex
        val connect = SPUtils.getInstance().getString("sp_live_filter_connect", "")
        map["connectModeDictCode"] = connect
        val locationData = App.location
        map["latitude"] = locationData?.latitude ?: 0
        map["longitude"] = locationData?.longitude ?: 0
        map["current"] = pageNum
        map["size"] = 20
        return map
    }

    override fun setPage(page: Int) {
        pageNum = page
    }

    override fun getRecyclerView(): RecyclerView {
        return view!!.findViewById(R.id.rv)
    }

    override fun getCurrentPage(): Int {
        return pageNum
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return view!!.findViewById(R.id.srl)
    }

    override fun setLoadingMore(loadingMore: Boolean) {
        isLoaded = loadingMore
    }

    override fun clearCache() {

    }

    override fun onFirstShow() {

    }

    override fun getLayoutId(): Int = R.layout.layout_swipe_refresh_recyclerview

    override fun setupViews() {
        // If arguments are absent, the field's initial 2 is lost and the value becomes 0.
        type = arguments?.getInt("type") ?: 0
        // Registration is matched by the unregister call in onDestroy.
        EventBus.getDefault().register(this)

        val presenter = getPresenter() as ListPresenter
        presenter.refreshData()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        val type = event.type
        // isLoaded is set through setLoadingMore, so a filter change before the first load does
        // nothing.
        if (type == "live_filter_change" && isLoaded) {
            view?.findViewById<SmartRefreshLayout>(R.id.srl)?.autoRefresh()
        }
    }

    override fun createPresenter(): Presenter<*> {
        return AnchorListPresenter()
    }

    /**
     * Throws if called before the fragment's view exists.
     */
    override fun lazyLoad() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl).autoRefresh()
    }
}
