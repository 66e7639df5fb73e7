/*
 * On click, copies the stored text into the city search field and moves the cursor to its end.
 */
package app.ui.callback

import android.view.View
import android.widget.EditText
import com.daltalin.blbl.R
import com.daltalin.blbl.ui.activity.SelectCityActivity

class CityTextFillClickListener(val activity: SelectCityActivity, val text: CharSequence?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        activity.findViewById<EditText>(R.id.et_content).setText(text)
        // The selection index is the new text length, so the cursor lands after the last
        // character, e.g. "Beijing" gives 7.
        activity.findViewById<EditText>(R.id.et_content).setSelection(activity.findViewById<EditText>(R.id.et_content).text.toString().length)
    }
}
