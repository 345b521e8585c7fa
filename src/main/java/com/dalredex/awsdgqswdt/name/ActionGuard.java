/*
 * Runs the action at once on the calling thread; neither context nor type affects it.
 */
package com.dalredex.awsdgqswdt.name;

import android.content.*;

// No gate's rule is in the first commit: the action runs.
public class ActionGuard {
    public static void run(Context context, int type, Runnable action) {
        action.run();
    }
}
