// Stands in for ConvenientBanner's page holder (banner library), under the name the files use.
package com.bigkoo.convenientbanner.a;

import android.content.Context;
import android.view.View;

public interface b_2<T> {
    /** Makes the page view. */
    View a(Context context);

    /** Binds the page at position to data. */
    void a(Context context, int position, T data);
}
