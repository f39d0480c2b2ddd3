package com.torlaro.shoppingguide.presenter.fpresenter;

import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiService;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.GoodsListPresenter;
import com.torlaro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.torlaro.shoppingguide.ui.fragment.view.GoodsListView;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.List;
import java.util.Map;

import rx.Observable;

/** DdqGoodsListFragment: the typeTag-th of the limited-time rounds. */
public class GoodsListPresenterImpl extends RoundGoodsListPresenter<DdqBannerBean> implements GoodsListPresenter {
    private final GoodsListView view;

    public GoodsListPresenterImpl(GoodsListView view) {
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
        floatBtn = view.getHeaderLayout();
        floatNum = view.getHeaderLinearLayout();
        floatToTop = view.getFooterLayout();
        floatCurrent = view.getHeaderTitle();
        floatTotal = view.getHeaderSubtitle();
    }

    @Override
    protected String round() {
        List<TabIndicator> rounds = IndexDdqFragment.tabItems;
        int tag = view.getTypeTag();
        return tag >= 0 && tag < rounds.size() ? rounds.get(tag).getName() : "";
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
