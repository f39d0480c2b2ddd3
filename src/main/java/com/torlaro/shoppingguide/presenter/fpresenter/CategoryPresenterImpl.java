package com.torlaro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torlaro.shoppingguide.adapter.RecGoodsGridAdapter;
import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.torlaro.shoppingguide.ui.fragment.view.IndexTodayCategoryView;
import com.torlaro.shoppingguide.ui.widget.GoodsListOrderByView;

import rx.Observable;

/**
 * A today category: goods/list pages of the category in the order of the page's sort bar
 * (order_view_today_category), under the category's header image (TodayCategoryListHeader1VH).
 */
public class CategoryPresenterImpl extends GoodsGridPresenter<Object> implements CategoryPresenter {
    private final IndexTodayCategoryView view;

    public CategoryPresenterImpl(IndexTodayCategoryView view) {
        this.view = view;
    }

    @Override
    public void initAdapter() {
        setupList(RecGoodsGridAdapter.HEADER_CATEGORY);
    }

    @Override
    public void initListeners() {
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int sort) {
                load(1, 70002);
            }
        });
    }

    @Override
    public void requestGoodsList(int code) {
        load(1, code);
    }

    @Override
    protected Observable<BaseResponse<GoodsPageBean<Object>>> fetch(int p) {
        return ApiClient.getService(ApiClient.BASE_URL).getGoodsList(params(activity(), "r", "goods/list",
                "cid", view.getCategoryId(), "sort", String.valueOf(view.getOrderByView().getSort()),
                "page", String.valueOf(p)));
    }

    @Override
    protected void onFirstPage(GoodsPageBean<Object> data) {
        adapter.setHeaderImage(data.getImage());
    }

    @Override
    protected Activity activity() {
        return view.getHostActivity();
    }

    @Override
    protected RecyclerView recycler() {
        return view.getRecyclerView();
    }

    @Override
    protected GridLayoutManager layoutManager() {
        return view.getLayoutManager();
    }

    @Override
    protected SwipeToLoadLayout swipe() {
        return view.getSwipeToLoadLayout();
    }

    @Override
    protected View errorView() {
        return view.getErrorLinearLayout();
    }

    @Override
    protected View loadingView() {
        return view.getLoadingLayout();
    }

    @Override
    protected View floatBar() {
        return view.getTopBar();
    }

    @Override
    protected View floatNum() {
        return view.getHeaderLayout();
    }

    @Override
    protected TextView floatCurrent() {
        return view.getTitleView();
    }

    @Override
    protected TextView floatTotal() {
        return view.getSubtitleView();
    }

    @Override
    protected View floatTop() {
        return view.getBottomLayout();
    }
}
