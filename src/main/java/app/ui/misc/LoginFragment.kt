/*
 * Bottom login sheet that offers phone, WeChat and QQ entry points, each with its own click
 * listener class. umAuthListener receives the third-party authorization result and picks the
 * account id by loginMode. It passes that id, with device, location and channel data, to
 * UserManager.login2 together with a FinishActivityOnConfirm.
 */
package app.ui.misc

import android.widget.TextView
import app.callorder.UserManager
import d.a.a.a.fragments.BaseLifecycleFragment
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.LoadingDialog
import com.daltalin.blbl.other.toast
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.bean.SHARE_MEDIA

class LoginFragment : BaseLifecycleFragment() {

    /**
     * In onComplete, 0 selects the QQ path and weChatMode (1) selects the WeChat path.
     */
    var loginMode = 0
    val weChatMode = 1
    var openId = ""

    /**
     * Must be assigned before the phone entry is tapped, or PhoneClickListener's call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var phoneClickListener: () -> Unit

    override fun initViews() {
        val layoutPhone = requireView().findViewById<TextView>(R.id.layout_phone)
        layoutPhone.setOnClickListener(PhoneClickListener(this))
        val layoutLoginWechat = requireView().findViewById<TextView>(R.id.layout_login_wechat)
        layoutLoginWechat.setOnClickListener(WeixinLoginClickListener(this))
        val layoutLoginQq = requireView().findViewById<TextView>(R.id.layout_login_qq)
        layoutLoginQq.setOnClickListener(QqLoginClickListener(this))
    }

    val umAuthListener: UMAuthListener = object : UMAuthListener {
        override fun onStart(platform: SHARE_MEDIA) {
            LoadingDialog.show(context!!)
        }

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
            // WeChat reads the unionid key and every other mode reads uid. A missing key leaves
            // openId empty.
            if (loginMode == weChatMode) openId = data["unionid"] ?: "" else openId = data["uid"] ?: ""
            val params = HashMap<String, Any>()
            if (loginMode == 0) params["qqId"] = openId else params["weChatId"] = openId
            params["deviceCode"] = App.appTag
            // With no known location, both coordinates are sent as empty strings.
            params["latitude"] = App.location?.latitude ?: ""
            params["longitude"] = App.location?.longitude ?: ""
            params["channelCode"] = App.channel ?: ""
            UserManager.instance.login2(activity, true, params, FinishActivityOnConfirm(this@LoginFragment))
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            // Error and cancel both close the loading dialog opened in onStart before showing a
            // toast.
            LoadingDialog.cancel()
            toast("授权失败")
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            LoadingDialog.cancel()
            toast("取消授权")
        }
    }


    override fun initData() {}

    override fun getLayoutId(): Int = R.layout.dialog_bottom_login


}
