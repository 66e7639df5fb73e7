/*
 * Shows an about screen whose only dynamic content is the app's version name, prefixed with "v".
 */
package com.daltalin.blbl.ui.activity

import app.core.TitleBarActivity
import com.blankj.utilcode.util.AppUtils
import com.daltalin.blbl.R
import kotlinx.android.synthetic.main.activity_about_us.*

class AboutUsActivity : TitleBarActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about_us

    override fun initView() {
        tv_version.text = "v${AppUtils.getAppVersionName()}"
    }

    override fun initData() {

    }

}
