/*
 * Fragment for the editor's-picks page, which shows web content in an AdvancedWebView and leaves
 * loading and refreshing to an EditorSayPresenterImpl that reaches the views through the
 * EditorSayView getters. initView creates the presenter, createView inflates the layout and takes
 * the web view from it, and onCreateView binds the other views; loadData needs all of these before
 * it starts the presenter. Visibility changes pause and resume the web view, a pull on the swipe
 * layout calls the presenter's refresh, and the static handleKeyEvent passes key events to the
 * presenter.
 */
package com.torlaro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.torlaro.shoppingguide.presenter.fpresenter.ipresenter.EditorSayPresenter;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.fragment.iview.EditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * 小编说
 */

public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, EditorSayView {

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /**
     * Static, so the web view and presenter are shared by all instances and replaced when another
     * instance runs createView or initView; onDestroyView clears the web view.
     */
    static AdvancedWebView webView;
    /**
     * Static so handleKeyEvent can reach it without an instance; null until some instance runs
     * initView, and replaced by each later one.
     */
    private static EditorSayPresenter presenter;


    /**
     * Returns whatever the presenter's onKeyDown decides, so it may be called only after initView
     * has set presenter.
     */
    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return presenter.onKeyDown(keyCode, event);
    }

    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // The null check covers the time before createView and after onDestroyView, when webView
        // is null.
        if (webView != null) webView.onPause();

    }

    @Override
    protected void onInvisible() {
        if (isVisible && !isPrepared) {

        }
    }

    @Override
    protected void loadData() {
        tvWebTitle.setText("小编说");
        // Registering this fragment routes each pull-to-refresh to onRefresh and so to
        // presenter.refresh.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.init();
        presenter.loadContent();
    }


    @Override
    public void initView() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public Activity getHostActivity() { return activity; }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // The web view is the swipe layout's target view, found by the id swipe_target rather than
        // bound with @Bind.
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        isPrepared = true;
        onInvisible();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }


    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Like onHidden, this guards against webView being null.
        if (webView != null) webView.onResume();

    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // the static web view is destroyed with its view and let go
        webView.destroy();
        webView = null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }
}
