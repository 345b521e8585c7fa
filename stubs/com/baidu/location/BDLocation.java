// Stand-in for Baidu's location SDK: an Android fix, speed in km/h; no city or address: no geocoder here.
package com.baidu.location;

import android.location.*;

public class BDLocation extends Location {
    BDLocation(Location location) {
        super(location);
    }

    @Override
    public float getSpeed() {
        return (float) (super.getSpeed() * 3.6);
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
