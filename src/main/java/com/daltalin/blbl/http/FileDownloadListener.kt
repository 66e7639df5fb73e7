/*
 * Defines the callbacks for download progress and for the final result with its file path.
 */
package com.daltalin.blbl.http

interface FileDownloadListener {
    fun onProgress(bytesRead: Long, total: Long)
    fun onComplete(sucess: Boolean, filePath: String?)
}
