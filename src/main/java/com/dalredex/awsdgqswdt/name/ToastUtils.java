/*
 * Shows a short toast through the application context, so it needs no Activity.
 */
package com.dalredex.awsdgqswdt.name;

import android.widget.*;

import com.blankj.utilcode.util.*;

public class ToastUtils {
    public static void show(String text) {
        Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show();
    }
}
