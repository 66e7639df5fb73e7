/*
 * Receives the connect-mode options and stores them on the fragment. It adds one radio button per
 * option to rg_callway, each tagged with its DictModel.
 */
package app.ui.misc

import android.annotation.SuppressLint
import android.widget.RadioButton
import android.widget.RadioGroup
import com.daltalin.blbl.R
import com.daltalin.blbl.model.DictModel

class ConnectModeListHandler(private val fragment: AnchorEditFragment) : (List<DictModel>) -> Unit {
    @SuppressLint("InflateParams")
    override fun invoke(dictModelList: List<DictModel>) {
        fragment.optionModels.clear()
        fragment.optionModels.addAll(dictModelList)
        fragment.optionModels.forEach { model ->
            val rb = fragment.layoutInflater.inflate(R.layout.layout_radiobutton, null) as RadioButton
            rb.text = model.showName
            rb.tag = model
            fragment.requireView().findViewById<RadioGroup>(R.id.rg_callway).addView(rb)
            // The checked state is set before the listener is attached, so marking the current
            // mode here sends no update request.
            rb.isChecked = fragment.anchorInfo?.connectMode?.code == model.code
            rb.setOnCheckedChangeListener(ConnectModeCheckListener(model, fragment))
        }
    }
}
