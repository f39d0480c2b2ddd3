package com.torlaro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The new-arrivals page. The float views are the today tab's: top bar = the float buttons,
 * header = "row / total", title/subtitle = its numbers, bottom = back-to-top.
 */
public interface IndexTodayNewsArrivalView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getTopBar();

    LinearLayout getHeaderLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getBottomLayout();

    View getStatusView();

    LinearLayout getErrorLinearLayout();

    GridLayoutManager getLayoutManager();

    /** Reloads the today tab (title, categories). */
    void refreshParentTab();
}
