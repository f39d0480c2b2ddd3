/*
 * Exposes the today tab's title views, its HackyViewPager with the CustomTabLayout, the GridView
 * from getGridDeployPop, the error reload layout, the DragFloatView with its ad image, and the
 * indicator cut line. A presenter can build and update the tab through these getters alone. Unlike
 * the other views, it names its activity getter getCurrentActivity.
 */
package com.torlaro.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.widget.DragFloatView;
import com.torlaro.shoppingguide.ui.widget.HackyViewPager;
import com.torlaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/** The today tab (IndexTodayNewsFragment) as TodayNewsPresenter sees it. */
public interface IndexFragmentView {
    LinearLayout getLinearIndexTitleLogo();

    TextView getTvTitleHotSearchDesc();

    ImageView getImageTitleTodayLogo();

    Activity getCurrentActivity();

    BaseFragment getFragment();

    GridView getGridDeployPop();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    LinearLayout getLinearErrorReload();

    DragFloatView getDragFloatView();

    ImageView getImageFloatIndexAd();

    View getViewCutLineIndicator();
}
