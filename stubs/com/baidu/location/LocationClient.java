// Stand-in for Baidu's location SDK (served nowhere; needs Baidu's servers): Android's GPS fixes,
// every scanSpan ms on the main looper.
package com.baidu.location;

import android.content.*;
import android.location.*;
import android.os.*;

public class LocationClient {
    private final LocationManager manager;
    private LocationClientOption option;
    private BDAbstractLocationListener listener;
    private final LocationListener updates = location -> listener.onReceiveLocation(new BDLocation(location));

    public LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static void setAgreePrivacy(boolean agree) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Any scanSpan, even 0, repeats updates here; Baidu's client locates only once below 1000
        // ms.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0f, updates, Looper.getMainLooper());
    }

    public void stop() {
        manager.removeUpdates(updates);
    }
}
