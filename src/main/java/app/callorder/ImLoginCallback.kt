/*
 * Receives the result of an IM login. On success it stores the returned account in DemoCache,
 * saves the account and token to SharedPreferences under im_account and im_token, and posts an
 * im_login event. Failure and exception only log.
 */
package app.callorder

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.im.DemoCache
import com.daltalin.blbl.other.MessageEvent
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import org.greenrobot.eventbus.EventBus

class ImLoginCallback(private val account: String, private val token: String) : RequestCallback<LoginInfo>{
    override fun onFailed(code: Int) {
        LogUtils.d("---------IM登录失败 code:$code account:$account-----------")
    }

    override fun onSuccess(param: LoginInfo?) {
        DemoCache.setAccount(param?.account)
        // 保存帐号到本地
        SPUtils.getInstance().put("im_account", param?.account)
        SPUtils.getInstance().put("im_token", param?.token)
        EventBus.getDefault().post(MessageEvent("im_login"))
        // The log shows the account passed in, not the one returned.
        LogUtils.d("---------IM登录成功 account:$account-----------")
    }

    override fun onException(exception: Throwable?) {
        LogUtils.d("---------IM登录异常 exception:$exception  account:$account-----------")
    }
}
