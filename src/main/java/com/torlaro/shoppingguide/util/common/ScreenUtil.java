/*
 * Converts dp sizes to pixels and reads the screen width, both from the context's current display
 * metrics.
 */
package com.torlaro.shoppingguide.util.common;

import android.content.Context;

/** Screen size helpers. */
public class ScreenUtil {

    /** dp to px by the display density, rounded. */
    public static int dip2px(Context context, double dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Math.round rounds half up, so 3 dp at density 1.5 gives 4.5 and then 5 px.
        return (int) Math.round(dp * density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
