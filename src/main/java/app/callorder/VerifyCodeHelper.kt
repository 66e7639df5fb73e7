/*
 * Checks the phone number typed into an EditText and requests a verification code for it. After a
 * successful request, it disables the get-code TextView and starts a countdown on it. The
 * countdown timer is a single shared field, so each new successful request cancels the previous
 * timer.
 */
package app.callorder

import android.app.Activity
import android.os.CountDownTimer
import android.widget.EditText
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.utils.RegexUtil

/**
 * 获取验证码
 */
object VerifyCodeHelper {

    var countDownTimer: CountDownTimer? = null

    fun sendVerifyCode(
        activity: Activity, etPhone: EditText, tvGetCode: TextView,
        operateType: Int, complete: (Boolean) -> Unit,
    ) {
        val phoneNum = etPhone.text.toString()
        // An empty field shows the EditText's hint as a toast. A number that fails
        // isChinaPhoneNumber shows tip_phone_format_error. In neither case is a request sent or
        // complete called.
        if (phoneNum.isEmpty()) {
            etPhone.hint.toast()
        } else {
            if (RegexUtil.isChinaPhoneNumber(phoneNum)) {

                requestVerifyCode(activity, phoneNum, operateType) { connectSuccess ->
                    if (connectSuccess) {
                        // The earlier countdown is cancelled before the field is replaced, so the
                        // old timer does not keep running alongside the new one.
                        countDownTimer?.cancel()
                        tvGetCode.isEnabled = false
                        countDownTimer = SmsCountDownTimer(tvGetCode, 60000, 1000).apply {
                            start()
                        }
                    }
                    // Receives whatever VerifyCodeCallback reports, and runs only when that
                    // callback invokes the lambda.
                    complete(connectSuccess)
                }
            } else {
                activity.getString(R.string.tip_phone_format_error).toast()
            }
        }
    }

    /**
     * @param operateType 验证码类型
     *
     **/
    fun requestVerifyCode(
        activity: Activity, phone: String, operateType: Int, complete: (Boolean) -> Unit,
    ) {
        // The same activity is given as both VerifyCodeCallback's activity argument and its
        // NetResponse context.
        NetClient.api.getVerify(phone, operateType)
            .compose(NetworkScheduler.compose())
            .subscribe(VerifyCodeCallback(complete, activity, activity))
    }
}
