/*
 * Asks for coarse and fine location permissions through RxPermissions. Once they are granted, it
 * starts an AMap location client whose result goes through LocationCallback back to the caller's
 * complete lambda. refuse learns whether permission was denied, and complete learns whether a
 * location fix succeeded. The defaults come from IgnoreBooleanAction, so either lambda can be left
 * out.
 */
package app.callorder

import android.Manifest
import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.daltalin.blbl.base.App
import io.reactivex.functions.Consumer
import com.tbruyelle.rxpermissions2.RxPermissions
import unnamed.IgnoreBooleanAction

/**
 * 请求定位权限，获得授权后开始定位
 */
object LocationPermissionHelper {
    /**
     * Either activity or fragment must be non-null. The activity wins when both are given, and
     * with neither the fragment!! throws a NullPointerException.
     */
    @SuppressLint("CheckResult")
    fun requestLocationPermission(
        activity: FragmentActivity? = null,
        fragment: Fragment? = null,
        refuse: (Boolean) -> Unit = IgnoreBooleanAction.zeroAction,
        complete: (Boolean) -> Unit = IgnoreBooleanAction.oneAction
    ) {
        val requester = if (activity != null) {
            RxPermissions(activity)
        } else {
            RxPermissions(fragment!!)
        }
        // RxPermissions emits one combined Boolean here, which is true only when both permissions
        // are granted.
        requester.request(
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
            .subscribe(LocationPermissionCallback(refuse, complete))
    }

    /**
     * 定位权限请求结果回调
     */
    class LocationPermissionCallback(
        private val refuse: (Boolean) -> Unit,
        val complete: (Boolean) -> Unit
    ) :
        Consumer<Boolean> {
        override fun accept(granted: Boolean) {
            // refuse runs on every result, with true when permission was denied and false when it
            // was granted.
            refuse(granted.not())
            if (granted) {
                // A new client is built with the application context on each grant. The listener
                // wraps this callback so that LocationCallback can reach complete.
                AMapLocationClient(App.context).apply {
                    setLocationListener(LocationCallback(this@LocationPermissionCallback))
                    setLocationOption(AMapLocationClientOption().apply {
                        locationPurpose = AMapLocationClientOption.AMapLocationPurpose.SignIn
                    })
                    stopLocation()
                    startLocation()
                }
            }
        }
    }
}
