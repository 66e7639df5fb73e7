/*
 * When a keyword is picked on the search screen, it is written into et_content with the cursor at
 * its end, then saved and searched.
 */
package app.ui.callback

import android.widget.EditText
import com.daltalin.blbl.R
import com.daltalin.blbl.other.selEnd
import com.daltalin.blbl.ui.activity.SearchActivity

class SearchTextSelectListener(private val activity: SearchActivity) : (String) -> Unit {
    override fun invoke(keyword: String) {
        activity.findViewById<EditText>(R.id.et_content).setText(keyword)
        activity.findViewById<EditText>(R.id.et_content).selEnd()
        activity.saveAndSearch(keyword)
    }
}
