/*
 * Runs a search when the keyboard's search action fires on the search screen, passing the
 * et_content text to saveAndSearch.
 */
package app.ui.callback

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.SearchActivity

class SearchEditorActionListener(private val activity: SearchActivity) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The search action is reported as handled even when empty text runs no search; other
        // actions return false and get default handling.
        return if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = activity.findViewById<EditText>(R.id.et_content).text.toString()
            if (text.isNotEmpty()) activity.saveAndSearch(text)
            true
        } else false
    }

}
