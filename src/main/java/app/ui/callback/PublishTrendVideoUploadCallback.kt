/*
 * Follows a media upload from PublishTrendActivity through the pb progress bar and the
 * isSubmitting flag. On success it adds the file to the selected media and starts a background
 * thread for PublishTrendSaveImageAction, which saves a JPEG from it and uploads that in turn.
 */
package app.ui.callback

import android.net.Uri
import android.view.View
import android.widget.ProgressBar
import app.callorder.DownloadListenerAdapter
import com.daltalin.blbl.R
import com.daltalin.blbl.model.UploadModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.PublishTrendActivity
import java.io.File
import kotlin.concurrent.thread

/**
 * PublishTrendActivity 带进度的上传回调：
 * - onProgress：更新进度条；
 * - onSuccess：添加到选择列表，并在新线程中执行 PublishTrendSaveImageAction；
 * - onError：隐藏进度条并提示失败。
 */
class PublishTrendVideoUploadCallback(private val activity: PublishTrendActivity, private val path: String) : DownloadListenerAdapter() {
    override fun onError() {
        activity.findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
        // Clearing isSubmitting on error lets the user submit again.
        activity.isSubmitting = false
        toast(R.string.uploadFailed)
    }

    override fun onProgress(cur: Long, total: Long) {
        // max and progress are reset on each call from the byte counts; toInt keeps the low 32
        // bits of each Long.
        activity.findViewById<ProgressBar>(R.id.pb).max = total.toInt()
        activity.findViewById<ProgressBar>(R.id.pb).progress = cur.toInt()
        // isSubmitting stays true while progress events keep arriving.
        activity.isSubmitting = true
    }

    override fun onSuccess(cdn: String) {
        activity.findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
        activity.isSubmitting = false
        if (cdn.isNotEmpty()) {
            // The third argument true marks this entry differently from the two-argument
            // UploadModel that PublishTrendUploadCallback adds.
            val uploadBean = UploadModel(Uri.fromFile(File(path)), cdn, true)
            PublishTrendActivity.addSelectedMedia(activity, uploadBean)
            // A new thread is needed because the save action blocks on Glide's get().
            thread(block = PublishTrendSaveImageAction(activity, uploadBean))
        }
    }

}
