/*
 * Fills the rg_callway RadioGroup from a dictionary list. The list is first copied into
 * activity.dictOptions, then each entry becomes an inflated RadioButton that shows showName and
 * carries its model as tag.
 */
package app.ui.misc

import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.get
import com.daltalin.blbl.R
import com.daltalin.blbl.model.DictModel

internal class DictRadioFiller(private val activity: EditProfileFragment) :
    ((List<DictModel>) -> Unit) {
    override fun invoke(list: List<DictModel>) {
        activity.dictOptions.clear()
        activity.dictOptions.addAll(list)
        for (model in activity.dictOptions) {
            val button = activity.layoutInflater.inflate(
                R.layout.sex_radiogroup_button,
                null
            ) as RadioButton
            button.text = model.showName
            button.setTag(model)
            activity.requireView().findViewById<RadioGroup>(R.id.rg_callway).addView(button)
        }
        // Child 0 is the first button of this call only if the group had no children before. With
        // no children, get(0) throws.
        activity.requireView().findViewById<RadioGroup>(R.id.rg_callway)[0]
            .let { b -> (b as RadioButton).isChecked = true }
    }
}
