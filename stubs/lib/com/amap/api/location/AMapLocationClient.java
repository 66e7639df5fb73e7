// Stand-in for the AMap location SDK's client: its positioning service and servers can't run on this host, so a
// start answers the listener once, on the main thread, from the platform LocationManager's latest last-known
// position (any provider), or with an error when the location permission is missing or the device has no position.
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {
    /** Error codes of this stand-in; the app only tells 0 (a fix) from the rest. */
    private static final int NO_PERMISSION = 12, NO_POSITION = 13;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The option (its purpose) changes nothing here: each start gives one answer. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    private void locate() {
        if (listener == null) return;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            listener.onLocationChanged(new AMapLocation(NO_PERMISSION));
            return;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location l = manager.getLastKnownLocation(provider);
            if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
        }
        if (best == null) {
            listener.onLocationChanged(new AMapLocation(NO_POSITION));
            return;
        }
        listener.onLocationChanged(new AMapLocation(best, city(best)));
    }

    /** The position's city from the platform geocoder, or "" when it has none. */
    private String city(Location l) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(l.getLatitude(), l.getLongitude(), 1);
            if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) return found.get(0).getLocality();
        } catch (IOException e) {
            // no geocoder service: the city stays unknown
        }
        return "";
    }
}
