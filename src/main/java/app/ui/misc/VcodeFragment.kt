/*
 * Verification-code screen whose tip text depends on whether a phone is already bound. The
 * get-code and confirm buttons share BindPhoneClickListener, told apart by 0 and 1.
 */
package app.ui.misc

import android.view.View
import app.callorder.UserManager
import d.a.a.a.fragments.BaseLifecycleFragment
import com.daltalin.blbl.R
import com.daltalin.blbl.other.setOnClickDelay
import kotlinx.android.synthetic.main.activity_vcode.*
import unnamed.BindPhoneClickListener

class VcodeFragment : BaseLifecycleFragment() {
  override fun getLayoutId(): Int = R.layout.activity_vcode

  override fun initViews() {
    if (UserManager.instance.isPhoneBound) {
      tv_tip.text = getString(R.string.verify_before_change_phone)
    } else {
      tv_tip.text = getString(R.string.code_send_to_phone_bracket)
    }
    tv_get_vcode.setOnClickDelay(BindPhoneClickListener(0, this))
    btn_confirm.setOnClickDelay(BindPhoneClickListener(1, this))
  }

  override fun initData() {
  }

  override fun releaseViews() {
  }

  /**
   * Searches the fragment's root view, giving null before the view is created or after it is
   * released.
   */
  fun findCachedView(id: Int): View? = view?.findViewById(id)

}
