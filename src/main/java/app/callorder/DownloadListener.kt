/*
 * Callback contract for a download: progress is reported as amount done out of a total, then the
 * download ends in an error or in the saved file path.
 */
package app.callorder

/** 下载回调接口 */
interface DownloadListener {
    fun onProgress(progress: Long, total: Long)
    fun onError()
    fun onSuccess(path: String)
}
