/*
 * Builds four equal-width TextViews in code and keeps a single sort value, from which their
 * selection, colour and the price arrow are redrawn. Taps go through choose, which works out the
 * next sort, redraws and then reports it to the listener; getSort reads the value at any time. The
 * bar starts on composite and reports nothing until the first change.
 */
package com.torlaro.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.util.common.ScreenUtil;

/** The sort bar of a goods list: 综合, 最新, 销量, 价格 (tap price again to turn its direction). */
public class GoodsListOrderByView extends LinearLayout {
    /**
     * These are the values a listener receives. The first three equal their tab index, and both
     * price values map to tab 3.
     */
    public static final int SORT_COMPOSITE = 0, SORT_NEWEST = 1, SORT_SALES = 2, SORT_PRICE_ASC = 3, SORT_PRICE_DESC = 4;
    private static final String[] NAMES = {"综合", "最新", "销量", "价格"};

    /**
     * One TextView per name, at the same index as in NAMES.
     */
    private final TextView[] items = new TextView[NAMES.length];
    private int sort = SORT_COMPOSITE;
    private OnOrderChangeListener listener;

    public interface OnOrderChangeListener {
        void onOrderChanged(int sort);
    }

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < NAMES.length; i++) {
            final int index = i;
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = ScreenUtil.dip2px(context, 10);
            tv.setPadding(0, pad, 0, pad);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(index);
                }
            });
            // Width 0 with weight 1 splits the bar evenly across the four items.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            items[i] = tv;
        }
        refresh();
    }

    public int getSort() {
        return sort;
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    /** index 0..3 as NAMES; price toggles asc/desc, any other chosen again does nothing. */
    private void choose(int index) {
        int next;
        if (index == 3) {
            // From any non-price sort, the first price tap gives ascending, and later taps
            // alternate: SALES, then ASC, DESC, ASC.
            next = sort == SORT_PRICE_ASC ? SORT_PRICE_DESC : SORT_PRICE_ASC;
        } else {
            // Choosing the current non-price sort again returns before the redraw and the
            // listener.
            if (sort == index) return;
            next = index;
        }
        sort = next;
        refresh();
        // The listener is called after refresh, so getSort and the bar already show the new order.
        if (listener != null) listener.onOrderChanged(sort);
    }

    private void refresh() {
        // Both price values, 3 and 4, select tab 3.
        int chosen = sort >= SORT_PRICE_ASC ? 3 : sort;
        for (int i = 0; i < items.length; i++) {
            boolean on = i == chosen;
            items[i].setSelected(on);
            items[i].setTextColor(getResources().getColor(on ? R.color.color_tab_selected : R.color.color_text_normal));
            // The text is reset every time, so the arrow leaves price when another tab is chosen.
            items[i].setText(NAMES[i]);
        }
        if (chosen == 3) items[3].setText(NAMES[3] + (sort == SORT_PRICE_ASC ? "↑" : "↓"));
    }
}
