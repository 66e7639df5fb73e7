/*
 * Binds or changes the phone number: with a phone already bound, VerifyCodeFragment is shown first
 * and is replaced by VcodeFragment once it reports success; otherwise VcodeFragment is shown at
 * once.
 */
package com.daltalin.blbl.ui.activity

import app.core.TitleBarActivity
import app.ui.misc.VcodeFragment
import app.ui.misc.VerifyCodeFragment
import app.callorder.UserManager
import com.daltalin.blbl.R
import kotlinx.android.synthetic.main.activity_bind_phone.*

class BindPhoneActivity : TitleBarActivity() {
    // Lazy, so each step fragment is created once per activity and reused.
    private val firstStepFragment by lazy { VerifyCodeFragment() }
    private val secondStepFragment: VcodeFragment by lazy { VcodeFragment() }


    override fun initData() {
    }

    override fun initView() {
        if (UserManager.isPhoneBound) {
            tv_title.text = getString(R.string.title_change_phone)
            supportFragmentManager.beginTransaction().replace(R.id.container, firstStepFragment).commit()

            firstStepFragment.setOnComplete {
                // A false result leaves the first step on screen.
                if (it) {
                    supportFragmentManager.beginTransaction().replace(R.id.container, secondStepFragment).commit()
                }
            }
        } else {
            supportFragmentManager.beginTransaction().replace(R.id.container, secondStepFragment).commit()
            tv_title.text = getString(R.string.title_bind_phone)
        }

    }

    override fun getLayoutId() = R.layout.activity_bind_phone
}
