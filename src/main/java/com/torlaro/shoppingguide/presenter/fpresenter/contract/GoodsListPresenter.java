/*
 * Declares the calls a round's goods page makes on its presenter: syncing the float buttons,
 * resetting, and loading by code.
 */
package com.torlaro.shoppingguide.presenter.fpresenter.contract;

/** A round's goods (DdqGoodsListFragment). */
public interface GoodsListPresenter {
    /** Re-syncs the float buttons to the shown position. */
    void setPage(int position);

    void reset();

    /** 70004 first load, 70001 pull to refresh. */
    void loadData(int code);
}
