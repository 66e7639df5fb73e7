/*
 * Maps share outcomes to a toast and a callback: only a successful result passes true; cancel and
 * error pass false, and start does nothing.
 */
package app.callorder

import com.daltalin.blbl.other.toast
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareListener(val callback: ((Boolean) -> Unit)) : UMShareListener {
    override fun onResult(platform: SHARE_MEDIA?) {
        toast("分享成功")
        callback(true)
    }

    override fun onCancel(platform: SHARE_MEDIA?) {
        toast("分享取消")
        callback(false)
    }

    override fun onStart(platform: SHARE_MEDIA?) {
    }

    override fun onError(platform: SHARE_MEDIA?, t: Throwable) {
        toast("分享失败")
        callback(false)
    }
}
