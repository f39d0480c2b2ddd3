/*
 * Tests XbtjActivity, launched with an explicit intent. Its RecyclerView shows a header, the day's
 * picks and a trailing row whose button loads the previous day's picks. row scrolls a position
 * into view and polls, idling the looper 20 ms at a time, until a view holder exists, so name can
 * read a goods title at any position.
 */
package com.torlaro.shoppingguide.ui;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.TestSupport;
import com.torlaro.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.torlaro.shoppingguide.ui.activity.XbtjActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The stand-in's picks: today 5 goods and 1 banner, the day before 4 goods. */
@RunWith(RobolectricTestRunner.class)
public class XbtjActivityTest {
    @Rule
    public final TestSupport.Api api = new TestSupport.Api();

    /** Scrolls to the row and returns its view once laid out. */
    private static android.view.View row(RecyclerView list, int position) throws Exception {
        list.scrollToPosition(position);
        TestSupport.waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        // The holder is looked up again after the wait, since the one seen inside the lambda is
        // not kept.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(RecyclerView list, int position) throws Exception {
        return ((TextView) row(list, position).findViewById(R.id.item_snap_recycler_tv_goods_name)).getText().toString();
    }

    @Test
    public void daysPicksThenTheDayBefore() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), XbtjActivity.class);
        XbtjActivity a = Robolectric.buildActivity(XbtjActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.recycler_xbtj);
        // 1 + 5 + 1 counts the header, the five goods and the trailing row.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 + 5 + 1);
        assertTrue(name(list, 1).endsWith("Cotton T-shirt 纯棉短袖"));
        // XbtjHeaderVH keeps its banner in a static field, which is read directly here.
        assertEquals(1, XbtjHeaderVH.banner.getPageCount());

        // Position 6 is the trailing row after the header and five goods.
        row(list, 6).findViewById(R.id.item_xbtj_btn_load_yesterday).performClick();
        // Four goods are inserted before the trailing row, making 11 items, with the earlier day's
        // goods at positions 6 to 9.
        TestSupport.waitUntil(() -> list.getAdapter().getItemCount() == 1 + 5 + 4 + 1);
        assertTrue(name(list, 6).endsWith("Denim Skirt 牛仔半身裙"));
        assertTrue(name(list, 9).endsWith("Phone Case 手机壳"));
    }
}
