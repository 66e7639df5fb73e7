/*
 * On click, this asks LocationPermissionHelper for location permission through the owning fragment
 * and passes an OpenCityAction built around this handler.
 */
package app.ui.misc

import android.view.View
import app.callorder.LocationPermissionHelper

class OwnerClickHandler(
    val owner: EditProfileFragment
) : (View) -> Unit {
    override fun invoke(v: View) {
        LocationPermissionHelper.requestLocationPermission(activity = null, fragment = owner, OpenCityAction(this))
    }
}
