package com.torlaro.shoppingguide.presenter.fpresenter.contract;

/** A 9.9 list's presenter. */
public interface NineNineListPresenter {
    /** The page is shown: its float buttons now act on this list. */
    void setCurrentPosition(int position);

    /** Adapter, paging, sort bar, reload button. */
    void init();

    /** Loads page 1; code 70001 pull to refresh, 70002 first load. */
    void loadGoods(int code);
}
