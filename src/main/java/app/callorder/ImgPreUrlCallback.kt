/*
 * Stores the image URL prefix returned by the server in Constants.IMG_PRE_URL, and clears
 * QiniuUploader's in-flight flag when the request ends.
 */
package app.callorder

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.Constants

/**
 * 图片地址前缀请求回调
 */
class ImgPreUrlCallback : NetResponse<RestResult<String>>() {

    override fun end() {
        // Clears the guard that fetchPreUrl sets, so a later fetch can start.
        QiniuUploader.fetchingPreUrl = false
    }

    override fun success(data: RestResult<String>) {
        val restResult = data as RestResult<String>
        if (restResult.isSuccess) {
            // A successful reply with no data stores an empty prefix.
            Constants.IMG_PRE_URL = restResult.data ?: ""
        }
    }

    override fun failure(errorType: Int, errorModel: ErrorModel) {
    }

    override fun start() {
    }
}
