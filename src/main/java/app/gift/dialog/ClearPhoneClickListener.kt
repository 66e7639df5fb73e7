/*
 * Clears the phone field when the clear icon is tapped, puts the cursor at the start and focuses
 * the field. Each step looks the field up again through the cache.
 */
package app.gift.dialog

import android.view.View
import android.widget.EditText
import com.daltalin.blbl.R

class ClearPhoneClickListener(private val dialog: BindPhoneDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        (dialog.findCachedView(R.id.et_phone) as EditText).setText(dialog.getString(com.daltalin.blbl.R.string.empty))
        (dialog.findCachedView(R.id.et_phone) as EditText).setSelection(0)
        (dialog.findCachedView(R.id.et_phone) as EditText).requestFocus()
    }

}
