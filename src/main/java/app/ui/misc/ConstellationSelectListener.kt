/*
 * Picker callback that writes fragment.options[options1] into tv_sel_constellation and ignores the
 * second and third option indexes.
 */
package app.ui.misc

import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.bigkoo.pickerview.listener.OnOptionsSelectListener

class ConstellationSelectListener(private val fragment: EditProfileFragment) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, view: View?) {
        val tvConstellation = fragment.requireView().findViewById<TextView>(R.id.tv_sel_constellation)
        tvConstellation.text = fragment.options[options1]
    }
}
