/*
 * Checks three shared widgets under Robolectric, each built on a plain FragmentActivity that is
 * created fresh before every test. The first is SpaceItemDecoration's item offsets for grid and
 * linear kinds. The second is GoodsListOrderByView's single selection, price-direction toggle and
 * change callbacks. The third is CustomTabLayout keeping its selection in step with a ViewPager in
 * both directions.
 */
package com.torlaro.shoppingguide;

import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torlaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.torlaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The shared widgets' rules: list spacing, the sort bar, the tab strip. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {
    private FragmentActivity activity;

    @Before
    public void setUp() {
        // A fresh activity for each test, so no widget state carries over between tests.
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * Computes the offsets for one item against an empty RecyclerView and State. The tests give
     * grid cells GridLayoutManager params and give rows plain RecyclerView params.
     */
    private Rect offsets(int kind, int dp, View item) {
        RecyclerView list = new RecyclerView(activity);
        Rect r = new Rect();
        new SpaceItemDecoration(kind, dp).getItemOffsets(r, item, list, new RecyclerView.State());
        return r;
    }

    @Test
    public void spacing_gridHalvesColumnsLinearOnlyBelow() {
        // Uses the same rounding as dip2px: 8 dp is 8 px at density 1.0 and 12 px at 1.5.
        int px = Math.round(8 * activity.getResources().getDisplayMetrics().density);
        View cell = new View(activity);
        cell.setLayoutParams(new GridLayoutManager.LayoutParams(100, 100));
        for (int kind : new int[]{10001, 10003, 10006}) {
            // Grid kinds split the gap across the two sides and put the full gap below. 8 px gives
            // (4, 0, 4, 8). An odd 5 px gives left 2 and right 3, so the two sides always add up
            // to px.
            assertEquals(new Rect(px / 2, 0, px - px / 2, px), offsets(kind, 8, cell));
        }
        View row = new View(activity);
        row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
        // Linear kind 10010 adds space only below the row. With 0 dp every offset is 0.
        assertEquals(new Rect(0, 0, 0, px), offsets(10010, 8, row));
        assertEquals(new Rect(), offsets(10010, 0, row));
    }

    @Test
    public void sortBar_choosesAndTogglesPrice() {
        GoodsListOrderByView bar = new GoodsListOrderByView(activity);
        final List<Integer> heard = new ArrayList<>();
        bar.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int sort) {
                heard.add(sort);
            }
        });
        // Child 0 is the composite sort and is selected at the start. Children 1 and 2 are single
        // sorts, and child 3 is the price toggle.
        assertEquals(GoodsListOrderByView.SORT_COMPOSITE, bar.getSort());
        assertTrue(bar.getChildAt(0).isSelected());

        bar.getChildAt(2).performClick();
        bar.getChildAt(2).performClick(); // same choice again: nothing
        assertEquals(GoodsListOrderByView.SORT_SALES, bar.getSort());
        assertTrue(bar.getChildAt(2).isSelected());
        // Selection is exclusive: choosing sales clears composite.
        assertFalse(bar.getChildAt(0).isSelected());

        TextView price = (TextView) bar.getChildAt(3);
        // The first tap on price sorts ascending and puts an up arrow in its label. A second tap
        // flips the sort to descending.
        price.performClick();
        assertEquals(GoodsListOrderByView.SORT_PRICE_ASC, bar.getSort());
        assertTrue(price.getText().toString().contains("↑"));
        price.performClick();
        assertEquals(GoodsListOrderByView.SORT_PRICE_DESC, bar.getSort());
        assertTrue(price.getText().toString().contains("↓"));
        // The selected price label has a color that differs from the unselected sales child.
        assertNotEquals(price.getCurrentTextColor(), ((TextView) bar.getChildAt(2)).getCurrentTextColor());

        bar.getChildAt(1).performClick();
        // Leaving price restores its plain label with no arrow.
        assertEquals("价格", price.getText().toString());
        // The listener hears one callback per real change: 2 (sales), 3 and 4 (price up, then
        // down) and 1 (child 1). The repeated tap on sales reports nothing.
        assertEquals(java.util.Arrays.asList(2, 3, 4, 1), heard);
    }

    @Test
    public void tabStrip_keptInStepWithPager() {
        // The tab strip and the pager sit in one layout that is set as the content view, so both
        // are attached to the window as in the app.
        LinearLayout root = new LinearLayout(activity);
        CustomTabLayout tabs = new CustomTabLayout(activity);
        ViewPager pager = new ViewPager(activity);
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        // A minimal adapter of three blank pages. isViewFromObject compares by identity because
        // instantiateItem returns the page view itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public boolean isViewFromObject(View view, Object o) {
                return view == o;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View v = new View(container.getContext());
                container.addView(v);
                return v;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object o) {
                container.removeView((View) o);
            }
        });
        List<TabIndicator> items = new ArrayList<>();
        for (String t : new String[]{"a", "b", "c"}) {
            TabIndicator i = new TabIndicator();
            i.setTitle(t);
            items.add(i);
        }
        // Creates one tab per TabIndicator, titled from that indicator. The strip also follows the
        // pager, as the last step shows.
        tabs.setViewPager(pager, items);
        assertEquals(3, tabs.getTabCount());
        assertEquals("b", ((TextView) tabs.getTabAt(1)).getText().toString());
        // Page 0 starts selected.
        assertOnlySelected(tabs, 0);

        // Tab to pager: tapping tab 2 moves the pager to page 2.
        tabs.getTabAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertOnlySelected(tabs, 2);

        // Pager to tab: a page change on its own moves the selection.
        pager.setCurrentItem(1);
        assertOnlySelected(tabs, 1);
    }

    private void assertOnlySelected(CustomTabLayout tabs, int index) {
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Exactly one tab is selected, the one at index.
            assertEquals("tab " + i, i == index, tabs.getTabAt(i).isSelected());
        }
        // (index + 1) % 3 wraps across the three tabs here, so index 2 is compared with tab 0. The
        // check is that the selected color differs from an unselected one.
        assertNotEquals(((TextView) tabs.getTabAt(index)).getCurrentTextColor(),
                ((TextView) tabs.getTabAt((index + 1) % 3)).getCurrentTextColor());
    }
}
