/*
 * Exposes a DdqActivity round page's views, host activity, linear layout manager and round
 * indicator to the code that drives its list. That includes the empty, error and loading layouts
 * and the float buttons that DdqActivity owns.
 */
package com.torlaro.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;

/** A round's page in DdqActivity; the float-button getters hand on DdqActivity's. */
public interface RushBuyListView {
    Button getErrorReloadButton();

    Activity getHostActivity();

    RelativeLayout getRelativeEmptyLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getErrorLinearLayout();

    LinearLayout getLoadingLinearLayout();

    LinearLayout getLinearFloatBtnNum();

    BetterRecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    TabIndicator getIndicator();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayoutManager getLayoutManager();
}
