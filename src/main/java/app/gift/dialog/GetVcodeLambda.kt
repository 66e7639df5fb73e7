/*
 * On a tap on the get-code text, hands the phone field and that text view to VerifyCodeHelper,
 * with a VcodeFocusLambda as callback.
 */
package app.gift.dialog

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.daltalin.blbl.R
import app.callorder.VerifyCodeHelper

class GetVcodeLambda(val dialog: BindPhoneDialog) : (View) -> Unit {

    override fun invoke(v: View) {
        // Throws if the dialog is detached at tap time.
        val activity = dialog.activity!!
        VerifyCodeHelper.sendVerifyCode(activity, dialog.findCachedView(R.id.et_phone) as EditText,
            dialog.findCachedView(R.id.tv_get_vcode) as TextView,
            1, VcodeFocusLambda(this))
    }
}
