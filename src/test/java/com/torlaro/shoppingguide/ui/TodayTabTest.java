/*
 * Tests for the first tab of IndexActivity, whose category strip drives a pager of goods pages,
 * plus static helpers that the other tab tests import. until idles the main looper for 50 ms on
 * each try, so posted work and layout run between checks. page, list, rows and text walk from a
 * tab view to the current pager page, its RecyclerView, its RecGoodsGridAdapter and a row's text,
 * returning null or an empty string while anything along the way is not ready. Tests set the field
 * a before using today() or opened(), and stop or replace api.server to force failures and
 * recoveries.
 */
package com.torlaro.shoppingguide.ui;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.TestSupport;
import com.torlaro.shoppingguide.adapter.RecGoodsGridAdapter;
import com.torlaro.shoppingguide.ui.activity.IndexActivity;
import com.torlaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.torlaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import apistub.ApiStubServer;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TodayTabTest {
    @Rule
    public final TestSupport.Api api = new TestSupport.Api();
    /**
     * Each test assigns this on launch; today() and opened() dereference it, so they throw if
     * called first.
     */
    IndexActivity a;

    /** Waits, letting frames (layout) run too. */
    static void until(Callable<Boolean> condition) throws Exception {
        TestSupport.waitUntil(() -> {
            // Idling the looper inside the wait lets queued main-thread callbacks and layout
            // passes run; without it they would not run between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** The shown page of the pager in this view. */
    static Fragment page(View tab) {
        ViewPager pager = (ViewPager) tab.findViewById(R.id.viewpager);
        // Returns null while the pager has no adapter; otherwise it returns the adapter's getItem
        // for the current index, which the tests treat as the page on screen.
        return pager.getAdapter() == null ? null : ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    static RecyclerView list(Fragment page) {
        // swipe_target is the id of the list inside each page; null is returned until the page has
        // a view.
        return page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    static RecGoodsGridAdapter rows(Fragment page) {
        return list(page) == null ? null : (RecGoodsGridAdapter) list(page).getAdapter();
    }

    static String text(Fragment page, int position, int id) {
        // Only laid-out positions have a view holder, so rows off screen give an empty string and
        // callers scroll first or keep waiting.
        RecyclerView.ViewHolder h = list(page) == null ? null : list(page).findViewHolderForAdapterPosition(position);
        return h == null ? "" : ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    static int firstShown(Fragment page) {
        // Unlike the other helpers this has no null check: it assumes a loaded page whose list
        // uses a GridLayoutManager.
        return ((GridLayoutManager) list(page).getLayoutManager()).findFirstVisibleItemPosition();
    }

    IndexTodayNewsFragment today() {
        return (IndexTodayNewsFragment) a.getCurrentTab();
    }

    String opened() {
        // Consumes the next started intent and returns its data URI.
        return shadowOf(a).getNextStartedActivity().getDataString();
    }

    @Test
    public void titleTabsPopupAdAndSearch() throws Exception {
        a = TestSupport.launch();
        final CustomTabLayout strip = today().getCustomTabLayout();
        until(() -> strip.getTabCount() == 7);
        assertEquals("上新", ((TextView) strip.getTabAt(0)).getText());
        assertEquals("女装", ((TextView) strip.getTabAt(1)).getText());
        assertEquals("蓝牙耳机", today().getTvTitleHotSearchDesc().getText().toString());
        today().getView().findViewById(R.id.linear_today_deploy).performClick();
        GridView grid = today().getGridDeployPop();
        assertEquals("男装", grid.getAdapter().getItem(2));
        // Picking popup position 2 moves the pager to index 2, so popup positions match pager
        // indexes.
        grid.performItemClick(null, 2, 2);
        assertEquals(2, IndexTodayNewsFragment.viewPager.getCurrentItem());
        today().getDragFloatView().performClick();
        // The draggable float view opens the goods page with id 1022, a value taken from the
        // server's data.
        assertTrue(opened().endsWith("page/goods?id=1022"));
        today().getView().findViewById(R.id.linear_title_search_rec).performClick();
        assertTrue(opened().endsWith("page/search"));
    }

    @Test
    public void newArrivalsPagesFloatButtonsAndLastPage() throws Exception {
        a = TestSupport.launch();
        // The first page of the new-arrivals list holds 10 goods.
        until(() -> rows(page(today().getView())) != null && rows(page(today().getView())).getGoodsCount() == 10);
        final Fragment page = page(today().getView());
        assertEquals(1, rows(page).getHeaderCount());// the banner
        // With the banner header first, position 11 is the footer after 10 goods, and reaching it
        // requests page 2.
        list(page).scrollToPosition(11);// the end: page 2 of 2 (14 goods)
        until(() -> rows(page).getGoodsCount() == 14 && rows(page).getFooterState() == 2);
        list(page).scrollToPosition(15);
        // Position 15 is the footer after the header and 14 goods; its end text appears once the
        // last page is in.
        until(() -> text(page, 15, R.id.tv_load_end_normal).equals("— 已全部加载 —"));
        assertEquals("14", IndexTodayNewsFragment.getTvFloatBtnNumTotal().getText().toString());
        // no request past the last page: with the stand-in gone one would fail (footer 4)
        api.server.stop();
        list(page).scrollToPosition(0);
        // Scrolling back to the top and down again is what would trigger a load-more request;
        // footer state 2 afterwards shows that none was sent to the stopped server.
        until(() -> firstShown(page) == 0);
        list(page).scrollToPosition(15);
        until(() -> firstShown(page) > 4);
        assertEquals(2, rows(page).getFooterState());
        // The to-top button is a static of IndexTodayNewsFragment and is visible because the list
        // is scrolled past its start.
        View toTop = IndexTodayNewsFragment.getLinearFloatBtnToTop();
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        until(() -> firstShown(page) == 0);
        // Position 1 is the first good, right after the banner header.
        list(page).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(opened().contains("page/goods?id="));
        // The server is restarted before the refresh, which reloads page one back to 10 goods.
        api.server = TestSupport.startApi();
        ((OnRefreshListener) page).onRefresh();
        until(() -> rows(page).getGoodsCount() == 10);
    }

    @Test
    public void reloadWithOtherCategoriesShowsEachTabsOwnCategory() throws Exception {
        a = TestSupport.launch();
        final CustomTabLayout strip = today().getCustomTabLayout();
        until(() -> rows(page(today().getView())) != null && rows(page(today().getView())).getGoodsCount() == 10);
        // the server's categories change: reversed, 数码 (cid 6) first
        Field field = ApiStubServer.class.getDeclaredField("data");
        field.setAccessible(true);
        Object data = field.get(api.server);
        field = data.getClass().getDeclaredField("categories");
        field.setAccessible(true);
        Collections.reverse((List<?>) field.get(data));
        ((OnRefreshListener) page(today().getView())).onRefresh();// a pull on the new arrivals
        // The strip is rebuilt from the new order; tab 0 stays put, and tab 1 now shows the first
        // category of the reversed list.
        until(() -> ((TextView) strip.getTabAt(1)).getText().equals("数码"));
        IndexTodayNewsFragment.viewPager.setCurrentItem(1);
        final Fragment page = page(today().getView());
        // The page at index 1 must load the goods of its new category, not the ones it held before
        // the reload.
        until(() -> rows(page) != null && text(page, 1, R.id.item_snap_recycler_tv_goods_name).contains("USB Cable"));
    }

    @Test
    public void categoryErrorReloadSortAndRefresh() throws Exception {
        a = TestSupport.launch();
        until(() -> today().getCustomTabLayout().getTabCount() == 7);
        // Stopping the server after the strip is built makes only the category page's request
        // fail.
        api.server.stop();
        IndexTodayNewsFragment.viewPager.setCurrentItem(1);
        final Fragment page = page(today().getView());
        until(() -> list(page) != null && page.getView().findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        View error = page.getView().findViewById(R.id.linear_error_reload);
        api.server = TestSupport.startApi();
        error.findViewById(R.id.btn_error_reload).performClick();
        // 女装: 7 goods in data order, one page, so all loaded
        until(() -> rows(page).getGoodsCount() == 7 && text(page, 1, R.id.item_snap_recycler_tv_goods_name).contains("Cotton"));
        assertEquals(2, rows(page).getFooterState());
        // price ascending asks for that order: the cheapest first; a pull keeps it
        ((ViewGroup) page.getView().findViewById(R.id.order_view_today_category)).getChildAt(3).performClick();
        until(() -> text(page, 1, R.id.item_snap_recycler_tv_goods_name).contains("Silk Scarf"));
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.getView().findViewById(R.id.swipeToLoadLayout);
        // As on the other tab, the indicator is set by hand and onRefresh is called directly, so
        // the wait can see it cleared when the reload ends.
        swipe.setRefreshing(true);
        ((OnRefreshListener) page).onRefresh();
        until(() -> !swipe.isRefreshing());
        assertTrue(text(page, 1, R.id.item_snap_recycler_tv_goods_name).contains("Silk Scarf"));
    }

    @Test
    public void failedRequestShowsErrorAndReloadRecovers() throws Exception {
        api.server.stop();
        a = TestSupport.launch();
        // This error view belongs to the tab itself, not to a pager page; recovery is confirmed
        // below by the strip reaching 7 tabs.
        final View error = today().getLinearErrorReload();
        until(() -> error.getVisibility() == View.VISIBLE);
        api.server = TestSupport.startApi();
        error.findViewById(R.id.btn_error_reload).performClick();
        until(() -> today().getCustomTabLayout().getTabCount() == 7 && error.getVisibility() == View.GONE);
    }
}
