/*
 * On click, sets the fragment's loginMode to 0 and asks the share SDK for the user's QQ platform
 * info, with results going to the fragment's umAuthListener.
 */
package app.ui.misc

import android.view.View
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/** QqLoginClickListener — 点击后获取 QQ 平台的用户信息 */
class QqLoginClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.loginMode = 0
        UMShareAPI.get(fragment.activity).getPlatformInfo(fragment.activity, SHARE_MEDIA.QQ, fragment.umAuthListener)
    }
}
