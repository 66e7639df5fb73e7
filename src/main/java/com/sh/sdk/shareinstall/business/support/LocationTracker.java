/*
 * Keeps one process-wide location reading and serves it as a small JSON string. startTracking
 * checks both location permissions, picks GPS over network among enabled providers, seeds
 * lastLocation from the last known fix and requests hourly updates, which the listener copies into
 * latitude and longitude. getLocationJson prefers those listener values, falls back to
 * lastLocation and returns an empty string if neither exists. Nothing is reported until
 * startTracking has run with permissions granted and a usable provider enabled.
 */
package com.sh.sdk.shareinstall.business.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.sh.sdk.shareinstall.business.util.Logger;

import java.util.List;
import org.json.JSONObject;

/**
 * 地理位置追踪器
 *
 */
public class LocationTracker {
    public static LocationTracker instance;
    public Context context;
    
    public LocationManager locationManager;
    public Location lastLocation;
    /**
     * Boxed so null can mean no fix yet; set by the listener, or copied from lastLocation on the
     * first read without one.
     */
    public Double latitude;
    public Double longitude;
    /**
     * Only location changes are used; status and provider events are ignored.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                latitude = location.getLatitude(); // 纬度
                longitude = location.getLongitude(); // 经度
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    /**
     * Once latitude and longitude are set, later calls keep returning them even if lastLocation
     * changes; for example a fix at 31.2, 121.5 gives {"lat":31.2,"lng":121.5}.
     */
    public synchronized String getLocationJson() {
        if (latitude == null || longitude == null) {
            if (lastLocation == null) {
                return "";
            } else {
                latitude = lastLocation.getLatitude();
                longitude = lastLocation.getLongitude();
            }
        }

        JSONObject JSONObject = new JSONObject();
        try {
            JSONObject.put("lat", latitude);
            JSONObject.put("lng", longitude);
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        return JSONObject.toString();
    }

    public static LocationTracker getInstance() {
        if (instance == null) {
            synchronized (LocationTracker.class) {
                if (instance == null) {
                    instance = new LocationTracker();
                }
            }
        }
        return instance;
    }

    /**
     * GPS wins over network; if only other providers such as passive are enabled, null is returned
     * and startTracking stops.
     */
    private synchronized String getBestProvider() {
        if (locationManager == null) {
            return null;
        }
        List<String> providers = locationManager.getProviders(true);
        if (providers == null) {
            return null;
        }
        if (providers.contains(LocationManager.GPS_PROVIDER)) {
            return LocationManager.GPS_PROVIDER;
        } else if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
            return LocationManager.NETWORK_PROVIDER;
        } else {
            return null;
        }
    }
    
    @SuppressLint("MissingPermission")
	public synchronized void startTracking(Context context) {
        if (context == null) {
            return;
        }
        this.context = context;
        // Both fine and coarse permission must be granted; with either missing the method returns
        // silently and no tracking starts.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
        		&&ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
            // The manager is fetched once and reused on later calls.
            if (locationManager == null) {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            if (getBestProvider() == null) {
                return;
            }
            try {
                lastLocation = locationManager.getLastKnownLocation(getBestProvider());
                // Updates come at most hourly (3600000 ms) with no minimum distance; a repeat
                // request with the same listener replaces the earlier one, and exceptions such as
                // SecurityException are only logged.
                locationManager.requestLocationUpdates(getBestProvider(), 3600000, 0, locationListener);
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }
    }
    
    
}
