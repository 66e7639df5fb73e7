/*
 * Shared activity base that sets the status bar text color and tells Umeng push the app has
 * started. It reports pause and resume to Umeng analytics and passes activity results to Umeng
 * share before the superclass sees them. One second after each resume, it brings CallActivity back
 * to the front if that activity is still in the back stack but not on top.
 */
package app.core

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.BarUtils
import com.daltalin.blbl.ui.activity.CallActivity
import com.umeng.analytics.MobclickAgent
import com.umeng.message.PushAgent
import com.umeng.socialize.UMShareAPI
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity

@SuppressLint("Registered")
open class BaseActivity : RxAppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBar()
        PushAgent.getInstance(this).onAppStart()
    }

    private fun initStatusBar() {
        BarUtils.setStatusBarLightMode(this, statusBarTextBlack())
    }

    /**
     * Subclasses return false for light status bar text. It is read once, in onCreate.
     */
    open fun statusBarTextBlack() = true


    override fun onPause() {
        MobclickAgent.onPause(this);
        super.onPause()
    }


    override fun onResume() {
        MobclickAgent.onResume(this);
        super.onResume()
        // The delayed check skips CallActivity itself and only relaunches it when it sits in the
        // stack under another activity, so resuming any other screen during a call reopens the
        // call screen. Handler() uses the current thread's looper.
        Handler().postDelayed({
            if (this !is CallActivity && ActivityUtils.isActivityExistsInStack(CallActivity::class.java)
                && ActivityUtils.getTopActivity() !is CallActivity
            ) {
                val intent = Intent(this, CallActivity::class.java)
                startActivity(intent)
            }
        }, 1000)
    }

    /**
     * 将结果交给友盟分享处理
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }
}
