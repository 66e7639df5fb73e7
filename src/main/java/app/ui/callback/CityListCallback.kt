/*
 * Handles the network reply that loads the city list for SelectCityActivity. A successful,
 * non-empty result replaces the activity's allCities, sorts it with CityPinyinComparator, appends
 * it to cities and refreshes mAdapter. Any other outcome falls through to a toast of the server
 * message. The failure hook does nothing.
 */
package app.ui.callback

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.daltalin.blbl.R
import com.daltalin.blbl.http.ErrorModel
import com.daltalin.blbl.http.NetResponse
import com.daltalin.blbl.http.RestResult
import com.daltalin.blbl.model.CityModel
import com.daltalin.blbl.other.toast
import com.daltalin.blbl.ui.activity.SelectCityActivity
class CityListCallback(private val activity: SelectCityActivity, ctx: Activity) :
    NetResponse<RestResult<List<CityModel>>>(ctx) {

    override fun success(data: RestResult<List<CityModel>>) {
        val result = data
        if (result.isSuccess) {
            result.data?.let { list ->
                if (list.isNotEmpty()) {
                    activity.allCities.clear()
                    activity.allCities.addAll(list)
                    // Sorting is skipped for a single city because there is nothing to order.
                    if (activity.allCities.size > 1) {
                        activity.allCities.sortWith(CityPinyinComparator())
                    }
                    activity.cities.addAll(activity.allCities)
                    if (activity.allCities.isEmpty()) {
                        val empty = View.inflate(activity, R.layout.layout_empty, null)
                        empty.findViewById<TextView>(R.id.tv).text =
                            activity.getString(R.string.no_city_list)
                        activity.mAdapter.emptyView = empty
                    }
                    activity.mAdapter.notifyDataSetChanged()
                    // Returning here skips the toast below, which is only for unusable results.
                    return
                }
            }
        }
        // Reached when the result is not a success, data is null or the list is empty.
        result.message.toast()
    }

    override fun failure(code: Int, model: ErrorModel) {
    }

}
