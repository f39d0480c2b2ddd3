/*
 * Tests for the personal tab of IndexActivity. open() launches the activity, selects TAB_PERSONAL
 * and keeps the tab's root view, which text() reads TextViews from, so open() must run before
 * text(). The tests check that each row starts a VIEW intent for a page under the resolved API
 * base URL and that share wraps a SEND intent in a chooser. They also check that the cache size
 * label reflects files in the cache directory and is reset by clearing, and that the update row
 * reacts to the version the server reports.
 */
package com.torlaro.shoppingguide.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.TestSupport;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.ui.activity.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    @Rule
    public final TestSupport.Api api = new TestSupport.Api();
    private IndexActivity a;
    private View root;

    private void open() {
        a = TestSupport.launch();
        a.selectTab(IndexActivity.TAB_PERSONAL);
        root = a.getCurrentTab().getView();
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsDoTheirActions() {
        open();
        assertEquals("1.0.0", text(R.id.tv_personal_version_name));
        // Expected links are built from the resolver's result, so the expectations follow whatever
        // base it returns.
        String base = ApiClient.resolveBaseUrl(ApiClient.BASE_URL);
        // rows and pages are parallel arrays: the row at index i must open the page at index i,
        // for example linear_to_myorder opens page/trade?kind=30002.
        int[] rows = {R.id.linear_personal_foot, R.id.linear_personal_suggestion, R.id.linear_personal_service,
                R.id.linear_personal_about_us, R.id.linear_to_mycar, R.id.linear_to_myorder,
                R.id.linear_to_logistics, R.id.linear_to_after_sale};
        String[] pages = {"page/footprints", "page/suggestion", "page/service", "page/about",
                "page/trade?kind=30001", "page/trade?kind=30002", "page/trade?kind=30003", "page/trade?kind=30004"};
        ShadowActivity shadow = shadowOf(a);
        for (int i = 0; i < rows.length; i++) {
            root.findViewById(rows[i]).performClick();
            // getNextStartedActivity consumes the recorded intent, so each click is checked
            // against exactly the intent it started.
            Intent intent = shadow.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, intent.getAction());
            assertEquals(base + pages[i], intent.getDataString());
        }
        root.findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the app name, one space, and then the about page URL.
        assertEquals(a.getString(R.string.app_name) + " " + base + "page/about", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cacheSizeBeforeAndAfterClearing() throws Exception {
        // The file is written before open() so that the size shown when the tab appears already
        // includes it.
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pages");
        cache.mkdirs();
        File file = new File(cache, "page.bin");
        FileOutputStream out = new FileOutputStream(file);
        out.write(new byte[3 * 1024 * 1024]); // large, so the images' disk cache does not change the text
        out.close();
        open();
        // 3 * 1024 * 1024 bytes must read as 3.0MB, which ties the label to 1024-based units with
        // one decimal.
        assertEquals("3.0MB", text(R.id.tv_personal_cache_size));
        root.findViewById(R.id.linear_personal_clear_cache).performClick();
        assertFalse(file.exists());
        // An emptied cache is reported in the smaller unit, 0.0KB rather than 0.0MB.
        assertEquals("0.0KB", text(R.id.tv_personal_cache_size));
    }

    @Test
    public void newerVersionShows() throws Exception {
        open(); // the app is 1 (manifest), the stand-in's latest is 2, "1.1.0"
        root.findViewById(R.id.linear_personal_update).performClick();
        // The check answers asynchronously, so the test waits for the version row to appear
        // instead of asserting right after the click.
        TestSupport.waitUntil(() -> root.findViewById(R.id.linear_version_name).getVisibility() == View.VISIBLE);
        assertEquals("1.1.0", text(R.id.tv_personal_version_name_remind));
        // The notification text is the personal_new_version string, a space, and then the newer
        // version name.
        assertEquals(a.getString(R.string.personal_new_version) + " 1.1.0", text(R.id.tv_personal_version_name_notification));
    }

    @Test
    public void sameVersionSaysLatest() throws Exception {
        open();
        // the app made as new as the stand-in's latest (version_code 2 in stubs/apistub/goods.json)
        shadowOf(a.getPackageManager()).getInternalMutablePackageInfo(a.getPackageName()).versionCode = 2;
        root.findViewById(R.id.linear_personal_update).performClick();
        TestSupport.waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        // With no newer version, the version row stays hidden.
        assertEquals(View.GONE, root.findViewById(R.id.linear_version_name).getVisibility());
    }
}
