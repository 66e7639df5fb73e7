/*
 * Network callback for EditProfileFragment: a successful result reports true to resultCallback,
 * any other result toasts the server message, and failure does nothing.
 */
package app.ui.misc

import android.app.Activity
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast

class ApiResponseCallback(val viewModel: EditProfileFragment, activity: Activity) : NetResponse<RestResult<*>>(activity) {
  override fun success(data: RestResult<*>) {
    val restResult = data
    if (restResult.isSuccess) viewModel.resultCallback(true)
    else toast(restResult.message)
  }

  override fun failure(code: Int, errorModel: ErrorModel) {
  }
}
