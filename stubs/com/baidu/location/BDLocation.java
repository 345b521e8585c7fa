// Stand-in for Baidu's location SDK: an Android fix (speed in m/s); no city or address: no geocoder here.
package com.baidu.location;

import android.location.*;

public class BDLocation extends Location {
    BDLocation(Location location) {
        super(location);
    }

    public float getRadius() {
        return getAccuracy();
    }

    public String getCity() {
        return "";
    }

    public Address getAddress() {
        return new Address();
    }
}
