/*
 * Lets Qiniu poll QiniuUploader.uploadCancelled to learn whether the current upload should stop.
 */
package app.callorder

import com.qiniu.android.storage.UpCancellationSignal

object UploadCancelChecker : UpCancellationSignal {

    override fun isCancelled(): Boolean {
        return QiniuUploader.uploadCancelled
    }
}
