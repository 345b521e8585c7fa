/*
 * Initialises utilcode's Utils at startup so that Utils.getApp works everywhere, and holds a
 * shared PoiBean location.
 */
package com.dalredex.awsdgqswdt.base;

import com.blankj.utilcode.util.*;
import com.dalredex.awsdgqswdt.bean.*;

public class Application extends android.app.Application {
    public static PoiBean currentLocation = new PoiBean();

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
    }
}
