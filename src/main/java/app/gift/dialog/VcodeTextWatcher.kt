/*
 * Hides the soft keyboard once the code field holds six or more characters.
 */
package app.gift.dialog

import android.widget.EditText
import com.blankj.utilcode.util.KeyboardUtils
import com.daltalin.blbl.R
import com.daltalin.blbl.simple.SimpleTextWatcher

class VcodeTextWatcher(private val dialog: BindPhoneDialog) : SimpleTextWatcher() {

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        // Typing the sixth character (length 6) hides it, and so does any later change while the
        // length stays at 6 or more.
        if (charSequence != null && charSequence.length >= 6) {
            KeyboardUtils.hideSoftInput(dialog.findCachedView(R.id.et_vcode) as EditText)
        }
    }
}
