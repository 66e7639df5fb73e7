/*
 * Shows a two-column grid of a user's pictures or videos, loaded page by page; on the own list it
 * also lets the owner upload new pictures and act on existing ones. initViews reads the arguments
 * written by newInstance, picks a content layout and a paging mode, and wires the adapter to the
 * shared items list. lazyLoad starts the first load, and loadPage fetches the page at pageNum,
 * fills items and then advances pageNum. An upload first goes to QiniuUploader, and the returned
 * key is then registered with the server. An EventBus subscription, registered in initViews and
 * removed in onDestroy, keeps like counts current.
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
import app.callorder.DownloadListenerAdapter
import app.callorder.QiniuUploader
import app.core.BaseLazyFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.adapter.PicAdapter
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.BasePageModel
import com.daltalin.blbl.model.PicOrVideoModel
import com.daltalin.blbl.other.MessageEvent
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.utils.DialogUtil
import com.luck.picture.lib.PictureSelector
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class UserPicVideoFragment : BaseLazyFragment() {
    private lateinit var recyclerView: RecyclerView
    private var refreshLayout: SmartRefreshLayout? = null
    lateinit var adapter: PicAdapter
    /**
     * true selects the refresh-layout variant with a refresh/load-more listener; false uses
     * scroll-driven paging and a "no more" footer instead of setNoMoreData.
     */
    private var autoRefresh = true
    /**
     * Guard so loadPage has only one request in flight; cleared in the response's end().
     */
    private var loading = false
    /**
     * 2 marks the owner's own list: it adds the "add" tile, opens the action dialog and calls
     * getMyPicVideoListUser. Other values query by anchor, and only 1 sends anchorUserId.
     */
    private var listType = 1
    private var userId: String = ""
    /**
     * Backing list shared with the adapter; code mutates it directly and then calls
     * notifyDataSetChanged.
     */
    val items = ArrayList<PicOrVideoModel>()

    companion object FragmentFactory {
        // The bundle keys must match those read in initViews.
        fun newInstance(type: Int, id: String, needAutoRefresh: Boolean): UserPicVideoFragment {
            val fragment =
                UserPicVideoFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putString("id", id)
            bundle.putBoolean("needAutoRefresh", needAutoRefresh)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutId()= R.layout.activity_double_search

    override fun initData() {
    }

    override fun initViews() {
        EventBus.getDefault().register(this)
        // The ?: defaults apply only when arguments is null; a bundle lacking a key yields 0 or
        // false from getInt/getBoolean.
        listType = arguments?.getInt("type") ?: 1
        userId = arguments?.getString("id") ?: ""
        autoRefresh = arguments?.getBoolean("needAutoRefresh") ?: true
        var contentView: View?
        if (autoRefresh) {
            contentView = layoutInflater.inflate(R.layout.activity_my_favorites, null)
        } else {
            contentView = layoutInflater.inflate(R.layout.station_card, null)
        }
        refreshLayout = contentView.findViewById(R.id.dongtai_recy)
        recyclerView = contentView.findViewById(R.id.rv)
        (view?.findViewById<View>(R.id.container) as FrameLayout).addView(contentView)
        val layoutManager = GridLayoutManager(context!!, 2)
        recyclerView.layoutManager = layoutManager
        adapter = PicAdapter(items)
        // On the own list, a real item opens the owner action dialog; position 0 there, and every
        // click on other lists, goes to PicVideoItemClickListener.
        adapter.setOnItemClickListener { a, v, position ->
            val item = adapter.getItem(position)
            // on the own list the first entry is the "add" tile
            if (listType == 2 && position != 0 && item != null) {
                showActionDialog(item)
            } else {
                PicVideoItemClickListener(this).onItemClick(a as BaseQuickAdapter<Any, BaseViewHolder>, v, position)
            }
        }
        adapter.setOnItemChildClickListener { _, _, _ ->
        }
        recyclerView.adapter = adapter
        adapter.bindToRecyclerView(recyclerView)
        // The paging source follows autoRefresh: the refresh layout's listener, or a scroll
        // listener on the grid manager.
        if (autoRefresh) {
            refreshLayout?.setOnRefreshLoadMoreListener(RefreshListener(this))
        } else
        {
            val manager = recyclerView.layoutManager as GridLayoutManager
            recyclerView.addOnScrollListener(GridLoadMoreListener(this, manager))
        }
    }

    /**
     * The one upload in progress. uploadPicture replaces it, and its resourceUrl is filled from
     * the storage key before the register request.
     */
    private var uploading : CurrentUploadModel ?= null

    /**
     * Filled by onActivityResult with every picked path; only its first entry is started there.
     */
    val pendingUploads = ArrayList<CurrentUploadModel>()

    /**
     * Removes the first item flagged isUpload, which is the placeholder that uploadPicture
     * inserts. index counts positions in items, which is the position adapter.remove takes.
     */
    fun removeUploadingItem() {
        var index: Int = 0
        for (mediaItem in items) {
            if (mediaItem.isUpload) {
                adapter.remove(index)
                break
            }
            index++
        }
    }

    /**
     * Sends the item's resourceUrl as the new backdrop through updateAnchorInfo;
     * ToastResultCallback handles the reply.
     */
    fun setBackdrop(model: PicOrVideoModel) {
        val params: MutableMap<String, Any> = HashMap()
        params["backdrop"] = model.resourceUrl
        params["backdropType"] = 0

        NetClient.api.updateAnchorInfo(params).compose(
            NetworkScheduler.compose()
        ).bindToLifecycle(this).subscribe(ToastResultCallback(this))
    }


    /**
     * resourceUrl!! throws if the item has no URL.
     */
    fun setCover(model: PicOrVideoModel) {
        val params = java.util.HashMap<String, Any>()
        params["cover"] = model.resourceUrl!!
        NetClient
            .api.updateAnchorInfo(params)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this).subscribe(
            ToastResponse(
                this
            )
        )
    }

    /**
     * local holds the picked file path, and resourceUrl receives the storage key once the upload
     * succeeds.
     */
    data class CurrentUploadModel(var local:Any? = null,var resourceUrl:String = "",var coverImgUrl:String = "",var duration:String = "")

    /**
     * Inserts an isUpload placeholder at position 1, just after the add tile at 0, so the picture
     * shows at the front while it uploads.
     */
    fun uploadPicture(path: String) {
        val model = PicOrVideoModel()
        model.coverImgUrl = path
        model.isUpload = true
        adapter.addData(1, model)
        uploading = CurrentUploadModel(local = path)
        QiniuUploader.uploadFile(path, object : DownloadListenerAdapter() {
            override fun onSuccess(key: String) {
                // Only a non-empty key leads to the register request, which reads the key back
                // from uploading.
                if (key.isNotEmpty()) {
                    uploading?.resourceUrl = key
                    val params: MutableMap<String, Any> = HashMap()
                    params["resourceType"] = 0
                    params["overt"] = true
                    params["resourceUrl"] = uploading!!.resourceUrl
                    NetClient
                        .api.uploadPicOrVideo(params)
                        .compose(NetworkScheduler.compose())
                        .bindToLifecycle(this@UserPicVideoFragment)
                        .subscribe(UserPicUploadResponse(this@UserPicVideoFragment))
                }
            }

            override fun onProgress(writtenLength: Long, totalLength: Long) {
            }

            // On failure the user is told, and the placeholder added by uploadPicture is taken out
            // again.
            override fun onError() {
                toast(R.string.upload_fail)
                removeUploadingItem()
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only an OK result with data for request code 1.
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == 1) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            for (media in selectList) {
                // Prefers androidQToPath, then compressPath, then path, falling back to an empty
                // string.
                val path = media.androidQToPath ?: media.compressPath ?: media.path ?: ""
                pendingUploads.add(CurrentUploadModel(local = path))
            }
            if (pendingUploads.isNotEmpty()) {
                uploadPicture(pendingUploads[0].local.toString())
            }
        }
    }

    /**
     * Pairs with the register call in initViews.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onEvent(event: MessageEvent) {
        // Finds the item whose id, as a string, equals event.data, changes its likeNum by one,
        // redraws the list and stops at the first match.
        if (event.type == "like_video" || event.type == "unlike_video") {
            for (mediaModel in items) {
                if (mediaModel.id.toString() == event.data) {
                    if (event.type == "like_video") {
                        mediaModel.likeNum = mediaModel.likeNum + 1
                    } else if (event.type == "unlike_video") {
                        mediaModel.likeNum = mediaModel.likeNum - 1
                    }
                    adapter.notifyDataSetChanged()
                    return
                }
            }
        }
    }

    /**
     * Called from the dialog with the inverse of item.overt, so each use toggles visibility;
     * OvertResponse receives the item and the new value.
     */
    fun setResourceOvert2(overt: Boolean, item: PicOrVideoModel) {
        val params: MutableMap<String, Any> = HashMap()
        params["resourceId"] = item.id
        params["overt"] = overt
        NetClient.api
            .setResourceOvert(params)
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this)
            .subscribe(OvertResponse(this, item, overt, activity))
    }

    /**
     * Dialog positions follow the order in which actions are added below.
     */
    fun showActionDialog(item: PicOrVideoModel) {
        val actions = ArrayList<String>()
        actions.add(getString(R.string.set_backdrop))
        actions.add(getString(R.string.set_avatar))
        actions.add(getString(R.string.set_cover))
        actions.add(getString(R.string.set_private))
        actions.add(getString(com.daltalin.blbl.R.string.delete))
        DialogUtil.showBottomChooseItemDialog(
            activity!!,
            actions

        ) { position ->
            when (position) {
                0 -> {
                    setBackdrop(item)
                }
                2 -> {
                    setCover(item)
                }
                3 -> {
                    setResourceOvert2(!item.overt, item)
                }
                4 -> {
                    deleteResource2(item)
                }
                else -> {
                }
            }
        }
    }

    /**
     * The server is called with the id as a string; PicDeleteResponse receives the item and the
     * activity.
     */
    fun deleteResource2(item: PicOrVideoModel) {
        NetClient.api
            .deleteResource(item.id.toString())
            .compose(NetworkScheduler.compose())
            .bindToLifecycle(this).subscribe(
            PicDeleteResponse(
                this,
                item,
                activity
            )
        )
    }

    /**
     * The layout follows autoRefresh; both must contain a TextView with id tv for the message.
     */
    private fun showEmptyView() {
        val view: View?
        val msg = getString(R.string.no_photo)
        if (!autoRefresh) {
            view = View.inflate(context!!, R.layout.list_empty, null)
        } else {
            view = View.inflate(context!!, R.layout.station_card_item, null)
        }
        val tvSubTitle = view!!.findViewById<TextView>(R.id.tv)
        tvSubTitle.text = msg
        adapter.setEmptyView(view)
    }

    /**
     * In refresh mode the first load goes through the refresh layout rather than a direct loadPage
     * call.
     */
    override fun lazyLoad() {
        if (autoRefresh) {
            refreshLayout?.autoRefresh()
        } else {
            loadPage()
        }
    }

    /**
     * Loads page pageNum with 10 records of resourceType 0. A repeated call while loading is true
     * returns at once.
     */
    fun loadPage() {
        if (loading) {
            return
        }
        loading = true
        val params: MutableMap<String, Any> = HashMap()
        params["resourceType"] = 0
        params["current"] = pageNum
        params["size"] = 10
        val call = when (listType) {
            2 -> {
                NetClient.api.getMyPicVideoListUser(
                    params
                )
            }
            1 -> {
                params["anchorUserId"] = userId
                NetClient.api.getAnchorPicVideoListUser(
                    params
                )
            }
            else -> {
                NetClient.api.getAnchorPicVideoListUser(
                    params
                )
            }
        }
        call.compose(
            NetworkScheduler.compose()
        ).bindToLifecycle(this).subscribe(object :
            NetResponse<RestResult<BasePageModel<PicOrVideoModel>>>() {
            // Resets the loading guard and stops both refresh and load-more indicators.
            override fun end() {
                loading = false
                refreshLayout?.finishRefresh()
                refreshLayout?.finishLoadMore()
            }

            override fun success(response: RestResult<BasePageModel<PicOrVideoModel>>) {
                val result = response as RestResult<BasePageModel<PicOrVideoModel>?>
                if (result.isSuccess) {
                    isLoaded = true
                    // Page 1 acts as a refresh: it clears items and re-enables load-more.
                    if (pageNum == 1) {
                        refreshLayout?.setNoMoreData(false)
                        items.clear()
                    }
                    val page: BasePageModel<PicOrVideoModel>? = result.data
                    // An empty later page marks the end, by setNoMoreData or by a replaced "no
                    // more" footer; an empty first page shows the empty view.
                    if (page == null || page.records.isNullOrEmpty()) {
                        if (pageNum != 1) {
                            if (autoRefresh) {
                                refreshLayout?.setNoMoreData(true)
                            } else {
                                val view: View = View.inflate(
                                    this@UserPicVideoFragment.context!!,
                                    R.layout.quick_fav_bar_view,
                                    null
                                )
                                val tvSubTitle = view.findViewById<TextView>(R.id.tv)
                                tvSubTitle.text = getString(R.string.no_more)
                                adapter.removeAllFooterView()
                                adapter.addFooterView(view)
                            }
                        } else {
                            showEmptyView()
                        }
                    } else {
                        items.addAll(page.records)
                    }
                    // Runs after the records are added so the add tile lands at index 0. Example:
                    // a first page of 10 records gives 11 items, with the records at 1 to 10.
                    if (pageNum == 1 && listType == 2) {
                        val model =
                            PicOrVideoModel()
                        model.isAdd = true
                        items.add(0, model)
                    }
                    adapter.notifyDataSetChanged()
                    // Advances only on a successful reply, including an empty one; a failed reply
                    // leaves pageNum unchanged.
                    pageNum++
                } else {
                    toast(result.message)
                }
            }

            override fun failure(code: Int, errorModel: ErrorModel) {
            }

        })
    }
}
