/*
 * Click handler that invokes the stored callback with false on every click.
 */
package app.ui.callback

import android.view.View

class FalseCallbackClickListener(val callback: (Boolean) -> Unit) : View.OnClickListener {

    override fun onClick(v: View?) {
        callback(false)
    }
}
