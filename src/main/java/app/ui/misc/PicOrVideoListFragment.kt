/*
 * Shows pictures and videos in a two-column grid. Pages come either from a chosen anchor's list or
 * from the user's own list. The models list is shared with the adapter, and each change to it is
 * followed by notifyDataSetChanged. For the user's own list, index 0 holds an "add" tile, so
 * upload placeholders and uploaded items go in at index 1. A picked video is checked, shown as a
 * placeholder and uploaded. addUploadedItem or clearUploads then replaces or drops the placeholder
 * and ends currentUpload. Like and unlike events adjust counts in place.
 */
package app.ui.misc

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callorder.QiniuUploader
import app.core.BaseLazyFragment
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.VideoAdapter
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.utils.DateUtil
import com.daltalin.blbl.utils.DialogUtil
import com.luck.picture.lib.PictureSelector
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.trello.rxlifecycle3.kotlin.bindToLifecycle
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PicOrVideoListFragment : BaseLazyFragment() {
    private var refreshLayout: SmartRefreshLayout? = null
    private lateinit var recyclerView: RecyclerView

    /**
     * Owned by the adapter as its data set.
     */
    val models = ArrayList<PicOrVideoModel>()
    lateinit var adapter: VideoAdapter
    /**
     * Type 1 fetches an anchor's list filtered by anchorId. Type 2 fetches the user's own list and
     * adds the "add" tile.
     */
    private var type = 1
    private var anchorId = ""
    private var autoRefresh = true

    /**
     * Stops overlapping fetches; it is cleared in end().
     */
    private var loading = false

    /**
     * Set when a picked video starts uploading. Reset to null once the upload is added or cleared.
     */
    var currentUpload: UploadState? = null

    data class UploadState(
        var local: Any? = null,
        var resourceUrl: String = "",
        var coverImgUrl: String = "",
        var duration: String = ""
    )

    companion object {
        /**
         * The arguments set here are read back in initViews.
         */
        fun newInstance(type: Int, id: String?, needAutoRefresh: Boolean): PicOrVideoListFragment {
            val fragment = PicOrVideoListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("id", id)
            bundle.putBoolean("needAutoRefresh", needAutoRefresh)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initData() {

    }

    override fun getLayoutId() = R.layout.fragment_pic_and_video_list

    override fun initViews() {
        EventBus.getDefault().register(this)
        // The fallbacks below apply only when arguments are null. A Bundle that lacks a key gives
        // 0, null or false instead.
        type = arguments?.getInt("type") ?: 1
        anchorId = arguments?.getString("id") ?: ""
        autoRefresh = arguments?.getBoolean("needAutoRefresh") ?: true

        // With auto-refresh, the layout has refresh and load-more support. Without it, a simpler
        // layout is used and paging is driven by scrolling.
        val swipe = if (autoRefresh) {
            layoutInflater.inflate(R.layout.layout_swipe_refresh_recyclerview, null)
        } else {
            layoutInflater.inflate(R.layout.layout_swipe_refresh_horizontal_list_without_refresh_footer, null)
        }
        refreshLayout = swipe.findViewById(R.id.srl)
        recyclerView = swipe.findViewById(R.id.rv)
        // The swipe layout is inflated without a parent and then attached to the container, which
        // requires the view to exist.
        view!!.findViewById<FrameLayout>(R.id.container).addView(swipe)

        recyclerView.layoutManager = GridLayoutManager(context!!, 2)
        adapter = VideoAdapter(models)
        adapter.setOnItemClickListener(VideoListClickListener(this))
        adapter.setOnItemChildClickListener(PicVideoChildClickListener(this))
        recyclerView.adapter = adapter
        adapter.bindToRecyclerView(recyclerView)

        // Either the refresh layout or the grid scroll listener drives paging, depending on the
        // mode.
        if (autoRefresh) {
            refreshLayout?.setOnRefreshLoadMoreListener(RefreshLoadMoreListener(this))
        } else {
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            recyclerView.addOnScrollListener(GridScrollListener(this, layoutManager))
        }
    }

    /**
     * In auto-refresh mode, loading goes through the refresh layout's listener. Otherwise
     * fetchPage runs directly.
     */
    override fun lazyLoad() {
        if (autoRefresh) {
            refreshLayout?.autoRefresh()
        } else {
            fetchPage()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Only the first picked item is used.
            if (requestCode == 1) {
                val obtainMultipleResult = PictureSelector.obtainMultipleResult(data)
                val localMedia = obtainMultipleResult[0]
                val duration = localMedia.duration
                val size = localMedia.size
                // Duration is in milliseconds and size in bytes. A 31,000 ms clip exceeds 30 *
                // 1000 and is rejected. So is a file over 200,000,000 bytes.
                if (duration > 30 * 1000 || size > 200 * 1000 * 1000) {
                    toast(getString(R.string.video_size_limit, 30.toString(), 200.toString()))
                    return
                }
                // Prefers the Android Q path, then the compressed path, then the original path.
                // Empty if none is present.
                val path = localMedia.androidQToPath ?: localMedia.compressPath ?: localMedia.path ?: ""

                val model = PicOrVideoModel()
                model.coverImgUrl = path
                model.isUpload = true

                // Index 1 keeps the add tile at 0, so the list must already hold at least one
                // item.
                models.add(1, model)
                adapter.notifyDataSetChanged()

                // The local path is stored in the state's local field.
                currentUpload = UploadState(path)
                currentUpload!!.duration = DateUtil.getCountDownTime(localMedia.duration)

                // UploadResultListener receives the outcome for this path.
                QiniuUploader.uploadFile(
                    path,
                    UploadResultListener(this, path)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        val type = event.type

        // Only the first model whose id, as a string, equals event.data is changed.
        if ((type == "like_video" || type == "unlike_video")) {
            for (model in models) {
                if (model.id.toString() == event.data) {
                    if (event.type == "like_video") {
                        model.likeNum += 1
                    } else if (event.type == "unlike_video") {
                        model.likeNum -= 1
                    }
                    adapter.notifyDataSetChanged()
                    break
                }
            }
        }
    }

    /**
     * The break is needed: continuing the for-each loop after removing an element would throw
     * ConcurrentModificationException. Only the first placeholder is removed.
     */
    private fun removeUploadItem() {
        for (model in models) {
            if (model.isUpload) {
                models.remove(model)
                break
            }
        }
    }

    /**
     * Replaces the upload placeholder with the finished item in the same slot after the add tile.
     */
    fun addUploadedItem(model: PicOrVideoModel) {
        removeUploadItem()
        models.add(1, model)
        adapter.notifyDataSetChanged()
        currentUpload = null
    }

    /**
     * A failed upload drops its placeholder and ends the current upload.
     */
    fun clearUploads() {
        removeUploadItem()
        adapter.notifyDataSetChanged()
        currentUpload = null
    }

    /**
     * Sets this item's resourceUrl as the backdrop with backdropType 1. Binding to the lifecycle
     * ties the request to the fragment, and ShowResultResponse handles the reply.
     */
    fun updateBackdrop(model: PicOrVideoModel) {
        val p = HashMap<String, Any>()
        p["backdrop"] = model.resourceUrl
        p["backdropType"] = 1
        val resultCall = NetClient.api.updateAnchorInfo(p)
        val scheduled = resultCall.compose(NetworkScheduler.compose())
        val lifecycle = scheduled.bindToLifecycle(this)
        val result = lifecycle.subscribe(ShowResultResponse(this))
    }

    /**
     * Picks the empty layout by mode and sets the no-video text. The adapter shows it whenever the
     * list is empty.
     */
    private fun showEmptyView() {
        val context = context!!
        val tip = getString(R.string.no_video)
        val emptyView = if (autoRefresh) {
            View.inflate(context, R.layout.layout_empty_view_horizontal_list, null)
        } else {
            View.inflate(context, R.layout.layout_empty_view_inline_autofresh_off, null)
        }
        val tv = emptyView.findViewById<TextView>(R.id.tv)
        tv.text = tip
        adapter.emptyView = emptyView
    }

    /**
     * Sends the item's id and the chosen visibility. OvertUpdateResponse gets the model and flag
     * so it can apply the result.
     */
    fun setOvert(overt: Boolean, model: PicOrVideoModel) {
        val p = HashMap<String, Any>()
        p["resourceId"] = model.id
        p["overt"] = overt
        val resultCall = NetClient.api.setResourceOvert(p)
        val scheduled = resultCall.compose(NetworkScheduler.compose())
        val lifecycle = scheduled.bindToLifecycle(this)
        val result = lifecycle.subscribe(OvertUpdateResponse(this, model, overt, activity))
    }

    /**
     * Lists the backdrop, private, public and delete options. The choice goes to
     * PublishStepHandler together with this model.
     */
    fun showItemOptions(model: PicOrVideoModel) {
        val context = activity!!
        val list = arrayListOf(
            getString(R.string.user_set_backdrop),
            getString(R.string.user_set_privacy),
            getString(R.string.user_set_public),
            getString(R.string.delete)
        )
        DialogUtil.showBottomChooseItemDialog(context, list, PublishStepHandler(this, model))
    }

    /**
     * The resource id is sent as a string. PicOrVideoDeleteResponse handles the reply for this
     * model.
     */
    fun deleteItem(model: PicOrVideoModel) {
        val observable = NetClient.api.deleteResource(model.id.toString()).compose(NetworkScheduler.compose())
        val lifecycle = observable.bindToLifecycle(this)
        val response = lifecycle.subscribe(
            PicOrVideoDeleteResponse(
                this,
                model,
                activity
            )
        )
    }

    fun clearCache() {

    }

    /**
     * Loads the page in pageNum and appends it to models. A call made while a fetch is running
     * returns at once.
     */
    fun fetchPage() {
        if (loading) {
            return
        }
        loading = true

        val param = HashMap<String, Any>()
        // Always requests resource type 1, ten items per page.
        param["resourceType"] = 1
        param["current"] = pageNum
        param["size"] = 10
        // Any type other than 1 or 2 uses the anchor endpoint without adding anchorUserId.
        val observable = when (type) {
            1 -> {
                param["anchorUserId"] = anchorId
                NetClient.api.getAnchorPicVideoListUser(param)
            }
            2 -> NetClient.api.getMyPicVideoListUser(param)
            else -> NetClient.api.getAnchorPicVideoListUser(param)
        }

        val scheduled = observable.compose(NetworkScheduler.compose())
        val lifecycle = scheduled.bindToLifecycle(this)
        val subscribe = lifecycle.subscribe(object : NetResponse<RestResult<BasePageModel<PicOrVideoModel>>>() {
            override fun success(response: RestResult<BasePageModel<PicOrVideoModel>>) {
                val result = response as RestResult<*>
                if (result.isSuccess) {

                    // Marks that data has arrived at least once.
                    isLoaded = true

                    // Page 1 acts as a refresh: it clears old items and re-enables load-more.
                    if (pageNum == 1) {
                        refreshLayout?.setNoMoreData(false)
                        models.clear()
                    }

                    val page = result.data as BasePageModel<PicOrVideoModel>?

                    val records = page?.records
                    // An empty later page ends paging. For example, if page 3 is empty, the footer
                    // shows or no-more-data is set. An empty first page shows the empty view.
                    if (records == null || records.isEmpty()) {
                        if (pageNum != 1) {
                            if (autoRefresh) {
                                refreshLayout?.setNoMoreData(true)
                            } else {
                                val footerView = View.inflate(
                                    this@PicOrVideoListFragment.context!!,
                                    R.layout.layout_recyclerview_empty_tip,
                                    null
                                )
                                footerView.findViewById<TextView>(R.id.tv).text =
                                    getString(R.string.no_more_data)

                                adapter.removeAllFooterView()
                                adapter.addFooterView(footerView)
                            }
                        } else {
                            showEmptyView()
                        }
                    } else {
                        models.addAll(records)
                    }

                    // On page 1 of the user's own list, the add tile goes in front of the fetched
                    // records.
                    if (pageNum == 1 && type == 2) {
                        val add = PicOrVideoModel()
                        add.isAdd = true
                        models.add(0, add)
                    }

                    adapter.notifyDataSetChanged()
                    // Advances only after a successful result, so a failed request leaves pageNum
                    // on the same page for the next try.
                    pageNum++
                } else {
                    toast(result.message)
                }
            }

            // Leaves models and pageNum unchanged.
            override fun failure(code: Int, errorModel: ErrorModel) {

            }

            // Stops both refresh and load-more indicators and clears loading, so the next fetch
            // can start.
            override fun end() {
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
                loading = false
            }
        })
    }
}
