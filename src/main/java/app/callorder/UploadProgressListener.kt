/*
 * Forwards Qiniu upload progress to the DownloadListener as a whole number out of 100, and prints
 * it.
 */
package app.callorder

import com.qiniu.android.storage.UpProgressHandler
import kotlin.math.roundToLong

class UploadProgressListener(private val listener: DownloadListener) : UpProgressHandler {

    /**
     * 上传进度
     *
     * @param key   文件名
     * @param percent 百分比
     */
    override fun progress(key: String?, percent: Double) {
        // percent is a fraction: for example, 0.426 becomes round(42.6) = 43 of 100.
        listener.onProgress((100 * percent).roundToLong(), 100L)
        println("qiniu$key: $percent")
    }
}
