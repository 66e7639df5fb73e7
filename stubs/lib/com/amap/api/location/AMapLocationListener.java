// Stand-in for the AMap location SDK's listener, called by AMapLocationClient with each answer.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
