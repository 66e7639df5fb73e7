/*
 * Wraps a download's body so that each read reports the bytes read so far and the total length to
 * the listener. The source is built once, on first use, and a null body makes that first use
 * throw.
 */
package com.daltalin.blbl.http.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Okio

/**
 * Wraps a download's body and tells the listener how many bytes of the total were read so far.
 */
class ProgressResponseBody(
    private val responseBody: ResponseBody?,
    private val listener: FileDownloadListener
) : ResponseBody() {

    private val source: BufferedSource by lazy {
        Okio.buffer(object : ForwardingSource(responseBody!!.source()) {
            var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                val bytesRead = super.read(sink, byteCount)
                if (bytesRead != -1L) totalBytesRead += bytesRead
                // The end-of-stream read also reports, with the total unchanged: three 8192-byte
                // reads followed by -1 report 8192, 16384, 24576 and 24576; the length is -1 when
                // unknown.
                listener.onProgress(totalBytesRead, contentLength())
                return bytesRead
            }
        })
    }

    override fun contentType(): MediaType? = responseBody?.contentType()

    override fun contentLength(): Long = responseBody?.contentLength() ?: -1

    override fun source(): BufferedSource = source
}
