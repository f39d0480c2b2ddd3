/*
 * Getters through which a grid page exposes its RecyclerView, SwipeToLoadLayout, GridLayoutManager
 * and error layout, plus the float button group with its counter texts. A presenter can then drive
 * any such page without knowing its fragment class; the interface holds no state and fixes no call
 * order.
 */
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
 * own). The float views (buttons, "row / total" and its numbers, back-to-top) are the tab's.
 */
public interface GoodsGridView {
    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    GridLayoutManager getLayoutManager();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorLinearLayout();
}
