/*
 * Uploads local files to Qiniu storage through one UploadManager that is built when the object is
 * first used. The upload token and image URL prefix are fetched by separate requests, whose
 * callbacks write back into this object and into Constants. uploadFile reads whatever token was
 * last stored, so fetchUploadToken must complete before it. Progress and completion go to the
 * caller's listener, and cancellation is polled through UploadCancelChecker.
 */
package app.callorder

import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.utils.RegexUtil
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import com.qiniu.android.storage.UploadOptions
import java.io.File
import java.net.URI

/**
 * 七牛上传类
 */
object QiniuUploader {
    /** The form that the callers write: QiniuUploader.instance. */
    val instance: QiniuUploader get() = this


    /**
     * Built in init, and used by every uploadFile call.
     */
    lateinit var mUploadManager: UploadManager //自建实例

    // --------------------------------------------static values-----------------------------------------------
    var uploadToken: String = ""
    /**
     * Set by fetchPreUrl and cleared by ImgPreUrlCallback.end, so only one prefix request is in
     * flight at a time.
     */
    var fetchingPreUrl = false
    /**
     * UploadCancelChecker reads this while an upload runs. Because there is one flag for the whole
     * object, setting it applies to whichever upload is current.
     */
    var uploadCancelled = false

    init {
        val builder = Configuration.Builder()
        builder.useHttps(true)
        builder.responseTimeout(60)
        // The "blbl.baseUrl" setting that NetClient reads also points uploads at that host, over http.
        System.getProperty("blbl.baseUrl")?.let {
            // authority keeps the port, so a base URL with host h and port 8080 gives the zone
            // host "h:8080".
            builder.zone(FixedZone(arrayOf(URI(it).authority)))
            builder.useHttps(false)
        }
        val configuration = builder.build()
        mUploadManager = UploadManager(configuration, 3)
    }

    /**
     * 前缀：图片地址前缀
     **/
    fun fetchPreUrl() {
        //如果正在请求前缀，直接跳出请求
        if (fetchingPreUrl) return
        fetchingPreUrl = true

        //执行前缀请求
        NetClient.api.getQiniuPreUrl()
            .compose(NetworkScheduler.compose())
            .subscribe(ImgPreUrlCallback())
    }

    /**
     * 获取七牛上传token
     **/
    fun fetchUploadToken(complete: (String) -> Unit) {
        NetClient.api.getQiniuUploadToken()
            .compose(NetworkScheduler.compose())
            .subscribe(UploadTokenCallback( complete))
    }

    /**
     * 文件上传
     *
     * @param filePath 文件路径
     * @param listener 文件状态回调
     */
    fun uploadFile(filePath: String, listener: DownloadListener) {
        // Reset at the start of each upload, so a cancel left over from an earlier upload does not
        // stop this one.
        uploadCancelled = false

        // Example key: if currentTimeMillis returns 1234 and getFileEnd returns jpg, the file is
        // stored as android_1234.jpg.
        val now = System.currentTimeMillis()
        //文件名
        val newName = "android_" + "$now" + "." + RegexUtil.getFileEnd(filePath)

        //上传文件回调监听
        val completeListener = UploadCompleteListener(listener)
        val progressListener = UploadProgressListener(listener)
        val cancelListener = UploadCancelChecker
        //上传选项：上传过程中可获取到上传进度以及取消操作
        val uploadOptions = UploadOptions(HashMap(), null, false, progressListener, cancelListener)
        val uploadManager = mUploadManager
        // Read at call time, taking the value that UploadTokenCallback last stored.
        val token = uploadToken
        val file = File(filePath)

        //token为空、无效或文件为空时直接回调失败
        uploadManager.put(file, newName, token, completeListener, uploadOptions)
    }
}
