/*
 * Extends GoodsGridView with a cut-line view and a callback the page uses to reach its parent tab.
 */
package com.torlaro.shoppingguide.ui.fragment.view;

import android.view.View;

/** The new-arrivals page (the grid's views in GoodsGridView). */
public interface IndexTodayNewsArrivalView extends GoodsGridView {
    View getViewCutLine();

    /** Reloads the today tab (title, categories). */
    void refreshParentTab();
}
