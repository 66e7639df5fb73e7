/*
 * Receives AMap location results. An error code of 0 stores the fix in App.location and completes
 * with true; any other code completes with false and leaves App.location unchanged.
 */
package app.callorder

import app.callorder.LocationPermissionHelper.LocationPermissionCallback
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationListener
import com.daltalin.blbl.base.App

/**
 * 高德地图定位 - 内部回调
 */
class LocationCallback(private val permissionCallback: LocationPermissionCallback) :
    AMapLocationListener {
    override fun onLocationChanged(location: AMapLocation) {
        if (location.errorCode == 0) {
            App.location = location
            permissionCallback.complete(true)
        } else {
            permissionCallback.complete(false)
        }
    }
}
