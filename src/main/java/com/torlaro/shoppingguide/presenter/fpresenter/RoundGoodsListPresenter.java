/*
 * Runs a round's goods list on top of PagedGoodsPresenter. Subclasses supply the views, the float
 * buttons, the round name and the service call; this class builds the ddq/goods request, fills a
 * RecRoundGoodsListAdapter and reacts to scrolling. init must run before loadGoods, because it
 * binds the views and resets paging. Page 1 replaces the banners and goods, later pages append,
 * and the footer state follows isLastPage. The float buttons are rebound on every update because
 * they belong to the host and may be absent, and only the shown page writes to them.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torlaro.shoppingguide.adapter.RecRoundGoodsListAdapter;
import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;
import com.torlaro.shoppingguide.network.ApiService;
import com.torlaro.shoppingguide.util.log.LogUtil;

import java.util.Map;

import rx.Observable;

/**
 * What the three round lists share (IndexDdqListFragment, DdqGoodsListFragment,
 * RushBuyGoodsListFragment): ddq/goods by page, the adapter, loading/error views, paging at the
 * list end, pull to refresh and the float buttons. Subclasses hand over the page's views.
 */
public abstract class RoundGoodsListPresenter<B> extends PagedGoodsPresenter<B> {
    // the page's views, set by bindViews
    protected Activity hostActivity;
    protected RecyclerView recycler;
    protected LinearLayoutManager layoutManager;
    protected SwipeToLoadLayout swipeLayout;
    protected LinearLayout loadingView, errorView;
    protected Button reloadButton;
    // the host's float buttons (DdqActivity's or the limited-time tab's), set by bindFloatButtons;
    // null when that host is not running
    protected RelativeLayout floatBtn;
    protected LinearLayout floatNum, floatToTop;
    protected TextView floatCurrent, floatTotal;

    /**
     * Passed to every new adapter; fixed for the presenter's life.
     */
    private final boolean rushBuy;
    private RecRoundGoodsListAdapter adapter;
    /**
     * True while the list is dragged or settling; the row counter then shows instead of
     * back-to-top.
     */
    private boolean scrolling;

    /** fragment: the page (its user-visible hint decides who drives the shared float buttons) */
    protected RoundGoodsListPresenter(Object fragment, boolean rushBuy) {
        super(fragment);
        this.rushBuy = rushBuy;
    }

    protected abstract void bindViews();

    protected abstract void bindFloatButtons();

    /** the round: a TabIndicator's name */
    protected abstract String round();

    protected abstract Observable<BaseResponse<GoodsPageBean<B>>> request(ApiService service, Map<String, String> params);

    /** Re-syncs the shared float buttons to this page (the position is read from the list). */
    public void setCurrentPosition(int position) {
        // The position is ignored; this page's own list and scroll state decide what shows.
        updateFloatButtons();
    }

    /** Before a first load: a new view starts over. */
    public void init() {
        // The previous list tells a recreated view apart from a repeated call.
        RecyclerView old = recycler;
        bindViews();
        // Same list with a request pending: keep that request rather than start over and make its
        // answer stale.
        if (loading && old == recycler) {
            return; // the first page is on its way already
        }
        loading = false;
        adapter = null;
        // pageNum 0 also keeps wantsNextPage off until page 1 arrives.
        pageNum = 0;
        // The scroll listener is added only to a new RecyclerView, so repeated init calls don't
        // stack listeners.
        if (old != recycler) {
            recycler.addOnScrollListener(scrollListener);
        }
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoods(70004);
            }
        });
    }

    /** 70004 first load, 70001 pull to refresh: page 1. */
    public void loadGoods(int code) {
        // One request at a time; a pull to refresh during a load only stops the spinner.
        if (loading) {
            if (code == 70001) swipeLayout.setRefreshing(false);
            return;
        }
        errorView.setVisibility(View.GONE);
        // The full-screen loading view is for a first load or reload over an empty list; pull to
        // refresh keeps the list and uses the swipe spinner.
        if (code != 70001 && (adapter == null || adapter.getGoodsCount() == 0)) {
            loadingView.setVisibility(View.VISIBLE);
        }
        requestPage(1);
    }

    @Override
    protected Observable<BaseResponse<GoodsPageBean<B>>> fetch(int p) {
        // The round and the page go into the signed params. request chooses the service method
        // that matches the subclass's banner type.
        return request(ApiClient.getService(ApiClient.BASE_URL), RequestSigner.params(recycler.getContext(),
                "r", "ddq/goods", "round", round(), "page", String.valueOf(p)));
    }

    @Override
    protected void onPage(int p, GoodsPageBean<B> data) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        swipeLayout.setRefreshing(false);
        // A new adapter is made when the list was recreated or holds another adapter, so data
        // never goes into a detached adapter.
        if (adapter == null || recycler.getAdapter() != adapter) {
            adapter = new RecRoundGoodsListAdapter(activityOf(recycler.getContext()), rushBuy);
            recycler.setAdapter(adapter);
        }
        if (p == 1) {
            adapter.setData(data.getBanners(), data.getList());
        } else {
            adapter.addGoods(data.getList());
        }
        // Example: total 25 after page 3 gives 30 >= 25, so the footer gets 7; after page 2 it
        // gets 1.
        adapter.setFooterState(isLastPage() ? 7 : 1);
        updateFloatButtons();
    }

    @Override
    protected void onFailed(int p, String why) {
        LogUtil.log("RoundGoodsList", "round " + round() + " page " + p + " failed: " + why);
        swipeLayout.setRefreshing(false);
        loadingView.setVisibility(View.GONE);
        if (adapter != null && adapter.getGoodsCount() > 0) {
            adapter.setFooterState(4); // the list stays; the next scroll to the end tries again
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Any state other than idle, whether dragging or settling, counts as scrolling.
            scrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
            updateFloatButtons();
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateFloatButtons();
            // At least one goods row is required, so an empty page 1 never triggers paging.
            if (adapter != null && adapter.getGoodsCount() > 0 && wantsNextPage(layoutManager, adapter.getItemCount())) {
                requestPage(pageNum + 1);
                // may run inside a layout pass: change the footer afterwards
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only if the request is still pending, so an answer that already arrived
                        // keeps its footer.
                        if (loading && adapter != null) adapter.setFooterState(0);
                    }
                });
            }
        }
    };

    /** "row / total" while scrolling or near the top, back-to-top past the first rows. */
    private void updateFloatButtons() {
        // Rebinding each time picks up the host's buttons once it runs and drops them when it is
        // gone.
        bindFloatButtons();
        if (floatBtn == null || floatNum == null || floatToTop == null || floatCurrent == null || floatTotal == null) {
            return; // no host running: these pages have no float buttons
        }
        // Sibling pages share the buttons; a hidden page leaves them to the shown one.
        if (!isShown()) {
            return;
        }
        if (adapter == null || recycler == null || recycler.getAdapter() != adapter) {
            floatBtn.setVisibility(View.GONE); // this page has nothing yet
            return;
        }
        int goodsCount = adapter.getGoodsCount();
        floatBtn.setVisibility(goodsCount > 0 ? View.VISIBLE : View.GONE);
        // Example: last visible position 12 with 1 header shows 12, and the total shows 25.
        floatCurrent.setText(String.valueOf(shownRow(layoutManager, adapter.getHeaderCount(), goodsCount)));
        floatTotal.setText(String.valueOf(total));
        // Back-to-top replaces the counter only while the list rests past the first rows.
        boolean toTop = !scrolling && pastFirstRows(layoutManager);
        floatToTop.setVisibility(toTop ? View.VISIBLE : View.GONE);
        floatNum.setVisibility(toTop ? View.GONE : View.VISIBLE);
        // The listener is replaced on every update, so the shared button scrolls the list of
        // whichever page updated it last.
        final RecyclerView list = recycler;
        floatToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.scrollToPosition(0);
            }
        });
    }

    private Activity activityOf(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears, and falls back to the
        // hostActivity from bindViews if none does.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : hostActivity;
    }
}
