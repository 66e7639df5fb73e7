/*
 * Click handler that first requests location permission. When the refuse callback reports false,
 * it opens the city picker for a result under the fragment's requestCity code and hides the
 * keyboard.
 */
package app.ui.misc

import android.content.Intent
import android.view.View
import app.callorder.LocationPermissionHelper
import com.daltalin.blbl.ui.activity.SelectCityActivity

class SelectCityClick(private val fragment: AnchorEditFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        LocationPermissionHelper.requestLocationPermission(fragment = fragment, refuse = {
            if (!it) {
                var intent = Intent(fragment.context, SelectCityActivity::class.java)
                // The chosen city comes back through the fragment's activity-result handling with
                // requestCity as the request code.
                fragment.startActivityForResult(intent, fragment.requestCity)
                fragment.hideKeyboard()
            }
        })

    }
}
