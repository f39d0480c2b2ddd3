/*
 * Exposes a 9.9 list fragment's views, host activity, grid layout manager and category tag to the
 * code that drives the list. With these it can load, sort, page, scroll back to the top and show
 * the loading or error state without reaching into the fragment.
 */
package com.torlaro.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.ui.widget.GoodsListOrderByView;

/**
 * A 9.9 list. Its float views (buttons, "row / total" and its numbers, back-to-top) are the 9.9
 * tab's.
 */
public interface NineNineListView {
    Button getErrorReloadButton();

    Activity getHostActivity();

    LinearLayout getLinearFloatBtnNum();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getErrorLinearLayout();

    LinearLayout getLoadingLinearLayout();

    LinearLayout getLinearFloatBtnToTop();

    GoodsListOrderByView getOrderView();

    BetterRecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    GridLayoutManager getLayoutManager();

    String getCategoryTag();
}
