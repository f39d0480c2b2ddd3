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
import com.torlaro.shoppingguide.presenter.fpresenter.GoodsListPresenterImpl;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.torlaro.shoppingguide.ui.activity.DdqActivity;
import com.torlaro.shoppingguide.ui.fragment.view.GoodsListView;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * Shared by every instance: pausedState is 0 after any instance's onResume and 1 after any
 * instance's onPause, so the most recent call from any of them wins.
 */
public class DdqGoodsListFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, GoodsListView {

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

    private GoodsListPresenter presenter;
    private LinearLayoutManager layoutManager;

    private int typeTag = 0;
    private int pageNum = 0;


    public DdqGoodsListFragment() {
    }

    /**
     * Use this factory rather than the constructor. createView reads typeTag back from the
     * arguments, and getArguments() is null when no arguments were set.
     */
    public static DdqGoodsListFragment newInstance(int typeTag) {
        DdqGoodsListFragment fragment = new DdqGoodsListFragment();
        Bundle args = new Bundle();
        args.putInt("typeTag", typeTag);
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
        // Sets the recycler's fixed-size flag.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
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
        presenter = new GoodsListPresenterImpl(this);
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
    public int getTypeTag() {
        return typeTag;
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
        // The float-button views come from static getters on DdqActivity, so every list
        // fragment shares the same ones.
        return DdqActivity.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return DdqActivity.getLinearFloatBtnNum();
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
        return DdqActivity.getLinearFloatBtnToTop();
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
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // Falls back to 0 when the argument is absent.
        this.typeTag = getArguments().getInt("typeTag", 0);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh passes 70001, while the first load passes 70004.
        presenter.loadData(70001);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name includes typeTag, so each tab is tracked as a separate page.
        StatAgent.onPageStart(getClass().getSimpleName() + "_typeTag=" + typeTag);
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
        LogUtil.log("onFragment--->onResume" + pausedState);
    }

    @Override
    public void onPause() {
        super.onPause();
        pausedState = 1;
        LogUtil.log("onFragment--->onPause" + pausedState);
    }
}
