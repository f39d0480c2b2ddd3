/*
 * Shows the new-arrival goods as a two-column grid with pull-to-refresh, and acts as the view for
 * NewsArrivalPresenterImpl, which uses the getters to reach the list, the error layout and the
 * shared float buttons. initView configures the grid, marks the fragment prepared and calls
 * loadData. On the first visible, prepared pass, loadData has the presenter build its adapter and
 * request the list, and later passes only restore the scroll position. A pull-to-refresh also
 * refreshes IndexTodayNewsFragment through its static method, and refreshParentTab resets it.
 * StatAgent page events use a fixed page name rather than a category id.
 */
package com.torlaro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.torlaro.shoppingguide.presenter.fpresenter.NewsArrivalPresenterImpl;
import com.torlaro.shoppingguide.ui.fragment.view.IndexTodayNewsArrivalView;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexTodayNewsArrivalFragment
        extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, IndexTodayNewsArrivalView {


    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    private GridLayoutManager gridLayoutManager;
    private NewsArrivalPresenter presenter;

    /**
     * These three flags are written by loadData, and isShowTop also follows onVisible and
     * onInvisible. The lifecycle log lines print isShowTop and isOtherBuyTimerStarted.
     */
    private boolean isOtherBuyTimerStarted = false;
    private boolean isShowTop = false;
    private boolean isDataRequested = false;


    /**
     * Only type is kept, under "tag". parentFragment is not stored, and createView reads no
     * arguments.
     */
    public static IndexTodayNewsArrivalFragment newInstance(String type, BaseFragment parentFragment) {
        Bundle args = new Bundle();
        args.putString("tag", type);
        IndexTodayNewsArrivalFragment fragment = new IndexTodayNewsArrivalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Logged before isShowTop is set, so the log shows the value from before this visibility
        // change.
        LogUtil.log("page_status--->onVisible\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
        isShowTop = true;

        // The suffix is fixed as "_cid=shangxin", unlike the category fragment, which appends its
        // categoryId.
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=shangxin");
    }

    @Override
    protected void onInvisible() {
        // Logged before the base class runs and before isShowTop is cleared.
        LogUtil.log("page_status--->onInvisible\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        if (wasVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        if (isVisible && isPrepared) {
            // Position 1 is kept on first load and replaced by the first visible item on later
            // passes.
            presenter.updateCurrentPosition(1);

            isOtherBuyTimerStarted = true;
            isShowTop = true;
            isDataRequested = true;

            // first load: no adapter attached yet
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.initAdapter();
                // Unlike the category fragment, there is no separate initListeners call and no
                // request code.
                presenter.requestNewsArrival();
            } else {
                presenter.updateCurrentPosition(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    protected void initView() {
        recyclerNewsArrival.setHasFixedSize(true);
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(gridLayoutManager);
        // The category fragment passes 10003 here with the same second argument.
        recyclerNewsArrival.addItemDecoration(new SpaceItemDecoration(10001, 8));
        isPrepared = true;
        // loadData runs before the refresh listener is set, because the first load does not depend
        // on it. isPrepared must already be true for loadData to do anything.
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onRefresh() {
        // Refreshes the parent news fragment first and then re-requests this list, so a single
        // pull updates both.
        IndexTodayNewsFragment.refreshData();
        presenter.requestNewsArrival();
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtil.log("page_status--->onResume\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();

        LogUtil.log("page_status--->onPause\nisShowTop--" + isShowTop + "\nisOtherBuyTimerStart--" + isOtherBuyTimerStarted);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexTodayNewsFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexTodayNewsFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexTodayNewsFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexTodayNewsFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexTodayNewsFragment.getLinearFloatBtnToTop();
    }

    @Override
    public View getViewCutLine() {
        return IndexTodayNewsFragment.getViewCutLine();
    }

    @Override
    public LinearLayout getErrorLinearLayout() {
        return linearErrorReload;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public void refreshParentTab() {
        // Delegates to IndexTodayNewsFragment's static resetData, so the presenter can reset the
        // parent tab without holding a reference to it.
        IndexTodayNewsFragment.resetData();
    }

}
