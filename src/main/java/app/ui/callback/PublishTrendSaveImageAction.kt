/*
 * Runs off the main thread to load the picked media as a bitmap through Glide and write it to a
 * timestamped JPEG under IMG_SAVE_PATH. It then uploads that file with QiniuUploader and hands the
 * result to PublishTrendKeyCallback.
 */
package app.ui.callback

import android.graphics.Bitmap
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.daltalin.blbl.model.UploadModel
import com.daltalin.blbl.other.Constants
import com.daltalin.blbl.ui.activity.PublishTrendActivity
import app.callorder.QiniuUploader

/**
 * PublishTrendActivity 保存图片回调：同步加载位图并保存为本地 JPEG 文件，然后上传该文件。
 */
class PublishTrendSaveImageAction(internal val activity: PublishTrendActivity, private val uploadBean: UploadModel) : () -> Unit {
    /**
     * activity is internal rather than private, so other classes in the module can read it; the
     * callback is passed this whole action.
     */
    override fun invoke() {
        val requestBuilder = Glide.with(activity).asBitmap()
        requestBuilder.load(uploadBean.local)
        // submit() returns a future target, and its get() blocks until Glide finishes decoding,
        // which is why this action is started on its own thread.
        val target = requestBuilder.submit()
        // The timestamp in milliseconds keeps file names from colliding between runs.
        val path = "${Constants.IMG_SAVE_PATH}." + System.currentTimeMillis() + ".jepg"
        try {
            val bitmap = target.get()
            ImageUtils.save(bitmap, path, Bitmap.CompressFormat.JPEG)
        } catch (e: Exception) {
            // If loading or saving throws, nothing is uploaded.
            return
        } finally {
            // The finally block releases the Glide request on both the success and the error path.
            Glide.with(activity).clear(target)
        }
        QiniuUploader.instance.uploadFile(path, PublishTrendKeyCallback(this))
    }
}
