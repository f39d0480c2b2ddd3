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
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.presenter.fpresenter.IndexListPresenterImpl;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.IndexListPresenter;
import com.torlaro.shoppingguide.ui.fragment.view.IndexListView;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexDdqListFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexListView {

    /**
     * Shared by every instance: pausedState is 0 after any instance's onResume and 1 after any
     * instance's onPause, so the most recent call from any of them wins.
     */
    public static int pausedState = 0;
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

    private IndexListPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * This default is replaced in createView by the indicator from the arguments. It therefore
     * only matters before the view is prepared.
     */
    private TabIndicator indicator = new TabIndicator();

    private int pageNum = 0;

    public IndexDdqListFragment() {
    }

    /**
     * Use this factory rather than the constructor. createView reads the indicator from the
     * arguments, and onVisible calls getName() on it, so it must not be null.
     */
    public static IndexDdqListFragment newInstance(TabIndicator indicator) {
        IndexDdqListFragment fragment = new IndexDdqListFragment();
        Bundle args = new Bundle();
        args.putSerializable("indicator", indicator);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page-end event is sent only if a page start was recorded, so start and end stay
        // paired.
        if (wasVisible) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void loadData() {
        //界面是可见的；界面控件初始化完成；列表未加载数据
        LogUtil.log("isVisible-->" + isVisible);
        // Both flags are required. Before initView sets isPrepared, the bound views and
        // layoutManager may not exist yet.
        if (isVisible && isPrepared) {
            // The page is reset to 1 first, so a skipped first load still leaves it at 1.
            presenter.setPage(1);
            // A null adapter means the list has never been filled. If activity is also null,
            // nothing is loaded.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.reset();
                    presenter.loadData(70004);
                }
            } else {
                // On later visits the page is overwritten with the value from layoutManager.findFirstVisibleItemPosition().
                presenter.setPage(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // The second spacing argument is 0 here, where DdqGoodsListFragment passes 8.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 0));
        // isPrepared must be set before the call below, or loadData would skip the first
        // load.
        isPrepared = true;
        loadData();
        // The refresh listener is attached only after the first load request, so a pull cannot
        // start before the list has been set up.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new IndexListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public TabIndicator getIndicator() {
        return indicator;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        // The tab's float buttons, shared by its round pages.
        return IndexDdqFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return IndexDdqFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return IndexDdqFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this call binds them to the returned root. initView
        // reads them, so it needs them bound first.
        ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This uses the same layout as DdqGoodsListFragment, so both fragments bind the same view
        // IDs.
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        this.indicator = (TabIndicator) getArguments().getSerializable("indicator");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, while the first load passes 70004.
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name includes the indicator's name, so each tab is tracked as a separate page.
        StatAgent.onPageStart(getClass().getSimpleName() + "_" + indicator.getName());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView() sets every bound view field back to null. The view getters
        // return null from then on.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        pausedState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        pausedState = 1;
    }
}
