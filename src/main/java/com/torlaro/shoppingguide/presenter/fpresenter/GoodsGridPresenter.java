/*
 * Supplies the grid side of a paging flow whose requests and page counters (requestPage, pageNum,
 * loading, total) are inherited. Subclasses choose a header kind through setupList and supply
 * fetch. The inherited onPage and onFailed hooks land here to fill or extend the adapter, set the
 * footer state and toggle the refresh, error and loading views. load is the single entry for the
 * first page, the next page at the list end, the error reload, a sort change and pull to refresh.
 * showFloat keeps the shared float buttons in step with the page being shown.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.RecGoodsGridAdapter;
import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;
import com.torlaro.shoppingguide.ui.fragment.view.GoodsGridView;
import com.torlaro.shoppingguide.ui.widget.GoodsListOrderByView;

import rx.Observable;

/**
 * The paged goods grid shared by the new arrivals, a category page and a 9.9 list: pages of 10
 * from the API into a RecGoodsGridAdapter, its footer states, the next page at the list end, pull
 * to refresh, the error and loading views and the float buttons ("row / total"; back-to-top past
 * the first rows). B is the page's banner type.
 */
public abstract class GoodsGridPresenter<B> extends PagedGoodsPresenter<B> {
    private final GoodsGridView views;
    /**
     * Null until setupList runs. load, onPage and onFailed use it without a check, so setupList
     * must come first; showFloat tolerates null.
     */
    protected RecGoodsGridAdapter adapter;

    /** fragment: the page; views: what is read of it */
    protected GoodsGridPresenter(Object fragment, GoodsGridView views) {
        super(fragment);
        this.views = views;
    }

    /** May be null: the page has no loading view. */
    protected View loadingView() {
        return null;
    }

    /** The first page arrived (headers). */
    protected void onFirstPage(GoodsPageBean<B> data) {
    }

    /** Sets the adapter, the paging scroll listener and the error view's reload button. */
    protected void setupList(int headerKind) {
        adapter = new RecGoodsGridAdapter(views.getHostActivity(), headerKind);
        final GridLayoutManager manager = views.getLayoutManager();
        // Span sizes come from the adapter's own lookup, so the adapter decides how wide each of
        // its rows is.
        manager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        views.getRecyclerView().setAdapter(adapter);
        views.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The float buttons are refreshed on every scroll event, before paging is checked.
                showFloat();
                // Repeated scroll events near the end are harmless, because load ignores next-page
                // calls while loading is set.
                if (wantsNextPage(manager, adapter.getItemCount())) {
                    load(pageNum + 1, 0);
                }
            }
        });
        views.getErrorLinearLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error view is hidden before the reload, and code 70002 lets load show the
                // loading view while the list is empty.
                views.getErrorLinearLayout().setVisibility(View.GONE);
                load(1, 70002);
            }
        });
    }

    /** A new sort in the bar reloads from page 1. */
    protected void reloadOnSort(GoodsListOrderByView orderBar) {
        orderBar.setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChanged(int sort) {
                // Any sort change restarts at page 1, and goodsList reads the new sort from the
                // bar when the request is built.
                load(1, 70002);
            }
        });
    }

    /** goods/list page p of a category (key "cid") or a tag (key "tag"), in the sort bar's order. */
    protected Observable<BaseResponse<GoodsPageBean<Object>>> goodsList(String key, String value,
                                                                     GoodsListOrderByView orderBar, int p) {
        // The sort and page numbers go as strings and, like every value, are Base64-encoded by
        // RequestSigner.params.
        return ApiClient.getService(ApiClient.BASE_URL).getGoodsList(RequestSigner.params(views.getHostActivity(), "r", "goods/list",
                key, value, "sort", String.valueOf(orderBar.getSort()), "page", String.valueOf(p)));
    }

    /** Loads page p (1 = from the start, replacing the rows); code 70001 = pull to refresh. */
    public void load(int p, int code) {
        // Only next pages are blocked by a running request; a page-1 load is always sent.
        if (p > 1 && loading) {
            return;
        }
        if (p > 1) {
            // A next page only switches the footer to state 0, so the rows stay visible.
            adapter.setFooterState(0);
        } else if (code != 70001 && adapter.getGoodsCount() == 0 && loadingView() != null) {
            // The full loading view appears only for a first page on an empty list that is not a
            // pull to refresh (70001) and only when the page has one. A sort change on a filled
            // list keeps the rows until the answer arrives.
            loadingView().setVisibility(View.VISIBLE);
        }
        requestPage(p);
    }

    @Override
    protected boolean hasViews() {
        // A null recycler means the page's views are gone.
        return views.getRecyclerView() != null;
    }

    @Override
    protected void onPage(int p, GoodsPageBean<B> data) {
        views.getSwipeToLoadLayout().setRefreshing(false);
        hide(views.getErrorLinearLayout());
        hide(loadingView());
        // Page 1 runs the subclass header hook, replaces the rows and jumps to the top; later
        // pages append.
        if (p == 1) {
            onFirstPage(data);
            adapter.setGoods(data.getList());
            views.getRecyclerView().scrollToPosition(0);
        } else {
            adapter.addGoods(data.getList());
        }
        // Footer state 2 when isLastPage() holds, otherwise 1.
        adapter.setFooterState(isLastPage() ? 2 : 1);
    }

    @Override
    protected void onFailed(int p, String why) {
        views.getSwipeToLoadLayout().setRefreshing(false);
        hide(loadingView());
        // With no rows yet the error view takes the screen; with rows already shown, only the
        // footer switches to state 4.
        if (adapter.getGoodsCount() == 0) {
            views.getErrorLinearLayout().setVisibility(View.VISIBLE);
        } else {
            adapter.setFooterState(4);
        }
    }

    /**
     * Tolerates null because loadingView() may return null.
     */
    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** The page is shown (again): its float numbers replace those of the page shown before. */
    public void updateCurrentPosition(int position) {
        // Before the views exist there is nothing to update.
        if (views.getRecyclerView() != null) {
            showFloat();
        }
    }

    /**
     * The tab's float buttons (only the shown page drives them): "row / total" of the last
     * visible goods row, back-to-top past the first rows; hidden while this page has no goods.
     */
    protected void showFloat() {
        View bar = views.getRelativeFloatBtn();
        // Pages share the tab's float bar, so only the page the base reports as shown draws it;
        // the others return without touching it.
        if (bar == null || !isShown()) {
            return;
        }
        // The bar is hidden when the list is not set up, the recycler holds another page's
        // adapter, or there are no goods.
        if (adapter == null || views.getRecyclerView().getAdapter() != adapter || adapter.getGoodsCount() == 0) {
            bar.setVisibility(View.GONE);
            return;
        }
        GridLayoutManager manager = views.getLayoutManager();
        bar.setVisibility(View.VISIBLE);
        views.getLinearFloatBtnNum().setVisibility(View.VISIBLE);
        // The current number comes from shownRow with the manager, the header count and the goods
        // count; the total is the inherited total.
        views.getTvFloatBtnNumCurrent().setText(String.valueOf(shownRow(manager, adapter.getHeaderCount(), adapter.getGoodsCount())));
        views.getTvFloatBtnNumTotal().setText(String.valueOf(total));
        views.getLinearFloatBtnToTop().setVisibility(pastFirstRows(manager) ? View.VISIBLE : View.GONE);
    }

    /** Back-to-top: the list scrolls to its top. */
    public void scrollToTop() {
        if (views.getRecyclerView() != null) {
            // The fling is stopped first so that a running scroll cannot carry the list away from
            // the top again.
            views.getRecyclerView().stopScroll();
            views.getRecyclerView().scrollToPosition(0);
            // The back-to-top button hides at once; the next scroll event sets it again through
            // showFloat.
            views.getLinearFloatBtnToTop().setVisibility(View.GONE);
        }
    }
}
