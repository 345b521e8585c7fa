/*
 * Rounds half up at a given scale, so round(2.345, 2) gives 2.35, and hides the soft keyboard for
 * a view.
 */
package com.dalredex.net.util;

import android.content.*;
import android.view.*;

import com.blankj.utilcode.util.*;

import java.math.*;

public class PublicUtil {
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }

    public static void closeKeyboard(View view, Context context) {
        // The context argument is not used.
        KeyboardUtils.hideSoftInput(view);
    }
}
