/*
 * Tests for the third tab of IndexActivity: the TodayTabTest helpers locate the current pager
 * page, and the tests check its goods list, sort bar, float counter, pull to refresh and error
 * state against the API served by the rule. nine selects tab 2 and returns the current page, and
 * first reads the goods name at adapter position 0. Both can yield null or an empty string while
 * loading, which the until conditions tolerate by retrying.
 */
package com.torlaro.shoppingguide.ui;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.TestSupport;
import com.torlaro.shoppingguide.ui.activity.IndexActivity;
import com.torlaro.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static com.torlaro.shoppingguide.ui.TodayTabTest.list;
import static com.torlaro.shoppingguide.ui.TodayTabTest.page;
import static com.torlaro.shoppingguide.ui.TodayTabTest.rows;
import static com.torlaro.shoppingguide.ui.TodayTabTest.text;
import static com.torlaro.shoppingguide.ui.TodayTabTest.until;
import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class NineNineTabTest {
    @Rule
    public final TestSupport.Api api = new TestSupport.Api();

    static Fragment nine(IndexActivity a) {
        a.selectTab(2);
        return page(a.getCurrentTab().getView());
    }

    static String first(Fragment page) {
        return text(page, 0, R.id.item_snap_recycler_tv_goods_name);
    }

    @Test
    public void tagGoodsSortFloatAndRefresh() throws Exception {
        final Fragment page = nine(TestSupport.launch());
        // 9.9包邮: its 8 goods in data order, one page
        until(() -> rows(page) != null && rows(page).getGoodsCount() == 8 && first(page).contains("Silk Scarf"));
        // Footer state 2 is the value the tests expect once every good has arrived in a single
        // page.
        assertEquals(2, rows(page).getFooterState());
        assertEquals(View.GONE, page.getView().findViewById(R.id.linear_loading).getVisibility());
        // "最新" asks for the newest first
        ((ViewGroup) page.getView().findViewById(R.id.order_view_nine_nine_list)).getChildAt(1).performClick();
        until(() -> first(page).contains("Dark Chocolate"));
        // Scrolling to position 8, the ninth row, makes the float counter show the total of 8.
        list(page).scrollToPosition(8);
        until(() -> "8".equals(IndexNineNineFragment.getTvFloatBtnNumTotal().getText().toString()));
        assertEquals(View.VISIBLE, IndexNineNineFragment.getRelativeFloatBtn().getVisibility());
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.getView().findViewById(R.id.swipeToLoadLayout);
        // The indicator is turned on by hand and onRefresh is called directly, so the wait below
        // can see the page turn it off when the reload completes.
        swipe.setRefreshing(true);
        ((OnRefreshListener) page).onRefresh();
        // The newest-first order must survive the refresh, so the first name is still the one that
        // sort put on top.
        until(() -> !swipe.isRefreshing() && first(page).contains("Dark Chocolate"));
    }

    @Test
    public void failedRequestShowsErrorAndReloadRecovers() throws Exception {
        // The server is stopped before launch, so the very first goods request fails.
        api.server.stop();
        final Fragment page = nine(TestSupport.launch());
        until(() -> list(page) != null && page.getView().findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        final View error = page.getView().findViewById(R.id.linear_error_reload);
        assertEquals(View.GONE, page.getView().findViewById(R.id.linear_loading).getVisibility());
        // A fresh server is stored back into the rule, so the reload click below reaches it.
        api.server = TestSupport.startApi();
        error.findViewById(R.id.btn_error_reload).performClick();
        until(() -> rows(page).getGoodsCount() == 8 && error.getVisibility() == View.GONE);
    }
}
