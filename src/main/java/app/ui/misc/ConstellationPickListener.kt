package app.ui.misc

import android.view.View
import android.widget.TextView
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.daltalin.blbl.R

/**
 * Constellation picker of the anchor's own profile: the chosen name is saved at once, and the
 * label changes once the server accepts it.
 */
class ConstellationPickListener(private val fragment: AnchorEditFragment) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, view: View?) {
        val constellation = fragment.optionNames[options1]
        fragment.updateParams.clear()
        fragment.updateParams["constellation"] = constellation
        fragment.updateAnchorInfo2 { value ->
            if (value) {
                fragment.requireView().findViewById<TextView>(R.id.tv_sel_constellation).text = constellation
            }
        }
    }
}
