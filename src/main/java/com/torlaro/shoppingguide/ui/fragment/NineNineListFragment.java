/*
 * Shows one category of goods in a two-column grid with pull-to-refresh. Fetching and rendering
 * are left to a NineNineListPresenter, which receives views through the NineNineListView getters.
 * The category tag travels from newInstance through the arguments Bundle to createView, then into
 * the stat page name and the logs. onCreateView binds the views, and initView configures the grid,
 * marks the page prepared and calls loadData, which starts the presenter only while the page is
 * both visible and prepared. Float-button views come from IndexNineNineFragment rather than this
 * layout, and the visibility callbacks open and close a StatAgent page.
 */
package com.torlaro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.torlaro.shoppingguide.presenter.fpresenter.NineNineListPresenterImpl;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.torlaro.shoppingguide.ui.fragment.contract.NineNineListView;
import com.torlaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.ui.widget.GoodsListOrderByView;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * @title 9.9页面滚动列表 Fragment
 */
public class NineNineListFragment extends BaseChildFragment
        implements OnRefreshListener, OnItemClickListener, NineNineListView {
    /**
     * TAG starts the page name sent to StatAgent.onPageStart in onVisible, so renaming this
     * class changes the tracked page name.
     */
    private static String TAG = NineNineListFragment.class.getSimpleName();
    public static void initStatic() {

    }

    /**
     * The generated ViewBinder fills these fields when ButterKnife.bind runs in onCreateView and
     * sets them back to null on ButterKnife.unbind in onDestroyView(). They are only usable
     * between those two calls.
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.order_view_nine_nine_list)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Stays empty unless the arguments hold a non-empty tag, because createView only overwrites it
     * in that case.
     */
    private String categoryTag = "";
    /**
     * Created in initView and read by the else branch of loadData, so it is null until initView
     * has run.
     */
    private GridLayoutManager layoutManager;

    /**
     * Assigned in initPresenter. loadData and onRefresh call it without a null check, so
     * initPresenter must run before either of them.
     */
    private NineNineListPresenter presenter;

    /**
     * The "category_tag" key must match the one createView reads, or the tag falls back to empty.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        NineNineListFragment fragment = new NineNineListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void loadData() {
        // Both flags must hold. initView sets isPrepared and then calls this, so if the page is
        // not yet visible at that moment, nothing loads until loadData is called again.
        if (isVisible && isPrepared) {
            LogUtil.log("STAT_LOG_TAG-->" + categoryTag);
            // The position is reset to 1 and kept on a first load. On a later call it is replaced:
            // a grid scrolled so that item 14 is the first shown leaves the presenter at 14.
            presenter.setCurrentPosition(1);
            // A missing adapter marks a page that has not loaded yet, so the presenter is
            // initialised and asked for goods with 70002, a different code from the 70001 used by
            // onRefresh.
            if (recyclerGoodsList.getAdapter() == null) {
                // With no activity nothing loads and the adapter stays null, so the next
                // qualifying call tries the first load again.
                if (activity != null) {
                    presenter.init();
                    presenter.loadGoods(70002);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Span count 2 lays the goods out two per row.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));
        // isPrepared must be set before loadData is called; otherwise its guard returns without
        // loading.
        isPrepared = true;
        loadData();

        // The refresh listener is attached after the first load request, so pull-to-refresh
        // reaches the presenter only once the grid is set up.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new NineNineListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the root view returned by super, so it must follow that call, and the bound
        // fields stay null until it runs.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        String category = getArguments().getString("category_tag");
        if (!TextUtils.isEmpty(category)) {
            this.categoryTag = category;
        }
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        // The float-button views come from static getters on IndexNineNineFragment.
        // Every list fragment under that page therefore shares them instead of owning them.
        return IndexNineNineFragment.getLinearFloatBtnNum();
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexNineNineFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getErrorLinearLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLinearLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNineFragment.getLinearFloatBtnToTop();
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexNineNineFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexNineNineFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public String getCategoryTag() {
        return categoryTag;
    }

    /**
     * Asks the presenter for goods with code 70001. Unlike loadData, it neither resets the
     * position nor calls init.
     */
    @Override
    public void onRefresh() {
        presenter.loadGoods(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        // unbind nulls every bound field, so getters such as getRecyclerGoodsList return null
        // after this point.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page is ended only when wasVisible is set, which keeps it paired with
        // StatAgent.onPageStart in onVisible.
        if (wasVisible) {
            LogUtil.log("STAT_LOG_TAG-END-isVisible>" + IndexNineNineFragment.isTabActive);
            LogUtil.log("STAT_LOG_TAG-onInvisible->" + categoryTag);
            StatAgent.onPageEnd();
        }
    }

    @Override
    public void onVisible() {
        // The page name joins TAG and the category tag: a tag "shoes" gives
        // "NineNineListFragment_categoryTag=shoes".
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-isVisible->" + IndexNineNineFragment.isTabActive);
        LogUtil.log("STAT_LOG_TAG-onVisible->" + categoryTag);
        StatAgent.onPageStart(TAG + "_categoryTag=" + categoryTag);
    }

    @Override
    public void onStart() {
        // onStart, onResume and onPause only log the category tag and change no state.
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->" + categoryTag);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->" + categoryTag);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->" + categoryTag);
    }

}
