// Stands in for the usage-statistics SDK's page tracking and events; only logs.
package com.xckj.stat.sdk.core;

import android.content.Context;
import android.util.Log;

public class StatAgent {
    private static final String TAG = "StatAgent";

    public static void onPageStart(String page) {
        Log.d(TAG, "page start " + page);
    }

    public static void onPageEnd() {
        Log.d(TAG, "page end");
    }

    public static void onEvent(Context context, String event, String label) {
        Log.d(TAG, "event " + event + " " + label);
    }
}
