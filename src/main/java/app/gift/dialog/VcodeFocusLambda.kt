/*
 * Focus callback given by GetVcodeLambda: true focuses the code field, false does nothing.
 */
package app.gift.dialog

import android.widget.EditText
import com.daltalin.blbl.R

class VcodeFocusLambda(private val owner: GetVcodeLambda) : (Boolean) -> Unit {

    override fun invoke(focus: Boolean) {
        if (focus) {
            (owner.dialog.findCachedView(R.id.et_vcode) as EditText).requestFocus()
        }
    }
}
