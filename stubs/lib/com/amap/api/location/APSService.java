// Stand-in for the AMap location SDK's positioning service, which the manifest declares as the SDK requires.
// AMapLocationClient here locates in-process, so nothing binds to it.
package com.amap.api.location;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class APSService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
