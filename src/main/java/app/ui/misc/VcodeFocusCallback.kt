/*
 * When called with true, focuses the verification code field and opens the soft keyboard on it;
 * false does nothing.
 */
package app.ui.misc

import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.daltalin.blbl.R

/**
 * 输入验证码界面 回调：为 true 时让验证码输入框获取焦点并弹出软键盘
 */
class VcodeFocusCallback(private val owner: VcodeFragment) : (Boolean)->Unit {
    override fun invoke(b: Boolean) {
        if (b) {
            val etVcode = owner.findCachedView(R.id.et_vcode) as EditText
            etVcode.requestFocus()
            KeyboardUtils.showSoftInput(owner.findCachedView(R.id.et_vcode) as EditText)
        }
    }

}
