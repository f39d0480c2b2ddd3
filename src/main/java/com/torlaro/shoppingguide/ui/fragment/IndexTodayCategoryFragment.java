/*
 * Shows one category's goods as a two-column grid with pull-to-refresh, and acts as the view side
 * for CategoryPresenterImpl, which reaches the widgets through the getters below. newInstance
 * stores cid in the arguments, and createView copies it into categoryId. initView configures the
 * grid, marks the fragment prepared and calls loadData. On the first visible, prepared pass,
 * loadData has the presenter build its adapter and listeners and request goods. Later passes only
 * restore the scroll position. Visibility changes send StatAgent page events tagged with
 * categoryId.
 */
package com.torlaro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.presenter.fpresenter.CategoryPresenterImpl;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.torlaro.shoppingguide.ui.fragment.view.IndexTodayCategoryView;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexTodayCategoryFragment
        extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, IndexTodayCategoryView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    private GridLayoutManager gridLayoutManager;

    private CategoryPresenter presenter;
    /**
     * Starts as "" so getCategoryId and the statistics tag never see null. It stays "" when the
     * cid argument is null or empty.
     */
    private String categoryId = "";

    /**
     * Only cid is stored, under "cid"; tabName is not kept. A null or empty cid leaves
     * categoryId as "".
     */
    public static IndexTodayCategoryFragment newInstance(String tabName, String cid) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        IndexTodayCategoryFragment fragment = new IndexTodayCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Fills the @Bind fields from the root view returned by the base class. onDestroyView
        // undoes this.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // For cid "12" the page name is "IndexTodayCategoryFragment_cid=12". With no cid it ends
        // in "_cid=".
        StatAgent.onPageStart(getClass().getSimpleName() + "_cid=" + categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The end event is sent only while wasVisible is set, so an invisibility callback without
        // that flag records no page end.
        if (wasVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        // Becoming visible and having views can happen in either order. initView sets
        // isPrepared and then calls this method, so the load runs on whichever of the two comes
        // last.
        if (isVisible && isPrepared) {
            // Resets the presenter's position to 1 before branching. On first load it stays 1, and
            // on later passes it is overwritten with the first visible grid item.
            presenter.updateCurrentPosition(1);

            // first load: no adapter attached yet
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.initAdapter();
                presenter.initListeners();
                // The first load passes 70002 to the presenter, while onRefresh passes 70001. Both
                // values go through unchanged.
                presenter.requestGoodsList(70002);
            } else {
                // gridLayoutManager is set in initView before isPrepared, so it is never null
                // on this branch.
                presenter.updateCurrentPosition(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view getters return null until the next onCreateView binds again.
        ButterKnife.unbind(this);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);

        Bundle bundle = getArguments();
        // Reads the value newInstance stored under "cid".
        String cid = bundle.getString("cid");
        if (!TextUtils.isEmpty(cid)) {
            categoryId = cid;

        }
        Log.e("tabName------------>>>", "cid" + categoryId);

    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two items per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        // The news arrival list uses 10001 here with the same second argument.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10003, 8));

        mSwipeToLoadLayout.setOnRefreshListener(this);

        // loadData checks isPrepared, so the flag must be set before the call. Otherwise a
        // fragment that is already visible would not load until its next visibility change.
        isPrepared = true;
        loadData();
    }

    @Override
    public void initPresenter() {
        // loadData and onRefresh both dereference presenter, so this must have run before either
        // of them.
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field held by BaseFragment.
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    // the float button views are shared static views of the news fragment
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
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only asks for the list again. The adapter and listeners set up in
        // loadData are reused.
        presenter.requestGoodsList(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
