/*
 * Umeng push registration callback that logs the outcome and, on success, keeps the device token
 * in App.appTag.
 */
package app.core

import com.blankj.utilcode.util.LogUtils
import com.daltalin.blbl.base.App
import com.umeng.message.IUmengRegisterCallback

class PushRegisterCallback : IUmengRegisterCallback {

    override fun onSuccess(deviceToken: String?) {
        LogUtils.d("友盟注册成功-----------${deviceToken}")
        // A null token is stored as an empty string so appTag stays non-null. A failure leaves
        // appTag unchanged.
        App.appTag = deviceToken ?: ""
    }

    override fun onFailure(s: String?, s1: String?) {
        LogUtils.d("友盟注册失败----${s}---${s1}")
    }
}
