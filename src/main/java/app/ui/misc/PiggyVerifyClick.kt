/*
 * Click handler for the certificate form. It reads the name and ID-card fields and shows an
 * empty-field error on the first blank one. Otherwise it requests a URL from the server with both
 * values, binds the request to the fragment's lifecycle and sends the result to
 * PiggyVerifyResponse.
 */
package app.ui.misc

import android.view.View
import android.widget.EditText
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import outline.ArgUtil
import app.rx.lifecycle.ext.bindLifecycle

class PiggyVerifyClick(private val certificateFragment: CertificateFragment) :
    (View) -> Unit {
    override fun invoke(v1: View) {
        val trim = ArgUtil.getText(certificateFragment.requireView().findViewById<EditText>(R.id.et_name), "et_name")
        // The name is checked first, so a blank ID card is only reported once a name has been
        // entered.
        if (trim.isEmpty())
            ArgUtil.showEmptyError(certificateFragment.requireView().findViewById<EditText>(R.id.et_name), "et_name")
        else {
            val s = ArgUtil.getText(certificateFragment.requireView().findViewById<EditText>(R.id.et_idcard), "et_idcard")

            if (s.isEmpty())
                ArgUtil.showEmptyError(certificateFragment.requireView().findViewById<EditText>(R.id.et_idcard), "et_idcard")
            else {
                // The entered name and ID card are also handed to the response object, together
                // with the fragment's activity.
                NetClient.api.getPiggyUrl(trim, s).compose(NetworkScheduler.compose())
                    .bindLifecycle(certificateFragment)
                    .subscribe(PiggyVerifyResponse(certificateFragment, trim, s, certificateFragment.activity))
            }
        }
    }
}
