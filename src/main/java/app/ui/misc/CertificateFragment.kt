/*
 * Collects a name and ID-card number and checks them with the server: the button hands off to
 * PiggyVerifyClick, and onResume re-queries the result while a token is set. Callers get the
 * outcome through a four-argument result callback.
 */
package app.ui.misc

import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.setOnClickDelay
import kotlinx.android.synthetic.main.fragment_certificate.*
import app.rx.lifecycle.ext.bindLifecycle
import d.a.a.a.fragments.BaseLifecycleFragment

/**
 * 实名认证Fragment
 *
 * 功能：
 * 1. 实名认证信息输入
 * 2. 身份证验证
 * 3. 认证状态查询
 * 4. 认证结果处理
 */
class CertificateFragment : BaseLifecycleFragment() {

    var token: String? = null

    /**
     * Defaults to a no-op, so it can be invoked before setResultCallback has been called.
     */
    var mResultCallBack: ((Boolean, String, String, String) -> Unit) =
        { _: Boolean, _: String, _: String, _: String ->
        }

    fun setResultCallback(callback: (Boolean, String, String, String) -> Unit) {
        mResultCallBack = callback
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_certificate
    }

    override fun initViews() {
        btn_certificate.setOnClickDelay(PiggyVerifyClick(this));
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // The token only gates the query; the request sends the current text of both fields, and
        // bindLifecycle ties the subscription to this fragment.
        if (token != null && isVisible()) {
            NetClient.api.getPiggyResult(et_name.text.toString(), et_idcard.text.toString())
                .compose(NetworkScheduler.compose())
                .bindLifecycle(this)
                .subscribe(IdCardVerifyResponse(this, activity, true, getString(R.string.certificate_status_finding)))
        }
    }
}
