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
 * A 9.9 list. Its float views are the 9.9 tab's: relative empty layout = the float buttons,
 * linear empty layout = "row / total", title/subtitle = its numbers, header layout = back-to-top.
 */
public interface NineNineListView {
    Button getErrorReloadButton();

    Activity getHostActivity();

    LinearLayout getLinearEmptyLayout();

    RelativeLayout getRelativeEmptyLayout();

    LinearLayout getErrorLinearLayout();

    LinearLayout getLoadingLinearLayout();

    LinearLayout getHeaderLinearLayout();

    GoodsListOrderByView getOrderView();

    BetterRecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    TextView getTitleTextView();

    TextView getSubtitleTextView();

    GridLayoutManager getLayoutManager();

    String getCategoryTag();
}
