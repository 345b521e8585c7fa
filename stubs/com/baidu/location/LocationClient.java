// Stand-in for Baidu's location SDK (served nowhere; needs Baidu's servers): Android's GPS fixes,
// every scanSpan ms on the main looper.
package com.baidu.location;

import android.content.*;
import android.location.*;
import android.os.*;

public class LocationClient {
    private final Context context;
    private LocationClientOption option;
    private BDAbstractLocationListener listener;

    public LocationClient(Context context) {
        this.context = context;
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
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0f,
                location -> listener.onReceiveLocation(new BDLocation(location)), Looper.getMainLooper());
    }
}
