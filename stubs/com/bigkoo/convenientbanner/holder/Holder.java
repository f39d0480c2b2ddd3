// Stands in for ConvenientBanner's page holder (banner library).
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    /** Makes the page view. */
    View createView(Context context);

    /** Binds the page at position to data. */
    void UpdateUI(Context context, int position, T data);
}
