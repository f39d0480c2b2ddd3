/*
 * Declares what the new-arrivals page calls on its presenter: syncing the shown position, setting
 * up the adapter, and the first-page load or refresh.
 */
package com.torlaro.shoppingguide.presenter.fpresenter.contract;

/** The new-arrivals page's presenter. */
public interface NewsArrivalPresenter {
    /** The page is shown: its float numbers replace those of the page shown before. */
    void updateCurrentPosition(int position);

    void initAdapter();

    /** Loads the first page; once rows are shown it is a pull to refresh, which reloads the today tab too. */
    void requestNewsArrival();
}
