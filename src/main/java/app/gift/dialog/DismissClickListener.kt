/*
 * Closes the bind-phone dialog when the close icon is tapped.
 */
package app.gift.dialog

import android.view.View

class DismissClickListener(private val dialog: BindPhoneDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
