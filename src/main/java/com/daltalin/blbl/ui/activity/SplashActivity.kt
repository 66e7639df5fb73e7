/*
 * Starts the app. On first use it shows a dialog that cannot be dismissed, with tappable links to
 * the user agreement and the privacy policy; otherwise it posts SplashRunnable after a two-second
 * delay. Both dialog buttons report to one SplashPermissionCallback, through
 * FalseCallbackClickListener and TrueCallbackClickListener. requestStoragePermission closes the
 * dialog, asks for storage read and write permission and passes the result to SplashCallback.
 * DemoCache is flagged as launching from onCreate until onDestroy.
 */
package com.daltalin.blbl.ui.activity

import android.Manifest
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import app.callorder.BoolConsumerThree
import app.core.BaseActivity
import app.ui.callback.FalseCallbackClickListener
import app.ui.callback.ProtocolLinkSpan
import app.ui.callback.SplashCallback
import app.ui.callback.SplashPermissionCallback
import app.ui.callback.SplashRunnable
import app.ui.callback.TrueCallbackClickListener
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.im.DemoCache
import com.tbruyelle.rxpermissions2.RxPermissions

class SplashActivity : BaseActivity() {

    var firstUse: Boolean = true
    private var agreementDialog: Dialog? = null
    private val splashHandler = Handler()

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        DemoCache.setMainTaskLaunching(true)

        firstUse =
            SPUtils.getInstance().getBoolean("isFirstUse", true)
        if (firstUse) {
            val t = SplashPermissionCallback(this)
            // 弹出用户协议和隐私政策的 Dialog
            agreementDialog = Dialog(this, R.style.MyDialog)
            val view = View.inflate(this, R.layout.dialog_user_agreement, null)
            val tv_content = view.findViewById(R.id.tv_content) as TextView
            val content = getString(R.string.xieyi)
            val style = SpannableStringBuilder(content)
            val start1 = content.indexOf("《用户协议》")
            // Each span covers six characters, the length of the bracketed title including its
            // book-title marks, so only the title text is clickable.
            style.setSpan(ProtocolLinkSpan(this, "user"), start1, start1 + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            val start2 = content.indexOf("《隐私政策》")
            style.setSpan(ProtocolLinkSpan(this, "private"), start2, start2 + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            tv_content.text = style
            tv_content.movementMethod = LinkMovementMethod.getInstance()
            view.findViewById<TextView>(R.id.tv_disagree).setOnClickListener(
                FalseCallbackClickListener(t))
            view.findViewById<TextView>(R.id.tv_agree).setOnClickListener(
                TrueCallbackClickListener(t))
            agreementDialog!!.setContentView(view)
            // Because it is not cancelable, neither back nor an outside tap can close it without a
            // choice.
            agreementDialog!!.setCancelable(false)
            agreementDialog!!.show()
        } else {
            // 非首次进入 app
            splashHandler.postDelayed(SplashRunnable(this), 2000)
        }
    }

    override fun onDestroy() {
        // Clearing all pending messages drops the delayed SplashRunnable if the screen closes
        // within the two seconds.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
        DemoCache.setMainTaskLaunching(false)
    }

    companion object {
        fun requestStoragePermission(activity: SplashActivity) {
            activity.agreementDialog?.dismiss()
            RxPermissions(activity)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(BoolConsumerThree(SplashCallback(activity)))
        }
    }
}
