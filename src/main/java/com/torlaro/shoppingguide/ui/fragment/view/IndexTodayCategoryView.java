package com.torlaro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.ui.widget.GoodsListOrderByView;

/** A category page of the today tab; the float views as in IndexTodayNewsArrivalView. */
public interface IndexTodayCategoryView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getTopBar();

    LinearLayout getHeaderLayout();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getBottomLayout();

    View getStatusView();

    LinearLayout getErrorLinearLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();
}
