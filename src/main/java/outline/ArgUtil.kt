package outline

import android.widget.EditText
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.other.toast

/**
 * Helpers of the input forms. The name argument is the field's id name and is not used.
 */
object ArgUtil {

    /** The field's text, trimmed. */
    fun getText(editText: EditText, name: String): String = editText.text.toString().trim()

    /** Marks a field that was left empty or invalid: its hint as the error, and the focus. */
    fun showEmptyError(editText: EditText, name: String) {
        editText.error = editText.hint
        editText.requestFocus()
    }

    fun reportError(errorModel: ErrorModel, name: String) {
        toast(errorModel.message)
    }

    /** Request parameters from alternating keys and values. */
    fun paramsOf(vararg keysAndValues: Any): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        for (i in 0 until keysAndValues.size - 1 step 2) params[keysAndValues[i].toString()] = keysAndValues[i + 1]
        return params
    }
}
