package com.torlaro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;

/**
 * A limited-time round's list page (IndexListView, GoodsListView); header/footer getters hand on
 * its host's float buttons (the limited-time tab's, DdqActivity's; null without the host).
 */
public interface RoundListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getHeaderLayout();

    LinearLayout getHeaderLinearLayout();

    TextView getHeaderTitle();

    TextView getHeaderSubtitle();

    LinearLayout getFooterLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
