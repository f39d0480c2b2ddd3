/*
 * A RecyclerView subclass that adds no behaviour. It has only the two-argument constructor used
 * when inflating from layout XML, so it cannot be built from a Context alone.
 */
package com.torlaro.shoppingguide.ui.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** The goods lists' RecyclerView. */
public class BetterRecyclerView extends RecyclerView {

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
