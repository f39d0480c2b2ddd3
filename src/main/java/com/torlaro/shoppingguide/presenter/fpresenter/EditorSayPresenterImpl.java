/*
 * Runs the editor tab's web page. init sets up the AdvancedWebView with JavaScript, an in-view
 * client and a progress bar fed by page progress. loadContent opens page/editor under the resolved
 * API base url. refresh reloads and ends the swipe spinner, and onKeyDown turns Back into web
 * history navigation.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.presenter.fpresenter.ipresenter.EditorSayPresenter;
import com.torlaro.shoppingguide.ui.fragment.iview.EditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Shows the editor's page of the API in the tab's web view.
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    private final EditorSayView view;

    public EditorSayPresenterImpl(EditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        AdvancedWebView webView = view.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        // a set client keeps the links inside the web view
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                ProgressBar bar = view.getProgressBar();
                if (bar == null) return; // view unbound
                bar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a new load reports
                // lower progress.
                bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public void loadContent() {
        // resolveBaseUrl ends in "/", so appending "page/editor" gives exactly one slash, and the
        // page follows the same api.base.url property as the API calls.
        view.getWebView().loadUrl(ApiClient.resolveBaseUrl(ApiClient.BASE_URL) + "page/editor");
    }

    @Override
    public void refresh() {
        view.getWebView().reload();
        // The spinner is stopped at once, not when the reload finishes.
        view.getSwipeToLoadLayout().setRefreshing(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AdvancedWebView webView = view.getWebView();
        // Back is consumed only while the web view has history; returning false lets the host
        // handle Back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }
}
