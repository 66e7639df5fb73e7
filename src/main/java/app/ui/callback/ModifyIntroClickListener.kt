/*
 * Submits the edited intro through ModifyIntroActivity.submitIntro when the bound view is clicked.
 */
package app.ui.callback

import android.view.View
import com.daltalin.blbl.ui.activity.ModifyIntroActivity

internal class ModifyIntroClickListener(private val activity: ModifyIntroActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        ModifyIntroActivity.submitIntro(activity)
    }
}
