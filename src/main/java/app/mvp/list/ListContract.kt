package app.mvp.list

import androidx.recyclerview.widget.RecyclerView
import app.mvp.base.PresenterHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * 列表页面协定
 */
interface ListContract : PresenterHolder {

    /**
     * 获取附加数据
     */
    fun getExtras(): HashMap<String, Any>?

    /**
     * 设置列表页
     */
    fun setPage(page: Int)

    /**
     * 获取列表
     */
    fun getRecyclerView(): RecyclerView

    /**
     * 获取当前页码
     */
    fun getCurrentPage(): Int

    /**
     * 获取刷新控件
     */
    fun getRefreshLayout(): SmartRefreshLayout

    /**
     * 设置到底部情况
     */
    fun setLoadingMore(loadingMore: Boolean)

    /**
     * 重载数据
     */
    fun reloadData()

}
