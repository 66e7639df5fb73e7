/*
 * On click, loads the constellation names asynchronously and copies them into the fragment's
 * optionNames. It then builds and shows an options picker over that list, sends selections to
 * ConstellationPickListener and hides the keyboard.
 */
package app.ui.misc

import com.daltalin.blbl.R
import android.view.View
import app.callorder.DictRepository
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.view.OptionsPickerView
import com.daltalin.blbl.other.getResColor

/** OptionsPickerClickAction — 点击后加载选项列表并弹出选择器 */
class OptionsPickerClickAction(private val fragment: AnchorEditFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        DictRepository.loadConstellationNames({ names ->
            fragment.optionNames.clear()
            fragment.optionNames.addAll(names)
            val ctx = fragment.context
            val pickListener = ConstellationPickListener(fragment)
            val builder = PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS)
            builder.context = ctx
            builder.optionsSelectListener = pickListener
            builder.textColorCancel = getResColor(R.color.picker_cancel_grey)
            builder.textColorConfirm = getResColor(com.daltalin.blbl.R.color.colorPrimary)

            val pickerView = OptionsPickerView<Any>(builder)
            // The picker is given the fragment's own list, so the names just copied in become its
            // options.
            pickerView.setPicker(fragment.optionNames)
            pickerView.show()
            fragment.hideKeyboard()
        })
    }
}
