/*
 * Holds the paging state shared by the goods lists and runs each page request. requestPage bumps a
 * serial number, fetches on the io scheduler and delivers on the main thread to onPage or
 * onFailed, but only if no later request has started since. pageNum and total, set from each
 * successful answer, drive isLastPage and wantsNextPage, which subclasses call from scroll
 * listeners to ask for pageNum + 1. The static helpers turn the layout manager's visible positions
 * into the float buttons' row counter and back-to-top test. isShown decides whether this page may
 * touch buttons it shares with sibling pages.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;

import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;


import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * What the paged goods lists share (GoodsGridPresenter: the today and 9.9 grids;
 * RoundGoodsListPresenter: the rounds' lists): pages of PAGE_SIZE asked for with signed params,
 * the answers of a request that a newer one made stale dropped, the next page at the list end and
 * the float buttons' numbers. B is the page's banner type.
 */
public abstract class PagedGoodsPresenter<B> {
    public static final int PAGE_SIZE = 10;
    /** Back-to-top shows once the first visible row is past this one. */
    private static final int TOP_ROWS = 4;

    /** The page's fragment: its user-visible hint decides who drives a tab's shared float buttons. */
    private final Object fragment;
    protected int pageNum;// last page shown, 0 = none yet
    /**
     * Total goods count from the latest successful page; 0 until then.
     */
    protected int total;
    /**
     * True from a request's start until its own answer or error arrives; a stale answer leaves it
     * as the newer request set it.
     */
    protected boolean loading;
    private int serial;// a newer request makes the answers of older ones stale

    protected PagedGoodsPresenter(Object fragment) {
        this.fragment = fragment;
    }

    /** Requests page p. */
    protected abstract Observable<BaseResponse<GoodsPageBean<B>>> fetch(int p);

    /** Page p arrived (pageNum and total are set already). */
    protected abstract void onPage(int p, GoodsPageBean<B> data);

    /** Page p failed: no answer, or not an ok one. */
    protected abstract void onFailed(int p, String why);

    /** False once the page's views are gone: answers are dropped then. */
    protected boolean hasViews() {
        return true;
    }


    protected boolean isLastPage() {
        // Example: pageNum 2 with total 25 gives 20 >= 25, false, so page 3 is still wanted; with
        // total 20 it is the last. Before any page, 0 >= 0 counts as last.
        return pageNum * PAGE_SIZE >= total;
    }

    /** Asks for page p; its answer goes to onPage or onFailed unless a newer request came since. */
    protected void requestPage(final int p) {
        // Captured per request. If a pull to refresh starts while page 3 is loading, page 3's
        // answer fails this check and is dropped.
        final int mine = ++serial;
        loading = true;
        fetch(p).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<GoodsPageBean<B>>>() {
                    @Override
                    public void call(BaseResponse<GoodsPageBean<B>> response) {
                        // Stale: loading is not touched, because it now belongs to the newer
                        // request.
                        if (mine != serial) {
                            return;
                        }
                        loading = false;
                        if (!hasViews()) {
                            return;
                        }
                        // Status 0 is the only success, and a missing body also counts as a
                        // failure.
                        if (response == null || response.getStatus() != 0 || response.getData() == null) {
                            onFailed(p, response == null ? "no response" : response.getMsg());
                            return;
                        }
                        // Set before onPage so the subclass sees the new page and total, for
                        // example through isLastPage.
                        pageNum = p;
                        total = response.getData().getTotal();
                        onPage(p, response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mine != serial) {
                            return;
                        }
                        loading = false;
                        if (hasViews()) {
                            onFailed(p, throwable.toString());
                        }
                    }
                });
    }

    /** The list's last row is shown, no page is on its way and there is a next one. */
    protected boolean wantsNextPage(LinearLayoutManager manager, int itemCount) {
        // pageNum > 0 keeps the end-of-list trigger off until the first page has arrived.
        return !loading && pageNum > 0 && !isLastPage() && manager.findLastVisibleItemPosition() >= itemCount - 1;
    }

    /** The float buttons' "row": the last visible goods row, 0 to goodsCount. */
    protected static int shownRow(LinearLayoutManager manager, int headerCount, int goodsCount) {
        // Example: last visible position 6 with 1 header gives row 6. A header position clamps to
        // 0, and the footer row clamps to goodsCount.
        int row = manager.findLastVisibleItemPosition() - headerCount + 1;
        return Math.max(0, Math.min(row, goodsCount));
    }

    /** Back-to-top: the first visible row is past the first rows. */
    protected static boolean pastFirstRows(LinearLayoutManager manager) {
        return manager.findFirstVisibleItemPosition() > TOP_ROWS;
    }

    /** The page is the shown one of its pager (or in none): it drives the shared float buttons. */
    protected boolean isShown() {
        // Anything that is not a support Fragment counts as shown, so such a presenter always
        // updates its buttons.
        return !(fragment instanceof Fragment) || ((Fragment) fragment).getUserVisibleHint();
    }
}
