/*
 * Runs network tasks one at a time, in submission order, on a single background thread, and posts
 * results back to the main thread.
 */
package com.dalredex.net;

import android.os.*;

import java.util.concurrent.*;

public class AppExecutors {
    private static final ExecutorService NETWORK_IO = Executors.newSingleThreadExecutor();

    public static void runNetworkIO(Runnable task) {
        NETWORK_IO.execute(task);
    }

    public static void runOnUi(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
