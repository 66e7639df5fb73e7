/*
 * Click handler that invokes the stored callback with true on every click.
 */
package app.ui.callback

import android.view.View

class TrueCallbackClickListener(val callback: (Boolean) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback(true)
    }
}
