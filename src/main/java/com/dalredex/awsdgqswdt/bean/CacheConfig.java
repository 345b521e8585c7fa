/*
 * Saves the city and coordinates to the default SharedPreferences through SPUtils. Coordinates are
 * stored as strings, so 31.2304 is saved as "31.2304", and readers must parse them back.
 */
package com.dalredex.awsdgqswdt.bean;

import com.blankj.utilcode.util.*;

public class CacheConfig {
    public static void setCity(String city) {
        SPUtils.getInstance().put("city", city);
    }

    public static void setLatitude(double latitude) {
        SPUtils.getInstance().put("latitude", String.valueOf(latitude));
    }

    public static void setLongitude(double longitude) {
        SPUtils.getInstance().put("longitude", String.valueOf(longitude));
    }
}
