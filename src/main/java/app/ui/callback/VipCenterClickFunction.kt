/*
 * Click function that calls openVip on the activity, passing a DialogDismissLambda built around
 * this function.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.VipCenterActivity

class VipCenterClickFunction(val activity: VipCenterActivity) : (View) -> Unit {
  override fun invoke(view: View) {
    activity.openVip(DialogDismissLambda(this))
  }
}
