/*
 * Handles a tap on the bind button. It reads the phone field through the dialog's view cache and
 * does nothing more than focus the field if it is empty, or show a toast if the number fails the
 * check. Otherwise it sends the phone and code to the bind request, tied to the dialog's
 * lifecycle, with BindPhoneResponse handling the result.
 */
package app.gift.dialog

import android.view.View
import android.widget.Button
import android.widget.EditText
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.utils.RegexUtil
import com.trello.rxlifecycle3.kotlin.bindToLifecycle

class BindPhoneClickLambda(private val dialog: BindPhoneDialog) : (View) -> Unit {

    override fun invoke(v: View) {
        val phone = (dialog.findCachedView(R.id.et_phone) as EditText).text.toString()
        if (phone.isEmpty()) {
            (dialog.findCachedView(R.id.et_phone) as EditText).requestFocus()
        } else if (!RegexUtil.isChinaPhoneNumber(phone)) {
            toast(dialog.getString(R.string.pls_input_correct_phone))
        } else {
            val vcode = (dialog.findCachedView(R.id.et_vcode) as EditText).text.toString()
            val button = dialog.findCachedView(R.id.btn_bind) as Button
            // Disabled while the request runs so repeat taps send nothing; BindPhoneResponse.end
            // turns it back on.
            button.isEnabled = false
            NetClient.api.bindPhone(phone, vcode)
                .compose(NetworkScheduler.compose()).bindToLifecycle(dialog)
                .subscribe(BindPhoneResponse(dialog, phone, dialog.activity))
        }
    }
}
