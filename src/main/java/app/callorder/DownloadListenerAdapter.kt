package app.callorder

/**
 * DownloadListener的空实现，只需重写用到的回调
 */
open class DownloadListenerAdapter : DownloadListener {
    /**
     * 下载进度回调
     */
    override fun onProgress(current: Long, max: Long){

    }

    /**
     * 下载失败回调
     */
    override fun onError() {
    }

    /**
     * 上传成功回调
     */
    override fun onSuccess(path: String) {
    }
}
