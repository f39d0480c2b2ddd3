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
import com.torlaro.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.torlaro.shoppingguide.ui.fragment.contract.NineNineListView;
import com.torlaro.shoppingguide.ui.widget.GoodsListOrderByView;

import rx.Observable;

/** A 9.9 list: goods/list pages of the tab's tag in the order of its sort bar. */
public class NineNineListPresenterImpl extends GoodsGridPresenter<Object> implements NineNineListPresenter {
    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        updateCurrentPosition(position);
        // the two lists share the tab's float buttons: the shown one takes back-to-top
        if (floatTop() != null) {
            floatTop().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToTop();
                }
            });
        }
    }

    @Override
    public void init() {
        setupList(RecGoodsGridAdapter.HEADER_NONE);
        view.getOrderView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int sort) {
                load(1, 70002);
            }
        });
    }

    @Override
    public void loadGoods(int code) {
        load(1, code);
    }

    @Override
    protected Observable<BaseResponse<GoodsPageBean<Object>>> fetch(int p) {
        return ApiClient.getService(ApiClient.BASE_URL).getGoodsList(params(activity(), "r", "goods/list",
                "tag", view.getCategoryTag(), "sort", String.valueOf(view.getOrderView().getSort()),
                "page", String.valueOf(p)));
    }

    @Override
    protected Activity activity() {
        return view.getHostActivity();
    }

    @Override
    protected RecyclerView recycler() {
        return view.getRecyclerGoodsList();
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
        return view.getLoadingLinearLayout();
    }

    @Override
    protected View floatBar() {
        return view.getRelativeEmptyLayout();
    }

    @Override
    protected View floatNum() {
        return view.getLinearEmptyLayout();
    }

    @Override
    protected TextView floatCurrent() {
        return view.getTitleTextView();
    }

    @Override
    protected TextView floatTotal() {
        return view.getSubtitleTextView();
    }

    @Override
    protected View floatTop() {
        return view.getHeaderLinearLayout();
    }
}
