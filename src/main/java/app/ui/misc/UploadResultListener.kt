/*
 * Listens for an upload result. On error it shows a toast and clears the fragment's uploads. On
 * success with a non-empty key, it records the key on the current upload and starts a background
 * thread that uploads an image made from the local file. An empty key is ignored without a
 * message.
 */
package app.ui.misc

import android.net.Uri
import com.daltalin.blbl.R
import com.daltalin.blbl.model.UploadModel
import com.daltalin.blbl.other.toast
import app.callorder.DownloadListenerAdapter
import java.io.File
import kotlin.concurrent.thread

class UploadResultListener(
    private val fragment: PicOrVideoListFragment,
    private val localPath: String
) : DownloadListenerAdapter() {

    override fun onError() {
        R.string.video_upload_failed.toast()
        fragment.clearUploads()
    }

    override fun onProgress(progress: Long, total: Long) {}

    override fun onSuccess(key: String) {
        if (key.isNotEmpty()) {
            val item = UploadModel(Uri.fromFile(File(localPath)), key, true)
            fragment.currentUpload?.resourceUrl = key
            thread(block = ImageUploadTask(fragment, item))
        }
    }
}
