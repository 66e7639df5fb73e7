/*
 * Click handler with an empty body; a click on its view has no effect.
 */
package app.ui.callback

import android.view.View

object EmptyClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
    }
}
