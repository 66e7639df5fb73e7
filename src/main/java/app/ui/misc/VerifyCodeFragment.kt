package app.ui.misc

import android.view.View
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setGone
import com.daltalin.blbl.other.setOnClickDelay
import d.a.a.a.fragments.BaseLifecycleFragment
import kotlinx.android.synthetic.main.activity_vcode.*
import unnamed.VerifyCodeClickListener

/**
 * First step of changing the bound phone (BindPhoneActivity): a code is sent to the bound phone and
 * checked; onComplete gets true once it is verified.
 */
class VerifyCodeFragment : BaseLifecycleFragment(), VerifyCodeActivity {
    var onComplete: (Boolean) -> Unit = {}
        private set

    fun setOnComplete(complete: (Boolean) -> Unit) {
        onComplete = complete
    }

    override fun getLayoutId(): Int = R.layout.activity_vcode

    override fun initViews() {
        tv_tip.text = getString(R.string.verify_before_change_phone)
        et_phone.setGone(false)
        // The same listener serves both buttons: 0 sends the code, 1 checks it.
        tv_get_vcode.setOnClickDelay(VerifyCodeClickListener(0, this))
        btn_confirm.setOnClickDelay(VerifyCodeClickListener(1, this))
    }

    override fun initData() {
    }

    override fun releaseViews() {
    }

    override fun <T : View> findViewById(id: Int): T = requireView().findViewById(id)

    fun findCachedView(id: Int): View? = view?.findViewById(id)
}
