/*
 * Handles the server reply to the add-account request: a successful result that carries data goes
 * back to the calling activity as the "params" extra with RESULT_OK, then a success toast shows
 * and the activity closes.
 */
package app.ui.callback

import android.app.Activity
import android.content.Intent
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.AddDrawcashAccountActivity
import java.io.Serializable

class AddAccountResponseCallback(val activity: AddDrawcashAccountActivity, hostActivity: Activity) : NetResponse<RestResult<*>>(hostActivity) {
  override fun success(data: RestResult<*>) {
    val restResult = data
    // Both checks must pass; a success flag with null data falls through to the message toast.
    if (restResult.isSuccess && restResult.data != null) {
      val resultIntent = Intent()
      resultIntent.putExtra("params", restResult.data as Serializable)
      activity.setResult(Activity.RESULT_OK, resultIntent)
      toast(R.string.add_success)
      activity.finish()
    } else toast(restResult.message)
  }

  override fun failure(code: Int, errorModel: ErrorModel) {
  }
}
