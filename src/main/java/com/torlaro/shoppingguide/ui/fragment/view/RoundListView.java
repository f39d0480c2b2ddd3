/*
 * Getters a presenter needs to fill a round's list: the host activity, a BetterRecyclerView with
 * its LinearLayoutManager, the SwipeToLoadLayout, the empty, loading and error-reload layouts with
 * the reload button, and the float button group with its counter texts. Subinterfaces add only the
 * value that picks the round.
 */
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
 * A limited-time round's list page (IndexListView, GoodsListView); the float-button getters hand
 * on its host's (the limited-time tab's, DdqActivity's; null without the host).
 */
public interface RoundListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
