/*
 * Declares the calls a today-category page makes on its presenter: syncing the shown position,
 * setting up the adapter and sort bar, and loading page 1.
 */
package com.torlaro.shoppingguide.presenter.fpresenter.contract;

/** A today category page's presenter. */
public interface CategoryPresenter {
    void updateCurrentPosition(int position);

    void initAdapter();

    /** The sort bar: a new sort reloads from page 1. */
    void initListeners();

    /** Loads page 1; code 70001 pull to refresh, 70002 first load. */
    void requestGoodsList(int code);
}
