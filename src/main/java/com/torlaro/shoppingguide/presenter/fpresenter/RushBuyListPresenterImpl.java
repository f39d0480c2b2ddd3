/*
 * Binds one round page of the rush-buy list to the shared round-list logic. Every view and float
 * button comes straight from the fragment's view, and the round is the name of the view's
 * indicator. Pages are fetched with the service's rush-buy goods call.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.RushBuyBannerBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiService;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.RushBuyListPresenter;
import com.torlaro.shoppingguide.ui.fragment.contract.RushBuyListView;

import java.util.Map;

import rx.Observable;

/** A round's page in DdqActivity (RushBuyGoodsListFragment). */
public class RushBuyListPresenterImpl extends RoundGoodsListPresenter<RushBuyBannerBean> implements RushBuyListPresenter {
    private final RushBuyListView view;

    public RushBuyListPresenterImpl(RushBuyListView view) {
        // The view doubles as the fragment for isShown, and true is the rushBuy flag handed to
        // each adapter.
        super(view, true);
        this.view = view;
    }

    @Override
    protected void bindViews() {
        hostActivity = view.getHostActivity();
        recycler = view.getRecyclerGoodsList();
        layoutManager = view.getLayoutManager();
        swipeLayout = view.getSwipeToLoadLayout();
        loadingView = view.getLoadingLinearLayout();
        errorView = view.getErrorLinearLayout();
        reloadButton = view.getErrorReloadButton();
    }

    @Override
    protected void bindFloatButtons() {
        // Runs on every float update, so these getters may return null when the host is absent;
        // the base class then skips the update.
        floatBtn = view.getRelativeFloatBtn();
        floatNum = view.getLinearFloatBtnNum();
        floatToTop = view.getLinearFloatBtnToTop();
        floatCurrent = view.getTvFloatBtnNumCurrent();
        floatTotal = view.getTvFloatBtnNumTotal();
    }

    @Override
    protected String round() {
        // Read on each fetch, so the request follows the indicator's current name.
        return view.getIndicator().getName();
    }

    @Override
    protected Observable<BaseResponse<GoodsPageBean<RushBuyBannerBean>>> request(ApiService service, Map<String, String> params) {
        return service.getRushBuyGoods(params);
    }
}
