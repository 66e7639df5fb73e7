/*
 * Sets the fragment's loginMode to weChatMode before asking UMShareAPI for WeChat platform info,
 * so the mode is in place before umAuthListener is handed the request.
 */
package app.ui.misc

import android.view.View
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * Weixin 登录按钮点击监听器
 *
 * 触发微信第三方登录流程：调用 UMShareAPI 获取微信平台授权信息。
 */
class WeixinLoginClickListener(
    private val fragment: LoginFragment
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.loginMode = fragment.weChatMode
        UMShareAPI.get(fragment.activity).getPlatformInfo(
            fragment.activity,
            SHARE_MEDIA.WEIXIN,
            fragment.umAuthListener
        )
    }
}
