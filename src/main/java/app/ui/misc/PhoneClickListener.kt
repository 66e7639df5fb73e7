/*
 * Forwards a click to the fragment's phoneClickListener, which must already be assigned.
 */
package app.ui.misc

import android.view.View

class PhoneClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.phoneClickListener()
    }
}
