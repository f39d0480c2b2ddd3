/*
 * Adds to the grid getters a category id string, a cut line, a loading layout, a sort bar and a
 * reload button.
 */
package com.torlaro.shoppingguide.ui.fragment.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.ui.widget.GoodsListOrderByView;

/** A category page of the today tab (the grid's views in GoodsGridView). */
public interface IndexTodayCategoryView extends GoodsGridView {
    /**
     * A covariant override: implementers must return a BetterRecyclerView, not just any
     * RecyclerView.
     */
    @Override
    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    View getViewCutLine();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();
}
