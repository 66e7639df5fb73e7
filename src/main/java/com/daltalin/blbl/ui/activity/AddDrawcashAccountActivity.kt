/*
 * Collects an account and posts it to the server. The radio group sets accountType to 0 or 1 and
 * toggles the two bank layouts, and the right title button calls submitAccount. submitAccount
 * fills a map and sends it through NetClient, handing the reply to AddAccountResponseCallback.
 */
package com.daltalin.blbl.ui.activity

import app.core.TitleBarActivity
import app.ui.callback.AddAccountResponseCallback
import app.rx.lifecycle.ext.bindLifecycle
import outline.ArgUtil
import com.daltalin.blbl.R
import com.daltalin.blbl.http.NetClient
import com.daltalin.blbl.http.NetworkScheduler
import com.daltalin.blbl.other.setGone
import kotlinx.android.synthetic.main.activity_add_drawcash_account.*

class AddDrawcashAccountActivity : TitleBarActivity() {
    override fun getLayoutId(): Int = R.layout.activity_add_drawcash_account

    // 0 for rb_alipay and 1 for rb_ylyhk. It is sent as accountType and decides whether openBank
    // and bankName are required.
    var accountType = 0

    override fun initView() {
        rg_type.setOnCheckedChangeListener { group, checkedId ->
            when(checkedId) {
                R.id.rb_alipay -> {
                    accountType = 0
                    layout_open_bank.setGone(false)
                    layout_bank_name.setGone(false)
                }
                R.id.rb_ylyhk -> {
                    accountType = 1
                    layout_open_bank.setGone(true)
                    layout_bank_name.setGone(true)
                }
            }
        }
        // The listener is attached first, so this check reaches it when the button was not already
        // checked, setting type 0 and the layouts for it.
        rb_alipay.isChecked = true
        tv_title_right.setGone(true)
        tv_title_right.text = getString(R.string.finish)
        tv_title_right.setOnClickListener {
            submitAccount(this)
        }
    }

    override fun initData() {

    }

    companion object {
        /**
         * Checks run in this order: realName, accountNumber, then openBank and bankName for type
         * 1. The first empty field gets its error shown and the method returns without sending
         * anything.
         */
        fun submitAccount(akt: AddDrawcashAccountActivity) {
            val map = HashMap<String, Any>()
            map["accountType"] = akt.accountType
            val realName = ArgUtil.getText(akt.et_realname, "et_realname")
            if (realName.isEmpty()) {
                ArgUtil.showEmptyError(akt.et_realname, "et_realname")
                return
            }
            map["realName"] = realName
            val accountNumber = ArgUtil.getText(akt.et_account, "et_account")
            if (accountNumber.isEmpty()) {
                ArgUtil.showEmptyError(akt.et_account, "et_account")
                return
            }
            map["accountNumber"] = accountNumber
            if (akt.accountType == 1) {
                val openBank = ArgUtil.getText(akt.et_open_bank, "et_open_bank")
                if (openBank.isEmpty()) {
                    ArgUtil.showEmptyError(akt.et_open_bank, "et_open_bank")
                    return
                }
                map["openBank"] = openBank

                val bankName = ArgUtil.getText(akt.et_bank_name, "et_bank_name")
                if (bankName.isEmpty()) {
                    ArgUtil.showEmptyError(akt.et_bank_name, "et_bank_name")
                    return
                }
                map["bankName"] = bankName
            }
            // Reached only when every required field is non-empty. The map then holds accountType,
            // realName and accountNumber, plus openBank and bankName when the type is 1.
            NetClient.api.addDrawcashAccount(map).compose(NetworkScheduler.compose())
                .bindLifecycle(akt).subscribe(AddAccountResponseCallback(akt, akt))
        }
    }
}
