/*
 * Dismisses the bottom sheet dialog on any click.
 */
package app.ui.callback

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog

class DialogDismissListener(private val dialog: BottomSheetDialog) : View.OnClickListener {

    override fun onClick(p0: View?) {
        dialog.dismiss()
    }

}
