/*
 * Declares the single setup call the limited-time tab makes on its presenter.
 */
package com.torlaro.shoppingguide.presenter.fpresenter.ipresenter;

/** The limited-time tab: its rounds as tabs and pages. */
public interface DdqPresenter {
    void initData();
}
