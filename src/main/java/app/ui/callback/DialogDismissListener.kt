package app.ui.callback

import android.view.View
import d.j.a.c.d.b

class DialogDismissListener(private val dialog: b) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // Any click on the attached view only dismisses the dialog.
        dialog.dismiss()
    }

}
