package com.torlaro.shoppingguide.presenter.fpresenter.contract;

/** The new-arrivals page's presenter. */
public interface NewsArrivalPresenter {
    /** The page is shown: keep its list position and show its float numbers. */
    void updateCurrentPosition(int position);

    void initAdapter();

    /** Loads the first page; once rows are shown it is a pull to refresh, which reloads the today tab too. */
    void requestNewsArrival();
}
