/*
 * Robolectric tests that launch IndexActivity through TestSupport and drive its bottom tab bar,
 * the back key, tab page loading and activity teardown, asserting on fragment visibility and on
 * static fields of the tab fragments. Every test relies on the TestSupport.Api rule to serve the
 * API before launch. Waiting goes through the until helper imported from TodayTabTest, which idles
 * the main looper between checks so asynchronous loads and layout can finish.
 */
package com.torlaro.shoppingguide.ui;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.TestSupport;
import com.torlaro.shoppingguide.ui.activity.IndexActivity;
import com.torlaro.shoppingguide.ui.fragment.NineNineListFragment;
import com.torlaro.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;


import static com.torlaro.shoppingguide.ui.TodayTabTest.list;
import static com.torlaro.shoppingguide.ui.TodayTabTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
    /**
     * JUnit requires rule fields to be public; tests in this package reach into the rule's server
     * to stop or replace it.
     */
    @Rule
    public final TestSupport.Api api = new TestSupport.Api();

    @Test
    public void selectingATabShowsItAndHidesThePreviousOne() {
        IndexActivity a = TestSupport.launch();
        // The first tab is captured so that the later assertSame proves the same fragment instance
        // is reused, not rebuilt, when switching back.
        Fragment today = a.getCurrentTab();
        ViewGroup bar = (ViewGroup) a.findViewById(R.id.linear_index_tab_bar);
        // Clicking child 1 of the bar must switch to the IndexDdqFragment tab, as the assertion
        // below checks.
        bar.getChildAt(1).performClick();
        Fragment ddq = a.getCurrentTab();
        assertTrue(ddq instanceof IndexDdqFragment);
        // Switching hides the previous fragment instead of removing it, which is why isHidden is
        // true here and the same instance returns later.
        assertTrue(today.isHidden());
        assertTrue(bar.getChildAt(1).isSelected());
        bar.getChildAt(0).performClick();
        assertSame(today, a.getCurrentTab());
        assertFalse(today.isHidden());
        assertTrue(ddq.isHidden());
    }

    @Test
    public void backOnTheTodayTabClosesItsCategoryPopup() throws Exception {
        IndexActivity a = TestSupport.launch();
        final View root = a.getCurrentTab().getView();
        // The popup is opened only after the strip has more than one tab, so the category data has
        // arrived first.
        until(() -> ((IndexTodayNewsFragment) a.getCurrentTab()).getCustomTabLayout().getTabCount() > 1);
        root.findViewById(R.id.linear_today_deploy).performClick();
        final View pop = root.findViewById(R.id.layout_today_pop);
        assertTrue(pop.isShown());
        // only back goes to the tab's handler: a volume key is not taken
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // True means the activity consumed back while the popup was open instead of finishing.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        until(() -> pop.getVisibility() == View.GONE);
        // Once the popup is gone, calling the static handler with a null event reports the key as
        // not consumed.
        assertFalse(IndexTodayNewsFragment.handleBackKey(KeyEvent.KEYCODE_BACK, null));
    }

    /** BaseFragment: a tab builds its pages once per view; a pager page loads once prepared and shown. */
    @Test
    public void aTabBuildsOncePerViewAndAPageLoadsWhenShown() throws Exception {
        IndexActivity a = TestSupport.launch();
        // Index 2 is the tab whose child pages are NineNineListFragment instances, which the cast
        // below relies on.
        a.selectTab(2);
        Fragment nine = a.getCurrentTab();
        a.selectTab(0);
        a.selectTab(2);
        // After leaving the tab and coming back, the tab strip still has exactly one child, so the
        // pages were not built a second time for the same view.
        assertEquals(1, ((ViewGroup) nine.getView().findViewById(R.id.tab)).getChildCount());
        final Fragment second = nine.getChildFragmentManager().getFragments().get(1);
        assertEquals("19.9特惠", ((NineNineListFragment) second).getCategoryTag());
        assertTrue(second.getView() != null);
        // The pager has created the second page as a neighbour, so it has a view, but it has no
        // adapter because it has not loaded yet.
        assertNull(list(second).getAdapter());
        ((ViewPager) nine.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
        // Making it the current item triggers the load; more than one item is required so the wait
        // does not pass on an adapter that has only just been attached.
        until(() -> list(second).getAdapter() != null && list(second).getAdapter().getItemCount() > 1);
    }

    /** A destroyed launcher leaves none of its tabs' views in their static fields. */
    @Test
    public void aDestroyedLauncherLeavesNoViewInTheTabsStatics() throws Exception {
        // setup() runs the activity up to resumed and visible, and the controller is kept so the
        // teardown can be driven explicitly below.
        ActivityController<IndexActivity> launcher = Robolectric.buildActivity(IndexActivity.class).setup();
        final IndexActivity a = launcher.get();
        a.selectTab(IndexActivity.TAB_EVERY);
        // Waits until the selected tab has a view, so that the tab has gone through view creation
        // before the activity is destroyed.
        until(() -> a.getCurrentTab() != null && a.getCurrentTab().getView() != null);
        // Pause, stop and destroy run in lifecycle order; the assertions after this line check
        // that teardown cleared the statics.
        launcher.pause().stop().destroy();
        assertNull(IndexTodayNewsFragment.viewPager);
        assertNull(IndexTodayNewsFragment.getRelativeFloatBtn());
        // Reflection reads EveryRushingFragment's non-public viewPager field; get(null) works
        // because the field is static.
        Field everyPager = EveryRushingFragment.class.getDeclaredField("viewPager");
        everyPager.setAccessible(true);
        assertNull(everyPager.get(null));
    }
}
