/*
 * Turns the Qiniu completion report into a DownloadListener call. An OK response calls onSuccess
 * with the stored key. Otherwise it may show a retry toast, then calls onError and prints the
 * error.
 */
package app.callorder

import com.daltalin.blbl.other.toast
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import org.json.JSONObject

class UploadCompleteListener(private val listener: DownloadListener) : UpCompletionHandler {

    /**
     * 文件上传完成
     *
     * @param key  文件名称Key
     * @param info 上传信息
     * @param res  七牛返回响应
     */
    override fun complete(key: String?, info: ResponseInfo?, res: JSONObject?) {
        if (info != null && info.isOK()) {
            listener.onSuccess(key!!)
        } else {
            // Only status codes -4 and -5 add the toast, but every failure still reaches onError.
            if (info!!.statusCode == -4 || info.statusCode == -5) {
                "上传失败,请重试".toast()
            }

            listener.onError()
            println("文件上传失败----->${info.error}")
        }
    }

}
