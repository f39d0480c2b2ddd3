/*
 * Holds one horizontal LinearLayout of TextViews inside the scroll view, rebuilt on each
 * setViewPager call. Tapping a tab sets the pager's current item. The pager's page-change listener
 * calls select, which recolours every tab and scrolls to centre the chosen one. The same
 * pageListener instance is moved from the old pager to the new one, so this layout listens to each
 * pager only once.
 */
package com.torlaro.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.util.common.ScreenUtil;

import java.util.List;

/** A horizontal strip of tab titles kept in step with a ViewPager. */
public class CustomTabLayout extends HorizontalScrollView {
    /**
     * The scroll view's only child. Tab i is child i and matches page i.
     */
    private final LinearLayout strip;
    private ViewPager pager;

    /**
     * Kept in a field so the same instance can later be removed from a previous pager.
     */
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /** One tab per indicator; a tap turns the pager, a page change marks its tab. */
    public void setViewPager(ViewPager viewPager, List<TabIndicator> indicators) {
        // Detaches from the previous pager first; otherwise its page changes would keep selecting
        // tabs here.
        if (pager != null) pager.removeOnPageChangeListener(pageListener);
        pager = viewPager;
        strip.removeAllViews();
        int pad = ScreenUtil.dip2px(getContext(), 12);
        for (int i = 0; i < indicators.size(); i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(indicators.get(i).getTitle());
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(pad, 0, pad, 0);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at tap time, so a tap goes to the pager set most recently.
                    if (pager != null) pager.setCurrentItem(index);
                }
            });
            strip.addView(tv, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // The listener is added after the tabs exist. select then marks the pager's current page
        // at once, since no page change may follow.
        pager.addOnPageChangeListener(pageListener);
        select(pager.getCurrentItem());
    }

    public int getTabCount() {
        return strip.getChildCount();
    }

    public View getTabAt(int index) {
        return strip.getChildAt(index);
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            TextView tv = (TextView) strip.getChildAt(i);
            boolean on = i == position;
            tv.setSelected(on);
            tv.setTextColor(getResources().getColor(on ? R.color.color_tab_selected : R.color.color_text_normal));
        }
        // getChildAt returns null for a position with no tab, for example when the pager has more
        // pages than indicators, and the scroll is then skipped.
        final View tab = strip.getChildAt(position);
        if (tab != null) {
            // Posted so that the tab's left and width are measured after layout, rather than zeros
            // for tabs just added.
            post(new Runnable() {
                @Override
                public void run() {
                    // Lines the tab's centre up with the view's centre. For example, tab left 400,
                    // width 100 and view width 300 give 400 - 100 = 300, and HorizontalScrollView
                    // clamps the result to its scroll range.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
