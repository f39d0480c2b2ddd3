/*
 * Shows one rush-buy tab as a vertical list with pull-to-refresh. Loading and rendering are left
 * to a RushBuyListPresenter, which reads views through the RushBuyListView getters. The tab's
 * TabIndicator travels from newInstance through the arguments Bundle to createView, and it names
 * the StatAgent page opened in onVisible and closed in onInvisible. onCreateView binds the views,
 * and initView configures the list, marks the page prepared and calls loadData, which starts the
 * presenter only while the page is visible and prepared. Float-button views come from DdqActivity,
 * and the static resumeState records whether the last instance to change state was resumed or
 * paused.
 */
package com.torlaro.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.torlaro.shoppingguide.presenter.fpresenter.RushBuyListPresenterImpl;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.torlaro.shoppingguide.ui.activity.DdqActivity;
import com.torlaro.shoppingguide.ui.fragment.contract.RushBuyListView;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 抢购页面Fragment
 */

public class RushBuyGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, RushBuyListView {
    // 0 after onResume, 1 after onPause
    public static int resumeState = 0;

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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    /**
     * createView replaces this default with the indicator passed to newInstance. onVisible calls
     * getName on it, so passing a null indicator there would throw.
     */
    private TabIndicator indicator = new TabIndicator();
    private int selectedPosition = 0;

    /**
     * Created in initView and read by the else branch of loadData, so it is null until initView
     * runs.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Assigned in initPresenter. loadData and onRefresh use it unchecked, so that call must come
     * first.
     */
    private RushBuyListPresenter presenter;

    /**
     * The indicator is stored as a Serializable under "indicator", the key createView reads it
     * back from.
     */
    public static RushBuyGoodsListFragment newInstance(TabIndicator tabIndicator) {
        Bundle args = new Bundle();
        args.putSerializable("indicator", tabIndicator);
        RushBuyGoodsListFragment fragment = new RushBuyGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * This ends the page only if wasVisible is set, pairing with the onPageStart call in onVisible.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (wasVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        // Logs the visibility flag on every call, including calls that the guard below stops.
        LogUtil.log("isVisible-->" + isVisible);
        if (isVisible && isPrepared) {
            // Reset to 1 and kept on a first load. Once an adapter exists it becomes the first
            // visible item: 6 when the list is scrolled to show item 6 at the top.
            presenter.setCurrentPosition(1);

            // No adapter means no load has happened yet, so the presenter is initialised and asked
            // for goods with 70004, while onRefresh uses 70001.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity nothing loads and the adapter stays null, so a later call
                // retries the first load.
                if (activity != null) {
                    presenter.init();
                    presenter.loadGoods(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // A vertical list, not reversed, with one item per row.
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // Set before loadData so that its guard can pass.
        isPrepared = true;
        loadData();

        // Pull-to-refresh is wired only after the first load request.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new RushBuyListPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view from super, so it must come after that call.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        indicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Exposes the bound empty-state layout to the presenter.
     */
    @Override
    public RelativeLayout getRelativeEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // The float-button and number views come from static getters on DdqActivity, so
        // all tabs share them.
        return DdqActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return DdqActivity.getLinearFloatBtnToTop();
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
    public LinearLayout getLinearFloatBtnNum() {
        return DdqActivity.getLinearFloatBtnNum();
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * Returns the default TabIndicator until createView replaces it with the one from the
     * arguments.
     */
    @Override
    public TabIndicator getIndicator() {
        return indicator;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return DdqActivity.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return DdqActivity.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        // Reloads with code 70001 without calling init or resetting the position.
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
        super.onDestroyView();
        // After unbind every bound field is null, so the getters for those fields return null too.
        ButterKnife.unbind(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The name is the runtime class name plus the indicator name: an indicator named "10:00"
        // gives "RushBuyGoodsListFragment_10:00".
        StatAgent.onPageStart(this.getClass().getSimpleName() + "_" + this.indicator.getName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // resumeState is static, so the last onResume or onPause of any instance decides its
        // value.
        resumeState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }
}
