/*
 * Takes the upload outcome for a compressed picture on PublishTrendActivity and adds the local
 * file with its returned key to the selected media. Both paths end the compressing state.
 */
package app.ui.callback

import android.net.Uri
import app.callorder.DownloadListenerAdapter
import com.daltalin.blbl.R
import com.daltalin.blbl.model.UploadModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.PublishTrendActivity
import java.io.File

/**
 * PublishTrendActivity 上传回调：成功后将本地文件和上传返回的 key 添加到选择列表。
 */
class PublishTrendUploadCallback(private val activity: PublishTrendActivity, private val path: String) : DownloadListenerAdapter() {
    override fun onError() {
        toast(R.string.compressFailed)
        activity.isCompressing = false
    }

    /**
     * An empty key adds nothing, but isCompressing is still reset, so the screen is not left
     * waiting.
     */
    override fun onSuccess(cdn: String) {
        activity.run {
            if (cdn.isNotEmpty()) {
                val uploadBean = UploadModel(Uri.fromFile(File(path)), cdn)
                PublishTrendActivity.addSelectedMedia(this, uploadBean)
            }
            isCompressing = false

        }
    }

}
