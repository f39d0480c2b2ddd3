/*
 * Declares what the editor-say tab calls on its presenter: setting up, loading and refreshing the
 * page, and handling the back key.
 */
package com.torlaro.shoppingguide.presenter.fpresenter.ipresenter;

import android.view.KeyEvent;

/**
 * The editor-say tab: a web page of the editor's picks.
 */
public interface EditorSayPresenter {
    void init();

    void loadContent();

    void refresh();

    /** True when the key was taken (back with pages behind). */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
