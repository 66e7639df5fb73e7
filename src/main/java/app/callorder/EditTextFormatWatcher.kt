/*
 * Reformats an EditText's content on every edit through MentionTopicHelper.setRichText, passing
 * the three format options through unchanged and putting the caret back where it was.
 */
package app.callorder

import android.widget.EditText
import com.daltalin.blbl.simple.SimpleTextWatcher
import kotlin.jvm.internal.Ref

/** 文本变化时重新格式化输入内容，updating 用于防止格式化时重复触发 */
class EditTextFormatWatcher(
    private val updating: Ref.BooleanRef,
    private val editText: EditText,
    private val formatOption1: Boolean,
    private val formatOption2: Boolean,
    private val formatOption3: Boolean
) : SimpleTextWatcher() {
    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
        if (updating.element) {
            synchronized(this) {
                // Clearing the shared flag first stops the text change made by setRichText from
                // re-entering this method, and the caller must set the flag true for any
                // formatting to run.
                updating.element = false
                val start = editText.selectionStart
                MentionTopicHelper.setRichText(editText, charSequence.toString(), formatOption1, formatOption2, formatOption3)
                editText.setSelection(start)
                updating.element = true
            }
        }
    }
}
