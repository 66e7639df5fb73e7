/*
 * Picker callback that shows sexList[options1] in tv_sel_sex. The cast means every entry must be a
 * CharSequence, or selecting it throws ClassCastException.
 */
package app.ui.misc

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import java.util.ArrayList

class SexSelectListener(private val picker: EditProfileFragment, private val sexList: ArrayList<*>) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, view: View?) {
        val tvSex = picker.requireView().findViewById<TextView>(R.id.tv_sel_sex)
        tvSex.text = sexList[options1] as CharSequence
    }
}
