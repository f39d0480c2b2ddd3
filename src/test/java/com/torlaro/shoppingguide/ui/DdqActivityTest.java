/*
 * Starts DdqActivity from an explicit intent against the ApiStubServer. It checks the six round
 * tabs, then the first round's list: a banner header, eight goods rows and a footer. It also
 * checks the activity's float buttons. Tabs and rows arrive from the API asynchronously, so each
 * step polls with TestSupport.waitUntil and DdqTabTest.frame.
 */
package com.torlaro.shoppingguide.ui;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.TestSupport;
import com.torlaro.shoppingguide.adapter.BaseFragmentAdapter;
import com.torlaro.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.torlaro.shoppingguide.ui.activity.DdqActivity;
import com.torlaro.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.torlaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DdqActivityTest {
    @Rule
    public final TestSupport.Api api = new TestSupport.Api();

    @Test
    public void roundsAsTabsWithGoodsBannersAndFloatButtons() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DdqActivity.class);
        DdqActivity a = Robolectric.buildActivity(DdqActivity.class, intent).setup().get();
        CustomTabLayout tabs = (CustomTabLayout) a.findViewById(R.id.tab_ddq);
        ViewPager pager = (ViewPager) a.findViewById(R.id.viewpager_ddq);
        // The tabs are filled only after the rounds answer arrives, so the test waits for all six.
        TestSupport.waitUntil(() -> tabs.getTabCount() == 6);
        // Whichever round is current, its tab carries the selection.
        assertTrue(tabs.getTabAt(pager.getCurrentItem()).isSelected());

        pager.setCurrentItem(0, false); // 08:00, 8 goods
        RushBuyGoodsListFragment page = (RushBuyGoodsListFragment) ((BaseFragmentAdapter) pager.getAdapter()).getItem(0);
        // Each poll also advances the looper clock by 20 ms. Once position 1 is laid out, the
        // first goods row is in place.
        TestSupport.waitUntil(() -> {
            DdqTabTest.frame();
            RecyclerView l = page.getRecyclerGoodsList();
            return l != null && l.getAdapter() != null && l.findViewHolderForAdapterPosition(1) != null;
        });
        RecyclerView list = page.getRecyclerGoodsList();
        assertEquals(10, list.getAdapter().getItemCount()); // banner, 8 goods, footer
        // Position 0 is the header, and its banner holds three pages from the API.
        ConvenientBanner banner = (ConvenientBanner) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_ddq_header);
        assertEquals(3, banner.getPageCount());
        // Goods rows use the linear snap-up holder.
        assertTrue(list.findViewHolderForAdapterPosition(1) instanceof SnapUpGoodsListLinearVH);

        // float buttons: "row / total", then back to top past the first rows
        assertEquals(View.VISIBLE, DdqActivity.getRelativeFloatBtn().getVisibility());
        // The total counts the eight goods, not the ten adapter rows.
        assertEquals("8", DdqActivity.getTvFloatBtnNumTotal().getText().toString());
        // Scrolls to the footer at position 9. The two frames let the layout and the scroll
        // listener run before the counter is read.
        list.scrollToPosition(9);
        DdqTabTest.frame();
        DdqTabTest.frame();
        // With the footer in view, the current counter reads 8, the last goods row.
        assertEquals("8", DdqActivity.getTvFloatBtnNumCurrent().getText().toString());
        assertEquals(View.VISIBLE, DdqActivity.getLinearFloatBtnToTop().getVisibility());
        // Back to top scrolls the list to 0 and shows the number view again.
        DdqActivity.getLinearFloatBtnToTop().performClick();
        DdqTabTest.frame();
        DdqTabTest.frame();
        assertEquals(0, ((android.support.v7.widget.LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.VISIBLE, DdqActivity.getLinearFloatBtnNum().getVisibility());
    }
}
