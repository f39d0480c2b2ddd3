/*
 * Fills one today-category page using the shared grid presenter. fetch asks goods/list for the
 * view's category id in the sort bar's order, the first page's image becomes the header, and a
 * sort change reloads from page 1. requestGoodsList passes the caller's code through to load for
 * page 1.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import android.view.View;

import com.torlaro.shoppingguide.adapter.RecGoodsGridAdapter;
import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.CategoryPresenter;
import com.torlaro.shoppingguide.ui.fragment.view.IndexTodayCategoryView;

import rx.Observable;

/**
 * A today category: goods/list pages of the category in the order of the page's sort bar
 * (order_view_today_category), under the category's header image (TodayCategoryListHeader1VH).
 */
public class CategoryPresenterImpl extends GoodsGridPresenter<Object> implements CategoryPresenter {
    private final IndexTodayCategoryView view;

    public CategoryPresenterImpl(IndexTodayCategoryView view) {
        // The view serves both as the page handed to the base and as the source of the grid's
        // widgets.
        super(view, view);
        this.view = view;
    }

    @Override
    public void initAdapter() {
        setupList(RecGoodsGridAdapter.HEADER_CATEGORY);
    }

    @Override
    public void initListeners() {
        reloadOnSort(view.getOrderByView());
    }

    @Override
    public void requestGoodsList(int code) {
        // Always page 1; with code 70001 load keeps the loading view hidden, and any other code
        // shows it while the list is empty.
        load(1, code);
    }

    @Override
    protected Observable<BaseResponse<GoodsPageBean<Object>>> fetch(int p) {
        return goodsList("cid", view.getCategoryId(), view.getOrderByView(), p);
    }

    @Override
    protected void onFirstPage(GoodsPageBean<Object> data) {
        adapter.setHeaderImage(data.getImage());
    }

    @Override
    protected View loadingView() {
        return view.getLoadingLayout();
    }
}
