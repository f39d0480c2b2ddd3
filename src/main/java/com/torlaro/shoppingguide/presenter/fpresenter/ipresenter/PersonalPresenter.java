/*
 * Declares the personal tab's presenter calls: setting up, opening pages and trade pages by code,
 * clearing the cache, sharing, and checking for updates.
 */
package com.torlaro.shoppingguide.presenter.fpresenter.ipresenter;

/**
 * The personal tab: version, cache, share, update check and the rows' pages.
 */
public interface PersonalPresenter {
    void initData();

    /** 20005 footprints, 20006 suggestion, 20007 service, 20008 about us. */
    void openPage(int code);

    /** 30001 cart, 30002 orders, 30003 logistics, 30004 after-sale. */
    void openTradePage(int code);

    void clearCache();

    void share();

    void checkUpdate();
}
