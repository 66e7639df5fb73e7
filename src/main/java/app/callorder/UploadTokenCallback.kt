/*
 * Stores a successfully fetched Qiniu upload token in QiniuUploader and passes it to the caller's
 * callback.
 */
package app.callorder

import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult

/**
 * 七牛上传token请求回调
 */
class UploadTokenCallback(private  val complete: (String) -> Unit) : NetResponse<RestResult<String>>() {

    override fun success(data: RestResult<String>) {
        val restResult = data as RestResult<String>
        // When the reply fails or carries no token, complete is never called and the stored token
        // stays unchanged; network failures are ignored the same way.
        if (restResult.isSuccess && restResult.data != null) {
            QiniuUploader.uploadToken = restResult.data ?: ""
            val now = System.currentTimeMillis()
            complete(restResult.data!!)
        }
    }


    override fun failure(errorType: Int, errorModel: ErrorModel) {
    }
}
