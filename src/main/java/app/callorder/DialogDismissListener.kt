/*
 * Click listener whose only job is to dismiss the dialog it holds.
 */
package app.callorder

import android.app.Dialog
import android.view.View

/** 点击关闭弹窗 */
class DialogDismissListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
