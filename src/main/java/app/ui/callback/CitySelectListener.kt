/*
 * Item click handler for the city picker that returns the tapped city to the caller and closes the
 * picker.
 */
package app.ui.callback

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.daltalin.blbl.model.CityModel
import com.daltalin.blbl.ui.activity.SelectCityActivity

class CitySelectListener(private val activity: SelectCityActivity) :
    BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes the adapter holds CityModel items; any other item type throws
        // ClassCastException.
        val model = adapter.getItem(position) as CityModel
        val intent = Intent()
        intent.putExtra("params", model)
        // The result is set before finish so that it is delivered with RESULT_OK.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }

}
