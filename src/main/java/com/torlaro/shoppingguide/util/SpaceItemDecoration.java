/*
 * Converts the dp spacing to pixels on every offset query and writes it into the item's outRect.
 * The bottom always gets it; for the three grid kinds, left and right get it too, unless the item
 * spans more than one column. Any other kind value gets only the bottom gap, and nothing else
 * holds state.
 */
package com.torlaro.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.torlaro.shoppingguide.util.common.ScreenUtil;

/**
 * Gaps between list items. Kinds 10001, 10003, 10006: a 2-column grid, half the space on each side
 * of a column and the full space below each row. Kind 10010: a linear list, the space below each row.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int kind;
    private final int spaceDp;

    public SpaceItemDecoration(int kind, int spaceDp) {
        this.kind = kind;
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int space = ScreenUtil.dip2px(parent.getContext(), spaceDp);
        // A space of zero leaves outRect untouched.
        if (space == 0) return;
        outRect.bottom = space;
        if (kind == 10001 || kind == 10003 || kind == 10006) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof GridLayoutManager.LayoutParams
                    && ((GridLayoutManager.LayoutParams) lp).getSpanSize() > 1) {
                return; // a full-width row (header, footer)
            }
            // Left and right add up to exactly the space even when it is odd: 9 px gives 4 on the
            // left and 5 on the right, so two neighbours leave a gap of 9.
            outRect.left = space / 2;
            outRect.right = space - space / 2;
        }
    }
}
