package app.ui.misc

import android.view.View

/**
 * A screen that holds the verification-code views (tv_get_vcode, et_vcode) that VcodeSendCallback
 * updates: SetDealPwdActivity (its own findViewById) and VerifyCodeFragment.
 */
interface VerifyCodeActivity {
    fun <T : View> findViewById(id: Int): T
}
