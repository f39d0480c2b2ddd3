/*
 * Selects the launcher's editor tab and checks its WebView through Robolectric's ShadowWebView. It
 * covers the loaded address and JavaScript setting, the progress bar following onProgressChanged,
 * the back key stepping through history, and pull to refresh reloading the page.
 */
package com.torlaro.shoppingguide.ui;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.TestSupport;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.ui.activity.IndexActivity;
import com.torlaro.shoppingguide.ui.fragment.index.IndexEditorSayFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorSayTabTest {

    @Rule
    public final TestSupport.Api api = new TestSupport.Api();

    @Test
    public void editorPageLoadsAndBackStepsThroughItsHistory() {
        IndexActivity a = TestSupport.launch();
        a.selectTab(IndexActivity.TAB_EDITOR);
        IndexEditorSayFragment f = (IndexEditorSayFragment) a.getCurrentTab();
        WebView web = (WebView) f.getView().findViewById(R.id.swipe_target);
        ShadowWebView shadow = shadowOf(web);
        // The expected page is the resolved API base URL plus page/editor. The shadow records the
        // last URL passed to loadUrl.
        String page = ApiClient.resolveBaseUrl(ApiClient.BASE_URL) + "page/editor";
        assertEquals(page, shadow.getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        // the progress bar follows the page and hides when it is done
        ProgressBar bar = f.getProgressBar();
        // The shadow exposes the chrome client the fragment set, so progress is fed in by hand: 40
        // shows the bar at 40, and 100 hides it.
        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(web, 100);
        assertEquals(View.GONE, bar.getVisibility());

        // history: the editor's page, then an earlier day's page linked from it
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        shadow.pushEntryToHistory(page);
        // With one history entry there is nothing to go back to, so back is not consumed and the
        // call returns false.
        assertFalse(IndexEditorSayFragment.handleKeyEvent(KeyEvent.KEYCODE_BACK, back));
        shadow.pushEntryToHistory(page + "?day=1");
        // Any key other than back returns false, even when the history allows going back.
        assertFalse(IndexEditorSayFragment.handleKeyEvent(KeyEvent.KEYCODE_MENU, back));
        // With two entries, back is consumed and the WebView returns to the editor page. A further
        // back press is then no longer consumed.
        assertTrue(IndexEditorSayFragment.handleKeyEvent(KeyEvent.KEYCODE_BACK, back));
        assertEquals(page, web.getUrl());
        assertFalse(IndexEditorSayFragment.handleKeyEvent(KeyEvent.KEYCODE_BACK, back));

        // pull to refresh reloads and ends the refreshing
        f.getSwipeToLoadLayout().setRefreshing(true);
        // onRefresh reloads once and ends the refreshing state that was set just before.
        f.onRefresh();
        assertEquals(1, shadow.getReloadInvocations());
        assertFalse(f.getSwipeToLoadLayout().isRefreshing());
    }
}
