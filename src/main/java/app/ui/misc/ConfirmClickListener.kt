package app.ui.misc

import android.view.View

/**
 * Last step of the certification (ConfirmDialogFragment): confirming closes the screen.
 */
class ConfirmClickListener(private val fragment: ConfirmDialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.activity?.finish()
    }
}
