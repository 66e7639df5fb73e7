/*
 * Handles the ID-card verification reply. When the request succeeds with a true result, it shows
 * the server message, reads the name and ID-card fields from the fragment's view and passes them
 * to the fragment's callback as a pass. Any other reply only shows the message, and network
 * failures are ignored.
 */
package app.ui.misc

import android.app.Activity
import android.widget.EditText
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

/** IdCardVerifyResponse — 身份证验证网络响应
 *
 * 返回数据为 true 时提示消息并回调 (true, "", 姓名, 身份证号)，否则只提示消息。
 */
class IdCardVerifyResponse(
    private val verifyFragment: CertificateFragment,
    activity: Activity?,
    showDialog: Boolean,
    msg: String
) : NetResponse<RestResult<Boolean>>(activity, showDialog, msg) {

    override fun success(o: RestResult<Boolean>) {
        val result = o as RestResult<*>
        if (result.isSuccess && result.data != null) {
            if (result.data as Boolean) {
                // 验证通过
                result.message.toast()
                val nameVal = verifyFragment.requireView().findViewById<EditText>(R.id.et_name).text.toString()
                val idCardVal = verifyFragment.requireView().findViewById<EditText>(R.id.et_idcard).text.toString()
                verifyFragment.mResultCallBack(true, "", nameVal, idCardVal)
                // Returning here stops the shared toast below from showing the same message a
                // second time.
                return
            }
        }
        // 验证未通过
        result.message.toast()
    }

    override fun failure(i: Int, model: ErrorModel) {
        // 失败时不做处理
    }
}
