/*
 * Tests the launcher's every-rush tab and its adapters against the ApiStubServer. The tab's pager
 * holds a rushing page at 0 and an upcoming page at 1. page() waits for a page's list to reach a
 * given row count and lay out its first goods row before the test reads it. Other tests build
 * adapters and holders directly on a bare Activity and feed them beans from bean(). They check the
 * label chosen from count time, the countdown digits, rebinding, shortened lists, and countdowns
 * stopping when the launcher is destroyed.
 */
package com.torlaro.shoppingguide.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app746645.R;
import com.google.gson.Gson;
import com.torlaro.shoppingguide.TestSupport;
import com.torlaro.shoppingguide.adapter.BaseFragmentAdapter;
import com.torlaro.shoppingguide.adapter.RecEveryRushListAdapter;
import com.torlaro.shoppingguide.adapter.RecEveryRushReadyListAdapter;
import com.torlaro.shoppingguide.adapter.RecEveryRushingGoodsListAdapter;
import com.torlaro.shoppingguide.adapter.holder.EveryGoodsListVH;
import com.torlaro.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.torlaro.shoppingguide.adapter.holder.EveryRushingGoodsListVH;
import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.model.EveryRushGoodsBean;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.ui.activity.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The every-rush tab; the stand-in has 6 started goods (e01..e06) and 5 upcoming ones (e07..e11). */
@RunWith(RobolectricTestRunner.class)
public class EveryRushTabTest {
    @Rule
    public final TestSupport.Api api = new TestSupport.Api();

    private static void frame() {
        // Moves the main looper clock by 20 ms and runs what falls due, so posts delayed by up to
        // 20 ms run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static View open() throws Exception {
        return open(TestSupport.launch());
    }

    private static View open(IndexActivity a) throws Exception {
        a.selectTab(IndexActivity.TAB_EVERY);
        // The tab fragment may have no view right after selectTab, so the test waits until the
        // fragment and its view exist.
        TestSupport.waitUntil(() -> a.getCurrentTab() != null && a.getCurrentTab().getView() != null);
        return a.getCurrentTab().getView();
    }

    /** Page i's list once it holds rows and its first goods row is laid out. */
    private static RecyclerView page(View tab, int i, int rows, int firstGoods) throws Exception {
        // Row counts used below: 6 + 2 on the rushing page, with its six goods between one row
        // before and one after, and 5 + 1 on the upcoming page, whose goods start at 0.
        ViewPager pager = (ViewPager) tab.findViewById(R.id.vp_every_rushing);
        Fragment page = ((BaseFragmentAdapter) pager.getAdapter()).getItem(i);
        // Fetches the fragment's view again on each poll, since it is null until the page is
        // created.
        TestSupport.waitUntil(() -> {
            frame();
            RecyclerView list = page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.swipe_target);
            return list != null && list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(firstGoods) != null;
        });
        return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    private static String text(RecyclerView list, int position, int id) {
        // Looks up the view by id inside the row at position, which must already be laid out.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void rushingPageThenUpcomingTab() throws Exception {
        View tab = open();
        RecyclerView rushing = page(tab, 0, 6 + 2, 1);
        // Row 1, after the one row before the goods, is the first started goods.
        assertEquals("Rice Cooker 电饭煲", text(rushing, 1, R.id.item_tv_every_rush_goods_name));

        // Tapping the upcoming switch moves the pager to page 1 and gives its title the selected
        // color.
        tab.findViewById(R.id.linear_to_rush_base).performClick();
        assertEquals(1, ((ViewPager) tab.findViewById(R.id.vp_every_rushing)).getCurrentItem());
        assertEquals(tab.getResources().getColor(R.color.color_tab_every_top_selected),
                ((TextView) tab.findViewById(R.id.tv_to_rush_title)).getCurrentTextColor());
        RecyclerView upcoming = page(tab, 1, 5 + 1, 0);
        assertEquals("Sneakers 小白鞋", text(upcoming, 0, R.id.item_tv_every_rush_goods_name));
        // The first upcoming row carries the upcoming status label.
        assertEquals("即将开始", text(upcoming, 0, R.id.item_tv_every_rush_goods_status));
        // goods of one start time share a round bar: no shown count-down without digits
        TestSupport.waitUntil(() -> {
            frame();
            // Waits until a countdown tick has filled the first row's seconds digits.
            return !text(upcoming, 0, R.id.item_countdown_view_tv_second).isEmpty();
        });
        // Then every visible countdown in the list must have its seconds set, not only the first
        // row's.
        for (int i = 0; i < upcoming.getChildCount(); i++) {
            View row = upcoming.getChildAt(i);
            View countdown = row.findViewById(R.id.item_linear_countdown_base);
            if (countdown != null && countdown.isShown()) {
                assertFalse(((TextView) row.findViewById(R.id.item_countdown_view_tv_second)).getText().toString().isEmpty());
            }
        }
    }

    /** 20 s before the start: upcoming; from 10 s before to an hour after: rushing; later: started. */
    /** A goods of round 10:00 that starts in the given seconds. */
    private static EveryRushGoodsBean bean(long seconds) {
        // Gson fills only the name and activity type from the minimal JSON, and the round tag and
        // count time are set directly. Positive seconds are the time left before the start, and
        // negative seconds the time since it.
        EveryRushGoodsBean bean = new Gson().fromJson("{\"name\":\"n\",\"activity_type\":\"1\"}", EveryRushGoodsBean.class);
        bean.setRushRoundTag("10:00");
        bean.setCountTime(seconds);
        return bean;
    }

    @Test
    public void countdownStateFollowsTime() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<EveryRushGoodsBean> goods = new ArrayList<>();
        // 20 falls in the upcoming window, -1800 (30 minutes after the start) in the rushing
        // window, and -3601, just past the hour, in the started one.
        for (long seconds : new long[]{20, -1800, -3601}) {
            goods.add(bean(seconds));
        }
        // With an empty banner list the adapter still puts a row at 0, so the goods sit at
        // positions 1 to 3.
        RecEveryRushListAdapter adapter = new RecEveryRushListAdapter(host, new ArrayList<DdqBannerBean>(), goods);
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        host.setContentView(list);
        // One frame lays the rows out so their holders exist.
        frame();
        assertEquals("即将开始", text(list, 1, R.id.item_tv_every_rush_goods_status));
        assertEquals("现在抢", text(list, 2, R.id.item_tv_every_rush_goods_status));
        assertEquals("去购买", text(list, 3, R.id.item_tv_every_rush_goods_status));

        goods.get(0).setCountTime(3725); // a CountDown tick
        // refreshCountdowns makes the shown digits follow the changed count time without a new
        // adapter.
        adapter.refreshCountdowns();
        // 3725 s is 1 h, 2 min and 5 s, shown as two-digit units: 01, 02, 05.
        assertEquals("01:02:05", text(list, 1, R.id.item_countdown_view_tv_hour) + ":"
                + text(list, 1, R.id.item_countdown_view_tv_minute) + ":" + text(list, 1, R.id.item_countdown_view_tv_second));
    }

    @Test
    public void goodsTapOpensTheUrlTheApiGave() throws Exception {
        RecyclerView rushing = page(open(), 0, 6 + 2, 2);
        // Position 2 is the second started goods, e02.
        rushing.findViewHolderForAdapterPosition(2).itemView.performClick();
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array lets the lambda keep the intent it polled.
        Intent[] opened = new Intent[1];
        TestSupport.waitUntil(() -> (opened[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The intent carries the goods page URL, built on the resolved base URL.
        assertEquals(ApiClient.resolveBaseUrl(ApiClient.BASE_URL) + "page/goods?id=e02", opened[0].getDataString());
    }

    /** Rows far down are bound first, then the first rows: those are recorded last. */
    private static RecyclerView boundFromTheEnd(Activity host, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(adapter);
        // Scrolling before the list is attached makes the first layout start near row 25.
        // Scrolling to 0 afterwards binds the first rows last.
        list.scrollToPosition(25);
        host.setContentView(list);
        frame();
        list.scrollToPosition(0);
        frame();
        return list;
    }

    /** After a shorter list, the upcoming page's shown rows still count down. */
    @Test
    public void aShorterListKeepsTheShownRowsCountingDown() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<EveryRushGoodsBean> goods = new ArrayList<>();
        // Thirty upcoming goods, enough that rows near 25 are bound first.
        for (int i = 0; i < 30; i++) {
            goods.add(bean(20));
        }
        RecEveryRushReadyListAdapter ready = new RecEveryRushReadyListAdapter(host, goods);
        RecyclerView list = boundFromTheEnd(host, ready);
        // Passes a copy of the first three, so the adapter's list is no longer the test's list.
        // The bean objects themselves stay shared, so the change below reaches the shown row.
        ready.setGoods(new ArrayList<>(goods.subList(0, 3)));
        frame();
        // 7325 s is 2 h, 2 min and 5 s, so the first row's hour reads 02 once refreshed.
        goods.get(0).setCountTime(7325);
        ready.refreshCountdowns();
        assertEquals("02", text(list, 0, R.id.item_countdown_view_tv_hour));
    }

    /** A holder bound again shows only its new data: no earlier countdown, rushing marks or 1 dp banner. */
    @Test
    public void aReboundHolderShowsOnlyItsNewData() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Two goods, 100 s and 7200 s before their start, both given the same count tag below.
        List<EveryRushGoodsBean> goods = Arrays.asList(bean(100), bean(7200));
        RecEveryRushingGoodsListAdapter adapter = new RecEveryRushingGoodsListAdapter(host, new ArrayList<DdqBannerBean>(), goods);
        goods.get(0).setCountTag(10000003);
        goods.get(1).setCountTag(10000003);
        EveryGoodsListVH row = new EveryGoodsListVH(LayoutInflater.from(host).inflate(R.layout.item_recycler_half_fare, null), host, host, adapter, goods);
        // One holder is bound to the first goods and then rebound to the second.
        row.bindGoods(goods.get(0), 0);
        row.bindGoods(goods.get(1), 1);
        // Two seconds of looper time would tick any countdown still running for the first goods.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(100, goods.get(0).getCountTime()); // the first goods' countdown ended with its row

        // Only the first bean gets tag 10000002; the second keeps 10000003.
        goods.get(0).setCountTag(10000002);
        View rushingRow = LayoutInflater.from(host).inflate(R.layout.item_recycler_half_fare, null);
        EveryRushingGoodsListVH rushing = new EveryRushingGoodsListVH(rushingRow, host, host, adapter, goods);
        rushing.bind(goods.get(0), 0);
        // After rebinding to the second bean, the rushing icon and round text set for the first
        // bean are hidden again.
        rushing.bind(goods.get(1), 1);
        assertEquals(View.GONE, rushingRow.findViewById(R.id.item_iv_rushing_icon).getVisibility());
        assertEquals(View.GONE, rushingRow.findViewById(R.id.item_tv_round_ing).getVisibility());

        View header = View.inflate(host, R.layout.item_head_every_list, null);
        View banner = header.findViewById(R.id.item_header_banner_every_rush);
        // The banner height from the inflated layout, read before any binding.
        int height = banner.getLayoutParams().height;
        EveryRushListHeaderVH banners = new EveryRushListHeaderVH(header, host);
        // An empty banner list is bound first, then two banners. The second bind must leave the
        // layout's original height in place.
        banners.bindBanners(new ArrayList<DdqBannerBean>());
        banners.bindBanners(Arrays.asList(new DdqBannerBean(), new DdqBannerBean()));
        assertEquals(height, banner.getLayoutParams().height);
    }

    /** Leaving the launcher stops the upcoming page's countdowns with its view. */
    @Test
    public void leavingStopsTheUpcomingCountdowns() throws Exception {
        ActivityController<IndexActivity> launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        // Page 1 of a launcher whose controller is kept, so its lifecycle can be driven below.
        RecyclerView upcoming = page(open(launcher.get()), 1, 5 + 1, 0);
        EveryRushGoodsBean first = ((RecEveryRushReadyListAdapter) upcoming.getAdapter()).getGoodsAt(0);
        // Takes the launcher through pause, stop and destroy.
        launcher.pause().stop().destroy();
        long left = first.getCountTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three more seconds of looper time leave the count time unchanged, so no countdown for
        // the upcoming page still ticks.
        assertEquals(left, first.getCountTime());
    }
}
