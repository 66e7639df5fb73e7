package app.callorder

import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

/**
 * Result of a NIM user-info fetch: action runs once the profiles are synced; a failure only logs.
 */
class UserInfoSyncCallback(private val action: () -> Unit) : RequestCallback<List<NimUserInfo>> {
    override fun onSuccess(result: List<NimUserInfo>?) {
        action()
    }

    override fun onFailed(code: Int) {
        com.blankj.utilcode.util.LogUtils.e("fetchUserInfo failed: $code")
    }

    override fun onException(exception: Throwable?) {
        com.blankj.utilcode.util.LogUtils.e(exception)
    }
}
