/*
 * Closes the wallet screen when the attached view is clicked.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.WalletActivity

class WalletCloseListener(private val activity: WalletActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
