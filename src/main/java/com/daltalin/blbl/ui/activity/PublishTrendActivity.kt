/*
 * Composes a text post with attached images or a single video, uploads each picked file through
 * QiniuUploader and submits the post after the user confirms. selectedMedia is the list the grid
 * adapter draws from; initView seeds it with the add entry and addSelectedMedia puts each new item
 * in front of it. onActivityResult routes image, video, mention and topic picker results by
 * request code, and insertText splices returned text at the caret. publish checks the text,
 * collects the keys of every item other than the add entry and hands the request parameters to a
 * confirm dialog.
 */
package com.daltalin.blbl.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callorder.MentionTopicHelper
import app.callorder.QiniuUploader
import app.core.TitleBarActivity
import app.ui.callback.PublishTrendAction
import app.ui.callback.PublishTrendConfirmHandler
import app.ui.callback.PublishTrendFinishListener
import app.ui.callback.PublishTrendItemChildClickListener
import app.ui.callback.PublishTrendUploadCallback
import app.ui.callback.PublishTrendVideoUploadCallback
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.daltalin.blbl.R
import com.daltalin.blbl.model.UploadModel
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnLoginClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.simple.SimpleTextWatcher
import com.daltalin.blbl.utils.DialogUtil
import com.daltalin.blbl.utils.SensitiveWordUtil
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.tools.PictureFileUtils

class PublishTrendActivity : TitleBarActivity() {

    lateinit var mAdapter: BaseQuickAdapter<UploadModel, BaseViewHolder>
    /**
     * Pixel width and height of one grid cell, set in initView and read by PublishTrendAdapter; it
     * must be set before the first bind.
     */
    var itemSize = 0
    /**
     * Set true just before each image upload is started in onActivityResult.
     */
    var isCompressing = false
    var isSubmitting = false
    /**
     * Shared with the adapter as its data list, so any change here needs a notifyDataSetChanged to
     * show; new items go to the front and the add entry stays last.
     */
    val selectedMedia = mutableListOf<UploadModel>()
    /**
     * Sent as the coverImg parameter by publish.
     */
    var coverImage = ""
    /**
     * Placeholder cell that opens the picker; contains and remove find it by equality, while
     * publish and the adapter spot it by its drawable id.
     */
    var addButton = UploadModel(R.drawable.ic_publish_trend_add)

    override fun getLayoutId() = R.layout.activity_publish_trend

    /**
     * When opened with a topic_name extra the text starts as that topic wrapped in #…#; a missing
     * or empty extra leaves the field blank.
     */
    override fun initData() {
        val name = intent.getStringExtra("topic_name") ?: ""
        if (name.isNotEmpty()) {
            findViewById<EditText>(R.id.et_content).setText("#$name#")
        }
    }

    override fun initView() {
        BarUtils.setStatusBarColor(this, Color.WHITE)

        val tvRight = findViewById<TextView>(R.id.tv_title_right)
        tvRight.setGone(true)
        tvRight.setText(getString(R.string.publish))
        // Taps pass through the login-guarded delayed click helper before PublishTrendAction runs.
        tvRight.setOnLoginClickDelay(PublishTrendAction(this))

        mAdapter = PublishTrendAdapter(this, R.layout.item_publish_trend, selectedMedia)
        mAdapter.setOnItemChildClickListener(PublishTrendItemChildClickListener(this))
        findViewById<RecyclerView>(R.id.rv).adapter = mAdapter
        // Three cells per row with 24dp taken off the screen width, e.g. 1080px wide at density 3
        // gives (1080 - 72) / 3 = 336px.
        itemSize = (resources.displayMetrics.widthPixels - SizeUtils.dp2px(24f)) / 3

        // The add entry is placed first so the grid offers the picker before any media exists.
        selectedMedia.add(addButton)
        mAdapter.notifyDataSetChanged()

        findViewById<TextView>(R.id.layout_topic).setOnLoginClickDelay {
            // Request code 5 is handled as a topic result in onActivityResult.
            startActivityForResult(Intent(this, SearchTopicActivity::class.java), 5)
        }

        findViewById<TextView>(R.id.layout_at).setOnLoginClickDelay {
            // Request code 4 is handled as a mention result in onActivityResult.
            startActivityForResult(Intent(this, SearchAtActivity::class.java), 4)
        }

        // setRichText rewrites the field's text, which fires onTextChanged again; clearing this
        // flag makes that nested call do nothing instead of recursing.
        var canChange = true
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (canChange) {
                    synchronized(this) {
                        canChange = false
                        val selectionStart = findViewById<EditText>(R.id.et_content).selectionStart
                        MentionTopicHelper.setRichText(
                            findViewById<EditText>(R.id.et_content),
                            s.toString(),
                            linkTouch = false
                        )
                        // Rewriting the text moves the caret, so the position saved before it is
                        // put back.
                        findViewById<EditText>(R.id.et_content).setSelection(selectionStart)
                        canChange = true
                    }
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results without data are ignored for every request code.
        if (resultCode != Activity.RESULT_OK || data == null) return

        when (requestCode) {
            // Codes 1 and 2 are image picks; each file's path prefers the compressed copy, then
            // the Android Q copy, then the original, and files with no path are skipped.
            1, 2 -> {
                for (media in PictureSelector.obtainMultipleResult(data)) {
                    val path = media.compressPath ?: media.androidQToPath ?: media.path ?: ""
                    if (path.isEmpty()) continue
                    isCompressing = true
                    QiniuUploader.uploadFile(path, PublishTrendUploadCallback(this, path))
                }
            }
            3 -> {
                val media = PictureSelector.obtainMultipleResult(data)[0]
                // Limits are 30,000 ms and 200,000,000 bytes, so a 31-second clip is refused with
                // a toast and nothing is uploaded.
                if (media.duration > 30 * 1000 || media.size > 200 * 1000000) {
                    toast(getString(R.string.trend_time, "30", "200"))
                    return
                }
                // Unlike images, the video path prefers the Android Q copy over the compressed
                // one.
                val path = media.androidQToPath ?: media.compressPath ?: media.path ?: ""
                val pb = findViewById<ProgressBar>(R.id.pb)
                pb.visibility = View.VISIBLE
                // Starting at 1 rather than 0 shows at once that the upload has begun.
                pb.progress = 1
                QiniuUploader.uploadFile(path, PublishTrendVideoUploadCallback(this, path))
            }
            // A mention is inserted as "@", the returned name and a trailing space.
            4 -> insertText("@" + data.getStringExtra("params") + " ")
            5 -> insertText(data.getStringExtra("params") ?: "")
        }
    }

    override fun onBackPressed() {
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        // Leaves without asking only when the text is empty and no media has been added (remaining
        // count 9); otherwise a confirm dialog is shown.
        if (content.isEmpty() && getRemainingCount() >= 9) {
            finish()
            return
        }
        DialogUtil.showDoubleTitleContentDialog(
            this,
            getString(R.string.notice),
            getString(R.string.sure_exit_this_edit),
            getString(R.string.cancel),
            getString(R.string.confirm),
            PublishTrendFinishListener(this)
        )
    }

    override fun onDestroy() {
        // 清理图片缓存
        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage())
        // Both the image cache and all picker cache files are removed when the screen goes away.
        PictureFileUtils.deleteAllCacheDirFile(this)
        // This flag lives on QiniuUploader itself, so it is shared by every upload it runs.
        QiniuUploader.uploadCancelled = true
        super.onDestroy()
    }

    /**
     * The add entry does not count as media: three images plus the add entry give 9 - 4 + 1 = 6,
     * while a video (add entry removed) gives 9 - 1 = 8.
     */
    fun getRemainingCount() =
        if (selectedMedia.contains(addButton)) 9 - selectedMedia.size + 1 else 9 - selectedMedia.size

    fun insertText(text: String) {
        val content = findViewById<EditText>(R.id.et_content).text.toString()
        val sb = StringBuilder()
        val selection = findViewById<EditText>(R.id.et_content).selectionStart

        if (content.isEmpty()) {
            sb.append(text)
        } else {
            sb.append(content.substring(0, selection))
            sb.append(text)
            sb.append(content.substring(selection))
        }

        // Text past 500 characters is dropped, so part of the inserted text can be lost near the
        // limit.
        if (sb.length > 500) {
            findViewById<EditText>(R.id.et_content).setText(sb.toString().substring(0, 500))
        } else {
            findViewById<EditText>(R.id.et_content).setText(sb.toString())
        }

        val newSelection = text.length + selection
        // The caret is capped at 500 so it never passes the clipped text.
        findViewById<EditText>(R.id.et_content).setSelection(if (newSelection > 500) 500 else newSelection)
    }

    companion object {

        @JvmStatic
        fun addSelectedMedia(activity: PublishTrendActivity, model: UploadModel) {
            activity.selectedMedia.add(0, model)
            if (activity.selectedMedia.size > 9 || model.isVideo) {
                activity.selectedMedia.remove(activity.addButton)
            }
            activity.mAdapter.notifyDataSetChanged()
        }

        @JvmStatic
        fun getRemainingCountOf(activity: PublishTrendActivity): Int = activity.getRemainingCount()

        @JvmStatic
        fun publish(activity: PublishTrendActivity) {
            val content = activity.findViewById<EditText>(R.id.et_content).text.toString()
            if (content.isEmpty()) {
                toast(activity.findViewById<EditText>(R.id.et_content).hint.toString())
            } else if (SensitiveWordUtil.contains(content)) {
                toast(activity.getString(R.string.title_includes_sensitive_word))
            } else {
                // Resource type is "0" with no media, else "1" for an image or "2" for a video,
                // taken from the last non-add item in the list.
                var type = "0"
                val imgs = ArrayList<String?>()
                for (model in activity.selectedMedia) {
                    if (model.local != R.drawable.ic_publish_trend_add) {
                        type = if (model.isVideo) "2" else "1"
                        imgs.add(model.key)
                    }
                }
                // Keys are sent as one JSON array string, e.g. ["k1","k2"], or "[]" when nothing
                // is attached.
                val resourceUrl = Gson().toJson(imgs)
                val params = hashMapOf<String, Any>(
                    "resourceType" to type,
                    "resourceUrl" to resourceUrl,
                    "coverImg" to activity.coverImage,
                    "content" to content
                )
                // The request itself is left to PublishTrendConfirmHandler once the user confirms.
                DialogUtil.showDoubleTitleContentDialog(
                    activity,
                    activity.getString(R.string.notice),
                    activity.getString(R.string.sure_send_this_trend),
                    activity.getString(R.string.cancel),
                    activity.getString(R.string.confirm),
                    PublishTrendConfirmHandler(activity, params)
                )
            }
        }
    }
}
