/*
 * Turns two visibility sources, the pager's user-visible hint and the host's hide/show, into
 * onVisible, onInvisible and onHidden calls. loadOnce runs loadData at most once per created view,
 * and only while the fragment is visible. onCreate calls initPresenter; onCreateView calls
 * createView and returns the rootView it set; onViewCreated calls initView and then loadOnce. The
 * host activity is kept in a static field shared by every subclass.
 */
package com.torlaro.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of every screen fragment. Subclasses build their view in createView, set it up in initView
 * and load in loadData; onVisible/onInvisible/onHidden follow the pager's hint and the host's
 * show/hide.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Static, so the static helpers of the tabs can use it; set from onAttach on.
     */
    protected static Activity activity;
    /**
     * createView must set this: onCreateView returns it, and loadOnce does nothing while it is
     * null.
     */
    protected View rootView;
    /**
     * True by default, so a fragment added straight to its host loads once its view exists; a
     * pager page that first gets a false hint waits until it is shown.
     */
    protected boolean isVisible = true;
    protected boolean isPrepared;
    /**
     * A page start was sent, so an end may follow.
     */
    protected boolean wasVisible;
    /**
     * Per view: cleared in onCreateView and set by loadOnce, so a page that gets a new view loads
     * again.
     */
    private boolean viewLoaded;

    protected abstract void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    protected void loadData() {
    }

    public void initPresenter() {
    }

    protected void onVisible() {
        wasVisible = true;
    }

    protected void onInvisible() {
    }

    protected void onHidden() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be an Activity, or the cast throws; because the field is shared, the host
        // of the fragment attached last wins.
        activity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from another activity's fragments: the static points at this host again
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewLoaded = false;
        createView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // runs after the subclass's onCreateView has bound its views
        initView();
        loadOnce();
    }

    /**
     * loadData runs once per view, as soon as the view exists and is shown.
     */
    private void loadOnce() {
        if (isVisible && rootView != null && !viewLoaded) {
            viewLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // a pager page may lose its view and get a new one: it is prepared again by initView
        isPrepared = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Unlike onHiddenChanged, a true hint calls loadData directly: on every such hint, without
        // touching viewLoaded, and even before the view exists, so loadData must cope with
        // rootView being null.
        if (isVisibleToUser) {
            isVisible = true;
            onVisible();
            loadData();
        } else if (isVisible) {
            isVisible = false;
            onInvisible();
            wasVisible = false;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            isVisible = false;
            onHidden();
            wasVisible = false;
        } else {
            isVisible = true;
            onVisible();
            // Goes through loadOnce, so showing a tab again does not reload a view that has
            // already loaded.
            loadOnce();
        }
    }
}
