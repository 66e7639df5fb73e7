/*
 * Runs the login screen, which swaps one container between a main login fragment and a phone-login
 * fragment. onCreate shows the main fragment, hands it the phone callback, wires the back icon and
 * makes the two agreement phrases in the tip clickable. switchFragment and onBackPressed share the
 * same two fragment instances: back from the phone fragment returns to the main one, otherwise the
 * activity closes.
 */
package com.daltalin.blbl.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentTransaction
import app.core.BaseActivity
import app.ui.callback.LoginClick
import app.ui.callback.LoginHideLoadingAction
import app.ui.callback.ProtocolClickSpan
import app.ui.misc.LoginFragment
import app.ui.misc.PhoneLoginFragment
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.daltalin.blbl.R

class LoginActivity : BaseActivity(){

    /**
     * Each fragment is built by its factory on first access, and that one instance is reused on
     * every switch.
     */
    private val mainFragmentLazy = lazy(LoginFragmentFactory::invoke)
    private val subFragmentLazy = lazy(SubFragmentFactory::invoke)

    object LoginFragmentFactory : Function0<LoginFragment> {
        override fun invoke(): LoginFragment = LoginFragment()
    }

    object SubFragmentFactory : Function0<PhoneLoginFragment> {
        override fun invoke(): PhoneLoginFragment = PhoneLoginFragment()
    }

    /**
     * 切换 fragment 显示
     */
    fun switchFragment(showMain:Boolean){
        if(showMain){
            supportFragmentManager.beginTransaction().run {
                // replace clears fl_login, including the phone fragment added by the other branch,
                // so that branch can add it again next time.
                replace(R.id.fl_login, mainFragment)
                hide(subFragment)
                show(mainFragment)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                commit()
            }
            KeyboardUtils.hideSoftInput(this)

            findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_exit)

        }else{
            supportFragmentManager.beginTransaction().run {
                // add keeps the main fragment attached but hidden, so its state survives while the
                // phone fragment is shown.
                add(R.id.fl_login, subFragment)
                show(subFragment)
                hide(mainFragment)
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                commit()
            }
            findViewById<ImageView>(R.id.iv_back).setImageResource(R.drawable.ic_back)
        }
    }

    override fun onBackPressed() {
        // Before the phone fragment has ever been added, isVisible is false, so back simply
        // finishes.
        if(subFragment.isVisible){
            switchFragment(true)
            return
        }else{
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        //状态栏透明
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT)

        //主页面点击回调，用于切换 fragment
        mainFragment.phoneClickListener = LoginHideLoadingAction(this)

        supportFragmentManager.beginTransaction().run {
            replace(R.id.fl_login, mainFragment)
            commit()
        }

        //协议点击效果
        val protocol = getString(R.string.login_tip)
        val spannable = SpannableStringBuilder(protocol)
        var start = 0
        //协议点击
        start = protocol.indexOf("《用户协议》", 0, false)
        spannable.setSpan(ProtocolClickSpan(this,"user"), start, start + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        //隐私点击
        start = protocol.indexOf("《隐私政策》", 0, false)
        spannable.setSpan(ProtocolClickSpan(this,"private"), start, start + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        findViewById<TextView>(R.id.tv_xieyi_tip).setText(spannable)
        // Without this movement method, touches on the tip text never reach the click spans.
        findViewById<TextView>(R.id.tv_xieyi_tip).setMovementMethod(LinkMovementMethod.getInstance());

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(LoginClick(this))
    }

    val mainFragment: LoginFragment by mainFragmentLazy

    val subFragment: PhoneLoginFragment by subFragmentLazy

    override fun statusBarTextBlack() = false

}
