// Stands in for the usage-statistics SDK's event call; only logs.
package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

public class g {

    public static void a(Context context, String event, String label) {
        Log.d("StatAgent", "event " + event + " " + label);
    }
}
