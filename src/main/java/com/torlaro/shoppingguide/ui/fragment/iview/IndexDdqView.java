/*
 * Lets a presenter reach the host activity, a HackyViewPager, the BaseFragment behind the view,
 * and a loading layout and a tab-background layout, through getters alone.
 */
package com.torlaro.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.widget.HackyViewPager;

public interface IndexDdqView {
    Activity getHostActivity();

    HackyViewPager getViewPager();

    BaseFragment getFragment();

    LinearLayout getLinearLoading();

    RelativeLayout getRelativeTabBac();
}
