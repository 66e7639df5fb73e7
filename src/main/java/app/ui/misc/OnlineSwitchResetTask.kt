/*
 * Runnable that unchecks switch_online in the view of the fragment reached through holder.adapter.
 */
package app.ui.misc

import android.widget.Switch
import com.daltalin.blbl.R

class OnlineSwitchResetTask(private val holder: OnlineSwitchHolder) : Runnable {
    override fun run() {
        val switchOnline = holder.adapter.fragment.requireView().findViewById<Switch>(R.id.switch_online)
        switchOnline.isChecked = false
    }
}
