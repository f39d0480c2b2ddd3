/*
 * Declares what a DdqActivity round page calls on its presenter: syncing the float buttons,
 * setting up, and loading by code.
 */
package com.torlaro.shoppingguide.presenter.fpresenter.contract;

/** A round's goods in DdqActivity. */
public interface RushBuyListPresenter {
    /** Re-syncs the float buttons to the shown position. */
    void setCurrentPosition(int position);

    void init();

    /** 70004 first load, 70001 pull to refresh. */
    void loadGoods(int code);
}
