/*
 * Sets or changes the user's transaction password, guarded by a verification code requested for
 * the user's phone. The screen shows the masked phone number and wires the code button and the
 * confirm button to SetDealPwdClickListener. requestVerifyCode asks the server for a code for
 * App.user's phone. submitDealPwd validates the inputs, hashes the password and sends it together
 * with the code.
 */
package com.daltalin.blbl.ui.activity

import android.widget.EditText
import android.widget.Button
import android.widget.TextView
import app.callorder.UserManager
import app.callorder.VerifyCodeCallback
import app.core.TitleBarActivity
import app.ui.callback.SetDealPwdResponse
import app.ui.misc.VcodeSendCallback
import app.ui.misc.VerifyCodeActivity
import com.blankj.utilcode.util.EncryptUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.other.toast
import app.rx.lifecycle.ext.bindLifecycle
import outline.ArgUtil
import unnamed.SetDealPwdClickListener

class SetDealPwdActivity : TitleBarActivity(), VerifyCodeActivity {

    override fun getLayoutId(): Int {
        return R.layout.activity_set_deal_pwd
    }

    override fun initView() {
        // A missing user counts as having no transaction password, so the title reads set rather
        // than revise.
        findViewById<TextView>(R.id.tv_title).text =
            getString(if (App.user?.isDeal == true) R.string.revise_deal_pwd else R.string.set_deal_pwd)
        findViewById<TextView>(R.id.tv_tip).text =
            this.getString(R.string.set_deal_pwd_tip)
        findViewById<TextView>(R.id.tv_phone).text =
            UserManager.maskedPhone
        findViewById<TextView>(R.id.tv_get_vcode).setOnClickDelay(SetDealPwdClickListener(0, this))
        findViewById<Button>(R.id.btn_confirm).setOnClickDelay(SetDealPwdClickListener(1, this))
    }

    override fun initData() {
    }

    companion object {
        fun requestVerifyCode(activity: SetDealPwdActivity) {
            NetClient.api
                .getVerify(App.user?.phone ?: "", 2)
                .compose(NetworkScheduler.compose())
                .subscribe(VerifyCodeCallback(VcodeSendCallback(activity), activity, activity))
        }

        fun submitDealPwd(activity: SetDealPwdActivity) {
            val vcode = ArgUtil.getText(activity.findViewById<EditText>(R.id.et_vcode), "et_vcode")
            if (vcode.isEmpty()) {
                ArgUtil.showEmptyError(activity.findViewById<EditText>(R.id.et_vcode), "et_vcode")
                return
            }
            val dealPwd = ArgUtil.getText(activity.findViewById<EditText>(R.id.et_deal_pwd), "et_deal_pwd")
            // The match is checked before the length, so entries 123 and 124 get the mismatch
            // toast, while 12345 typed twice passes here and then fails the six-character minimum
            // below.
            if (dealPwd != activity.findViewById<EditText>(R.id.et_confirm_pwd).text.toString()) {
                toast(R.string.pwd_not_equal)
                return
            }
            if (dealPwd.length < 6) {
                ArgUtil.showEmptyError(activity.findViewById<EditText>(R.id.et_deal_pwd), "et_deal_pwd")
                return
            }
            // Only the MD5 hex digest of the password is sent, together with the entered code.
            val md5 = EncryptUtils.encryptMD5ToString(dealPwd)
            NetClient.api.setDealPwd(md5, vcode)
                .compose(NetworkScheduler.compose())
                .bindLifecycle(activity)
                .subscribe(SetDealPwdResponse(activity, activity))
        }
    }
}
