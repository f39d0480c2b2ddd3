/*
 * Writes debug-level log lines under the fixed tag ShoppingGuide or under a tag the caller gives.
 */
package com.torlaro.shoppingguide.util.log;

import android.util.Log;

/** Debug log helper, on android.util.Log. */
public class LogUtil {
    private static final String TAG = "ShoppingGuide";

    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
