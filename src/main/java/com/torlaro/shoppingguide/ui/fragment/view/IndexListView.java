/*
 * Adds one getter to RoundListView; a TabIndicator carries a title and a name.
 */
package com.torlaro.shoppingguide.ui.fragment.view;

import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;

/** A round's page of the limited-time tab: the round is its indicator. */
public interface IndexListView extends RoundListView {
    TabIndicator getIndicator();
}
