/*
 * When the dialog is dismissed, clears the activity's reply targets so a later reply starts with
 * none set, then toggles the soft keyboard off.
 */
package app.ui.callback

import android.content.DialogInterface
import com.blankj.utilcode.util.KeyboardUtils
import com.daltalin.blbl.ui.activity.TrendDetailActivity

class TrendDismissListener(private val activity: TrendDetailActivity) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        TrendDetailActivity.clearReplyTargets(activity)
        KeyboardUtils.hideSoftInputByToggle(activity)
    }
}
