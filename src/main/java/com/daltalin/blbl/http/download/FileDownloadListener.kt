/*
 * Callbacks FileDownLoad uses: byte progress, then a result with path or null.
 */
package com.daltalin.blbl.http.download

interface FileDownloadListener {
    //下载结束时回调（成功/失败）
    fun onComplete(success: Boolean, filePath: String?)

    //下载进度时回调
    fun onProgress(progress: Long, total: Long)
}
