/*
 * Fills the new-arrivals page using the shared grid presenter. fetch asks goods/new by page, the
 * first page's banners go to the header, and requestNewsArrival starts again from page 1.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import com.torlaro.shoppingguide.adapter.RecGoodsGridAdapter;
import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.TodayNewBannerBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.NewsArrivalPresenter;
import com.torlaro.shoppingguide.ui.fragment.view.IndexTodayNewsArrivalView;

import rx.Observable;

/** The new arrivals: goods/new pages under the banner header. */
public class NewsArrivalPresenterImpl extends GoodsGridPresenter<TodayNewBannerBean> implements NewsArrivalPresenter {
    private final IndexTodayNewsArrivalView view;

    public NewsArrivalPresenterImpl(IndexTodayNewsArrivalView view) {
        super(view, view);
        this.view = view;
    }

    @Override
    public void initAdapter() {
        setupList(RecGoodsGridAdapter.HEADER_BANNER);
    }

    @Override
    public void requestNewsArrival() {
        // Goods already shown make this a pull to refresh: the parent tab is asked to refresh too,
        // and code 70001 keeps the loading view hidden. An empty list uses 70002, so the loading
        // view shows.
        boolean refresh = adapter.getGoodsCount() > 0;
        if (refresh) {
            view.refreshParentTab();
        }
        load(1, refresh ? 70001 : 70002);
    }

    @Override
    protected Observable<BaseResponse<GoodsPageBean<TodayNewBannerBean>>> fetch(int p) {
        // Unlike goods/list, there is no sort or category here; page is the only param besides the
        // route.
        return ApiClient.getService(ApiClient.BASE_URL)
                .getNewArrivals(RequestSigner.params(view.getHostActivity(), "r", "goods/new", "page", String.valueOf(p)));
    }

    @Override
    protected void onFirstPage(GoodsPageBean<TodayNewBannerBean> data) {
        adapter.setBanners(data.getBanners());
    }
}
