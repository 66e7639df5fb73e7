/*
 * Phone-number login screen: the user types a phone number, requests a verification code, enters
 * it and taps login. initViews wires every listener, and each handler looks up its views with
 * requireView() when it fires, so the handlers need the fragment's view to still exist. The login
 * tap checks the phone locally, then builds a parameter map from the fields, stored preferences
 * and App state. It hands that map to UserManager.login2 with a callback built from this fragment.
 * The code field hides the keyboard once it holds six characters.
 */
package app.ui.misc

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.callorder.UserManager
import app.callorder.VerifyCodeHelper
import d.a.a.a.fragments.BaseLifecycleFragment
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SPUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.base.App
import com.daltalin.blbl.other.setOnClickDelay
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.simple.SimpleTextWatcher
import com.daltalin.blbl.utils.RegexUtil
import outline.ArgUtil

class PhoneLoginFragment : BaseLifecycleFragment() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_login2
    }

    override fun initData() {
    }

    override fun initViews() {

        // Clearing the phone field also puts the cursor at the start and takes focus, so the user
        // can retype at once.
        requireView().findViewById<ImageView>(R.id.iv_clear).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                requireView().findViewById<EditText>(R.id.et_phone).setText(getString(R.string.empty))
                requireView().findViewById<EditText>(R.id.et_phone).setSelection(0)
                requireView().findViewById<EditText>(R.id.et_phone).requestFocus()
            }

        })

        val getVCodeTextView = requireView().findViewById<TextView>(R.id.tv_get_vcode)
        // VerifyCodeHelper gets the phone field and the get-code text view. Focus moves to the
        // code field only when its callback reports true.
        getVCodeTextView.setOnClickDelay {
            VerifyCodeHelper.sendVerifyCode(
                activity!!, requireView().findViewById<EditText>(R.id.et_phone),
                requireView().findViewById<TextView>(R.id.tv_get_vcode),
                0
            ) {
                if (it) {
                    requireView().findViewById<EditText>(R.id.et_vcode).requestFocus()
                }
            }
        }
        val btnLogin = requireView().findViewById<Button>(R.id.btn_login)
        btnLogin.setOnClickDelay {
            val phone = ArgUtil.getText(requireView().findViewById<EditText>(R.id.et_phone), "et_phone")
            // Checks run in order: an empty phone shows a field error, a number failing the
            // China-number check shows a toast, and only a number that passes builds the request.
            if (phone.isEmpty()) ArgUtil.showEmptyError(requireView().findViewById<EditText>(R.id.et_phone), "et_phone")
            else if (!RegexUtil.isChinaPhoneNumber(phone)) {
                toast(getString(R.string.pls_input_correct_phone))
            } else {
                // paramsOf is called with key, value pairs, and the map it returns is extended
                // with more keys below.
                val params =
                    ArgUtil.paramsOf(
                        "phone", phone, "code",
                        ArgUtil.getText(requireView().findViewById<EditText>(R.id.et_vcode), "et_vcode")
                    )
                params["deviceCode"] = App.appTag
                // Missing invite and proxy codes fall back to empty strings, so these keys are
                // present in every login request.
                val inviteCode = SPUtils.getInstance().getString("invite_code", "")
                params["inviteCode"] = inviteCode
                val agentCode = SPUtils.getInstance().getString("proxy_code", "")
                params["agentNo"] = agentCode
                // Without a known location or channel, empty strings are sent in place of null.
                params["latitude"] = App.location?.latitude ?: ""
                params["longitude"] = App.location?.longitude ?: ""
                params["channelCode"] = App.channel ?: ""


                UserManager.instance.login2(activity, false, params, FinishActivityOnTrue(this@PhoneLoginFragment))
            }
        }
        // When the views are set up, focus and the soft keyboard go to the phone field.
        requireView().findViewById<EditText>(R.id.et_phone).requestFocus()
        KeyboardUtils.showSoftInput()
        requireView().findViewById<EditText>(R.id.et_vcode).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text or fewer than six characters leaves the keyboard open. From six
                // characters on, each further change hides it again.
                if (p0 != null && p0.length >= 6) {
                    //收起键盘
                    KeyboardUtils.hideSoftInput(requireView().findViewById<EditText>(R.id.et_vcode))
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
