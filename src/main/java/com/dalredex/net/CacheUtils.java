/*
 * Reads a boolean from the default SharedPreferences, returning defValue when the key is absent.
 */
package com.dalredex.net;

import com.blankj.utilcode.util.*;

public class CacheUtils {
    public static boolean getConfigBoolean(String key, boolean defValue) {
        return SPUtils.getInstance().getBoolean(key, defValue);
    }
}
