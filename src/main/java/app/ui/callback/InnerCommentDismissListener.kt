/*
 * When the dialog closes, sets the activity's innerCommentAdapter to null.
 */
package app.ui.callback

import android.content.DialogInterface
import com.daltalin.blbl.ui.activity.TrendDetailActivity

class InnerCommentDismissListener(private val activity: TrendDetailActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        activity.innerCommentAdapter = null
    }
}
