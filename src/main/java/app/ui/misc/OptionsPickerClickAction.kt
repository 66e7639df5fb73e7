package app.ui.misc

import android.view.View
import app.callorder.DictRepository
import com.daltalin.blbl.other.getResColor

/** OptionsPickerClickAction — 点击后加载选项列表并弹出选择器 */
class OptionsPickerClickAction(private val fragment: AnchorEditFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        DictRepository.loadConstellationNames({ names ->
            fragment.pendingTexts.clear()
            // pendingTexts is cleared first so repeated clicks don't append duplicates, and the
            // picker shows this same list.
            fragment.pendingTexts.addAll(names)
            val ctx = fragment.context
            val pickListener = ConstellationPickListener(fragment)
            val builder = d.e.a.b.a(1)
            builder.t = ctx
            builder.a = pickListener
            builder.y = getResColor(2131099939)
            builder.x = getResColor(com.sh.sdk.shareinstall.R.color.colorPrimary)

            val pickerView = d.e.a.d.e<Any>(builder)
            pickerView.f(fragment.pendingTexts)
            pickerView.e()
            fragment.hideKeyboard()
        })
    }
}
