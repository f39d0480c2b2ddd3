// Stands in for the usage-statistics SDK's page tracking; only logs.
package com.xckj.stat.sdk.core;

import android.util.Log;

public class StatAgent {
    private static final String TAG = "StatAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "page end");
    }
}
