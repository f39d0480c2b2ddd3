package com.torlaro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * What GoodsGridPresenter reads of a grid page, by the today pages' names (a 9.9 list maps its
 * own). The float views are the tab's: top bar = the float buttons, header = "row / total",
 * title/subtitle = its numbers, bottom = back-to-top.
 */
public interface GoodsGridView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getTopBar();

    LinearLayout getHeaderLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getBottomLayout();

    LinearLayout getErrorLinearLayout();
}
