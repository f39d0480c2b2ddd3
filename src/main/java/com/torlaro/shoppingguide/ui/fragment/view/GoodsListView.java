/*
 * Adds one integer getter to RoundListView and nothing else.
 */
package com.torlaro.shoppingguide.ui.fragment.view;

/** DdqGoodsListFragment: the round is the typeTag-th of the limited-time tab's. */
public interface GoodsListView extends RoundListView {
    int getTypeTag();
}
