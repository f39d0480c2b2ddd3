/*
 * Fills one round page of the limited-time tab using RoundGoodsListPresenter. bindViews and
 * bindFloatButtons copy the view's widgets into the base's fields, round names the round, and
 * request sends ddq/goods pages typed with DdqBannerBean. The contract methods setPage, reset and
 * loadData only forward to setCurrentPosition, init and loadGoods.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiService;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.IndexListPresenter;
import com.torlaro.shoppingguide.ui.fragment.view.IndexListView;
import com.torlaro.shoppingguide.ui.fragment.view.RoundListView;

import java.util.Map;

import rx.Observable;

/** A round's page of the limited-time tab (IndexDdqListFragment). */
public class IndexListPresenterImpl extends RoundGoodsListPresenter<DdqBannerBean> implements IndexListPresenter {
    private final RoundListView view;

    public IndexListPresenterImpl(IndexListView view) {
        // The cast selects the protected constructor; without it this call would resolve to this
        // same constructor.
        this((RoundListView) view);
    }

    /** For GoodsListPresenterImpl, whose view names its round otherwise (it overrides round()). */
    protected IndexListPresenterImpl(RoundListView view) {
        super(view, false);
        this.view = view;
    }

    @Override
    protected void bindViews() {
        hostActivity = view.getHostActivity();
        recycler = view.getRecyclerView();
        layoutManager = view.getLayoutManager();
        swipeLayout = view.getSwipeLayout();
        loadingView = view.getLoadingLayout();
        errorView = view.getErrorReloadLayout();
        reloadButton = view.getErrorReloadButton();
    }

    @Override
    protected void bindFloatButtons() {
        floatBtn = view.getRelativeFloatBtn();
        floatNum = view.getLinearFloatBtnNum();
        floatToTop = view.getLinearFloatBtnToTop();
        floatCurrent = view.getTvFloatBtnNumCurrent();
        floatTotal = view.getTvFloatBtnNumTotal();
    }

    @Override
    protected String round() {
        // The cast holds only for views passed through the public constructor;
        // GoodsListPresenterImpl overrides this method, so its views never reach this cast.
        return ((IndexListView) view).getIndicator().getName();
    }

    @Override
    protected Observable<BaseResponse<GoodsPageBean<DdqBannerBean>>> request(ApiService service, Map<String, String> params) {
        return service.getDdqGoods(params);
    }

    @Override
    public void setPage(int position) {
        setCurrentPosition(position);
    }

    @Override
    public void reset() {
        init();
    }

    @Override
    public void loadData(int code) {
        loadGoods(code);
    }
}
