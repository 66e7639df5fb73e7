package app.callorder

object UploadCancelChecker : d.o.a.d.l {

    /**
     * Reports uploadCancelled, which uploadFile resets to false at the start of each upload.
     */
    override fun isCancelled(): Boolean {
        return QiniuUploader.uploadCancelled
    }
}
