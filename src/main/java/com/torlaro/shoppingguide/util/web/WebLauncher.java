/*
 * Starts a view intent for a URL so that another app, normally a browser, opens it.
 */
package com.torlaro.shoppingguide.util.web;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/** Opens a web page in the browser. */
public class WebLauncher {

    /** kind (e.g. 30000) only tells what page it is. A null activity (fragment detached) does nothing. */
    public static void openUrl(Activity activity, String url, int kind) {
        if (activity == null || url == null) return;
        // Uri.parse does not check the URL. If no app can handle the intent, startActivity throws
        // ActivityNotFoundException to the caller.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
