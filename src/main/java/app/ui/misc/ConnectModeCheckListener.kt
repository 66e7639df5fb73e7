/*
 * Sends a single connect-mode change when its radio button becomes checked. It then refreshes the
 * fragment's anchor info if the update callback reports true.
 */
package app.ui.misc

import android.widget.CompoundButton
import com.daltalin.blbl.model.DictModel

class ConnectModeCheckListener(private val model: DictModel, private val fragment: AnchorEditFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            // Clearing first makes the request carry only the new code.
            fragment.updateParams.clear()
            fragment.updateParams["connectModeDictCode"] = model.code
            fragment.updateAnchorInfo2(
                    {
                        if (it) {
                            fragment.refreshInfo()
                        }
                    })
        }
    }
}
