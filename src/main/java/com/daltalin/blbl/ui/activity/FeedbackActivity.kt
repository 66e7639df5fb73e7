/*
 * Runs the feedback screen: a title and a body with live character counters, plus a grid of up to
 * nine uploaded images. The grid's adapter is backed directly by uploads, which always ends with
 * the add tile addModel while there is still room. Images come back from the album or camera
 * through onActivityResult, and each one is uploaded on its own. A file joins the grid only after
 * its upload reports a non-empty result, and it is inserted at the front so the add tile stays
 * last. Tile taps and deletes go to FeedbackItemChildClickListener, and submitting goes through
 * FeedbackSubmitTask.
 */
package com.daltalin.blbl.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.widget.ImageView
import app.core.TitleBarActivity
import app.ui.callback.FeedbackItemChildClickListener
import app.ui.callback.FeedbackSubmitTask
import app.callorder.DownloadListenerAdapter
import app.callorder.PictureSelectorHelper
import app.callorder.QiniuUploader
import com.blankj.utilcode.util.ConvertUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.daltalin.blbl.R
import com.daltalin.blbl.http.LoadingDialog
import com.daltalin.blbl.model.UploadModel
import com.daltalin.blbl.other.loadUrl
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.simple.SimpleTextWatcher
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils
import kotlinx.android.synthetic.main.act_feedback.*
import java.io.File

class FeedbackActivity : TitleBarActivity() {

    /**
     * Backing list of mAdapter; code that changes it must call notifyDataSetChanged for the grid
     * to redraw.
     */
    val uploads:MutableList<UploadModel> = mutableListOf()
    /**
     * Placeholder tile whose local is the pick_photo resource; convert compares against that
     * resource to hide the delete icon on this tile only.
     */
    var addModel = UploadModel(R.mipmap.pick_photo)
    var itemSize = 0
    /**
     * Image cap: nine images plus the add tile is ten entries, which exceeds this, so the tile is
     * dropped at that point.
     */
    val maxCount = 9
    lateinit var mAdapter: BaseQuickAdapter<UploadModel,BaseViewHolder>

    override fun getLayoutId(): Int = R.layout.act_feedback

    override fun initView() {
        // Cell height for three columns after 86dp of margins, e.g. 1080 px wide at density 3
        // gives (1080 - 258) / 3 = 274 px; only the height is set from it.
        itemSize = (resources.displayMetrics.widthPixels - ConvertUtils.dp2px(86f)) / 3
        mAdapter = object :BaseQuickAdapter<UploadModel,BaseViewHolder>(R.layout.item_feedback, uploads){

            override fun convert(helper: BaseViewHolder, item: UploadModel?) {
                val iv = helper.getView<ImageView>(R.id.iv_cover)

                iv.layoutParams.apply {
                    height = itemSize
                    // Assigning layoutParams back makes the view lay itself out again with the new
                    // height.
                    iv.layoutParams = this
                }

                iv.loadUrl(item!!.local)
                // The delete icon is shown for real images and gone for the add tile.
                helper.setGone(R.id.iv_delete,item.local!=R.mipmap.pick_photo)
                helper.addOnClickListener(R.id.iv_delete)
                // Both views are registered so the child-click listener receives delete taps and
                // cover taps separately.
                helper.addOnClickListener(R.id.iv_cover)
            }
        }

        mAdapter.onItemChildClickListener = FeedbackItemChildClickListener(this)


        rv.adapter = mAdapter
        // The add tile is the first entry, so an empty form shows only the pick button.
        uploads.add(addModel)
        mAdapter.notifyDataSetChanged()

        et_title.addTextChangedListener(object :SimpleTextWatcher(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text counts as zero characters.
                var size = 0
                s?.apply {
                    size = length
                }

                tv_title_size.text = "$size/20"
            }
        })

        et_content.addTextChangedListener(object :SimpleTextWatcher(){
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var size = 0
                s?.apply {
                    size = length
                }

                tv_content_size.text = "$size/200"
            }
        })

        layout_commit.setOnClickDelay{
           // The loading dialog is shown first, and the submit task runs 500 ms later on this
           // thread's handler.
           LoadingDialog.show(this)
            Handler().postDelayed(FeedbackSubmitTask(this@FeedbackActivity),500)
        }
    }

    override fun initData() {
    }

    fun chooseFromAlbum() {
        // Up to the free slots; the add tile is one entry of uploads, so it is not counted.
        PictureSelectorHelper.openImagePickerWithCamera(this, null, PictureConfig.CHOOSE_REQUEST, false, maxCount - uploads.size + 1)
    }

    fun takePhoto() {
        // Camera shots use REQUEST_CAMERA and come back through the same result branch as album
        // picks.
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).forResult(PictureConfig.REQUEST_CAMERA)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed picks are ignored.
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == PictureConfig.CHOOSE_REQUEST ||
                    requestCode == PictureConfig.REQUEST_CAMERA){
                val list = PictureSelector.obtainMultipleResult(data)
                for (media in list){
                    // The Android Q path is preferred, then the compressed file, then the raw
                    // path; media with none of these is skipped.
                    val path = media.androidQToPath?: (media.compressPath ?: media.path) ?: ""
                    if (path.isEmpty())
                        continue
                    QiniuUploader.uploadFile(path ,object :DownloadListenerAdapter(){
                        override fun onSuccess(filePath: String) {
                            // An empty remote path counts as a failed upload, and nothing is
                            // added.
                            if (filePath.isNotEmpty()){
                                // The model keeps the local file Uri for display and the path
                                // returned by the upload.
                                val md = UploadModel(Uri.fromFile(File(path)),filePath)
                                uploads.add(0,md)
                                // Example: eight images plus the tile is nine entries; one more
                                // upload makes ten, and the tile is removed, leaving nine images.
                                if (uploads.size > maxCount){
                                    uploads.remove(addModel)
                                }
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                    })
                }

            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the picker's image cache and then all of its cache files when the screen closes.
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage())
        PictureFileUtils.deleteAllCacheDirFile(this)
    }
}
