/*
 * Wraps the GoodsListOrderByView in a category list header. The view is found by id rather than by
 * annotation and is exposed publicly so callers can use it directly.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * 排序按钮
 */

public class TodayCategoryListHeader2VH extends RecyclerView.ViewHolder {

    private Activity activity;
    public GoodsListOrderByView orderByView;
    private Context context;

    public TodayCategoryListHeader2VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = activity.getApplicationContext();
        this.activity = activity;
        orderByView = (GoodsListOrderByView) itemView.findViewById(R.id.item_order_view_today_category);
    }

    /**
     * This only ever makes the view visible; nothing in this holder hides it again.
     */
    public void show() {
        orderByView.setVisibility(View.VISIBLE);
    }

}
