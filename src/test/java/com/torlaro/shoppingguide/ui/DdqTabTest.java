/*
 * Drives the launcher's limited-time tab (IndexDdqFragment) against the ApiStubServer. It covers
 * the loading view and round tabs, the current round chosen by hour, a round's rows and float
 * counter, and an empty round. It also covers the end of paging, the page-start and page-end stat
 * logs, and banner headers that stay separate. Each test first launches IndexActivity and selects
 * TAB_DDQ. Lists fill asynchronously, so showRound polls with TestSupport.waitUntil while frame
 * moves the main looper clock forward.
 */
package com.torlaro.shoppingguide.ui;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.TestSupport;
import com.torlaro.shoppingguide.adapter.BaseFragmentAdapter;
import com.torlaro.shoppingguide.adapter.RecRoundGoodsListAdapter;
import com.torlaro.shoppingguide.adapter.holder.DdqListHeaderVH;
import com.torlaro.shoppingguide.adapter.holder.EmptyViewHolder;
import com.torlaro.shoppingguide.adapter.holder.FooterViewHolder;
import com.torlaro.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.ui.activity.IndexActivity;
import com.torlaro.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.torlaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The limited-time tab; the stand-in's rounds are 8,10,12,15,20,22 h, 8 goods each but 22 h (empty). */
@RunWith(RobolectricTestRunner.class)
public class DdqTabTest {
    @Rule
    public final TestSupport.Api api = new TestSupport.Api();
    private IndexDdqFragment tab;

    @Before
    public void setUp() throws Exception {
        IndexActivity a = TestSupport.launch();
        a.selectTab(IndexActivity.TAB_DDQ);
        tab = (IndexDdqFragment) a.getCurrentTab();
    }

    static void frame() {
        // idleFor moves the looper clock by 20 ms and runs whatever falls due, so delayed posts
        // advance where a plain idle would not. The method is package-visible so DdqActivityTest
        // can use it too.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private void waitForRounds() throws Exception {
        // The strip is read through a static getter on IndexDdqFragment, not through the tab
        // instance.
        TestSupport.waitUntil(() -> IndexDdqFragment.getCustomTabLayout().getTabCount() == 6);
    }

    /** Shows round i and waits for its list. */
    private RecyclerView showRound(int i) throws Exception {
        waitForRounds();
        // Passing false switches without smooth scrolling, so the pager reports page i at once.
        tab.getViewPager().setCurrentItem(i, false);
        IndexDdqListFragment page = (IndexDdqListFragment) ((BaseFragmentAdapter) tab.getViewPager().getAdapter()).getItem(i);
        // The round is ready once position 1 is laid out. That is the first row after the banner
        // header, either a goods row or an empty row.
        TestSupport.waitUntil(() -> {
            frame();
            return page.getRecyclerView() != null && page.getRecyclerView().getAdapter() != null
                    && page.getRecyclerView().findViewHolderForAdapterPosition(1) != null;
        });
        return page.getRecyclerView();
    }

    @Test
    public void roundsAsTabsThenARoundsGoods() throws Exception {
        // The loading view shows before the rounds answer arrives and hides after it.
        assertEquals(View.VISIBLE, tab.getLinearLoading().getVisibility());
        waitForRounds();
        assertEquals(View.GONE, tab.getLinearLoading().getVisibility());
        CustomTabLayout strip = IndexDdqFragment.getCustomTabLayout();
        assertEquals("08:00", ((TextView) strip.getTabAt(0)).getText().toString());
        assertEquals("22:00", ((TextView) strip.getTabAt(5)).getText().toString());
        // tabItems is a static list on IndexDdqFragment with one entry per round.
        assertEquals(6, IndexDdqFragment.tabItems.size());
        assertEquals(6, tab.getViewPager().getAdapter().getCount());
        // the current round (the last one started, else the first) is selected
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY), current = 0;
        int[] hours = {8, 10, 12, 15, 20, 22};
        // Keeps the last round whose start hour is not after the current hour. At 13:00, rounds 8,
        // 10 and 12 match, so the result is 2. Before 08:00 none match and 0 stays. The hour comes
        // from the device clock, so the expected page changes over the day.
        for (int i = 0; i < hours.length; i++) if (hours[i] <= hour) current = i;
        assertEquals(current, tab.getViewPager().getCurrentItem());
        assertTrue(strip.getTabAt(current).isSelected());

        RecyclerView list = showRound(0);
        RecRoundGoodsListAdapter adapter = (RecRoundGoodsListAdapter) list.getAdapter();
        assertEquals(1, adapter.getHeaderCount()); // the banner
        assertEquals(8, adapter.getGoodsCount());
        assertEquals(10, adapter.getItemCount()); // banner, 8 goods, footer
        // Row 1 is the first goods row and uses the linear snap-up holder.
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof SnapUpGoodsListLinearVH);
        // the tab's own float button shows the round's "row / total"
        assertEquals(View.VISIBLE, IndexDdqFragment.getRelativeFloatBtn().getVisibility());
        // The total reads 8, this round's goods count.
        assertEquals("8", IndexDdqFragment.getTvFloatBtnNumTotal().getText().toString());
    }

    @Test
    public void emptyRoundShowsTheEmptyView() throws Exception {
        // Round 5 is the 22:00 round, which the API leaves empty.
        RecyclerView list = showRound(5);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        // The empty holder takes the first row after the banner, with its empty view shown.
        assertTrue(row instanceof EmptyViewHolder);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.relative_empty_base).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount()); // banner + empty row, no footer
    }

    @Test
    public void lastPageStopsLoadingMore() throws Exception {
        RecyclerView list = showRound(0);
        api.server.stop(); // a further request would fail and turn the footer into the error state
        // The last position is the footer: 9, after the banner and 8 goods.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        // Twenty frames with short real sleeps give any load-more request time to run and post its
        // result back.
        for (int i = 0; i < 20; i++) {
            frame();
            Thread.sleep(10);
        }
        RecyclerView.ViewHolder footer = list.findViewHolderForAdapterPosition(last);
        assertTrue(footer instanceof FooterViewHolder);
        TextView end = (TextView) footer.itemView.findViewById(R.id.tv_load_end_normal);
        // The end text and end view are shown and the error view is hidden. A request to the
        // stopped server would have shown the error view instead.
        assertTrue(end.getText().toString().startsWith("本场次商品已经加载完毕啦"));
        assertEquals(View.VISIBLE, footer.itemView.findViewById(R.id.linear_foot_view_end_normal).getVisibility());
        assertEquals(View.GONE, footer.itemView.findViewById(R.id.linear_foot_view_error).getVisibility());
        // Still 10 rows, so nothing was appended.
        assertEquals(10, list.getAdapter().getItemCount());
    }

    /** A round page sends its page start when it is shown and its page end when it is left. */
    @Test
    public void aRoundPageEndsWhenItIsLeft() throws Exception {
        showRound(0);
        // Counts the StatAgent logs so far, so only the entries caused by the switch are checked.
        int sent = ShadowLog.getLogsForTag("StatAgent").size();
        showRound(1);
        List<ShadowLog.LogItem> stat = ShadowLog.getLogsForTag("StatAgent");
        IndexDdqListFragment second = (IndexDdqListFragment) ((BaseFragmentAdapter) tab.getViewPager().getAdapter()).getItem(1);
        // Exactly two new entries: the end of round 0's page, then the start of round 1's page,
        // named from its indicator.
        assertEquals(sent + 2, stat.size());
        assertEquals("page end", stat.get(sent).msg);
        assertEquals("page start IndexDdqListFragment_" + second.getIndicator().getName(), stat.get(sent + 1).msg);
    }

    /** Each banner header fills its own banner, whichever header was built last. */
    @Test
    public void eachBannerHeaderFillsItsOwnBanner() {
        LayoutInflater inflater = LayoutInflater.from(tab.getActivity());
        // Two headers inflated from the same layout, each with its own banner view.
        View first = inflater.inflate(R.layout.layout_ddq_list_header, null);
        View second = inflater.inflate(R.layout.layout_ddq_list_header, null);
        DdqListHeaderVH firstHeader = new DdqListHeaderVH(first, tab.getActivity());
        // The second holder is built after the first and is never bound.
        new DdqListHeaderVH(second, tab.getActivity());
        firstHeader.bindBanners(Arrays.asList(new DdqBannerBean(), new DdqBannerBean()));
        assertEquals(2, ((ConvenientBanner) first.findViewById(R.id.banner_ddq_header)).getPageCount());
        // Binding the first holder fills only its own banner and leaves the second at 0 pages.
        assertEquals(0, ((ConvenientBanner) second.findViewById(R.id.banner_ddq_header)).getPageCount());
    }
}
