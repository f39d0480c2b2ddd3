/*
 * Getters that give a presenter the host activity, a SwipeToLoadLayout, an AdvancedWebView and a
 * ProgressBar, with no state of their own.
 */
package com.torlaro.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.ProgressBar;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface EditorSayView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeToLoadLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();
}
