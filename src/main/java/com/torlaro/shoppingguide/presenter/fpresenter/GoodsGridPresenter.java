package com.torlaro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.RecGoodsGridAdapter;
import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.RequestSigner;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The paged goods grid shared by the new arrivals, a category page and a 9.9 list: pages of 10
 * from the API into a RecGoodsGridAdapter, its footer states, the next page at the list end, pull
 * to refresh, the error and loading views and the float buttons ("row / total"; back-to-top past
 * the first rows). B is the page's banner type.
 */
public abstract class GoodsGridPresenter<B> {
    public static final int PAGE_SIZE = 10;
    /** Back-to-top shows once the first visible row is past this one. */
    private static final int TOP_ROWS = 4;

    protected RecGoodsGridAdapter adapter;
    protected int page;// last page shown, 0 = none yet
    protected int total;
    protected boolean loading;
    protected int currentPosition = 1;
    private int serial;// a newer request makes the answers of older ones stale

    protected abstract Activity activity();

    protected abstract RecyclerView recycler();

    protected abstract GridLayoutManager layoutManager();

    protected abstract SwipeToLoadLayout swipe();

    protected abstract View errorView();

    /** May be null: the page has no loading view. */
    protected abstract View loadingView();

    protected abstract View floatBar();

    protected abstract View floatNum();

    protected abstract TextView floatCurrent();

    protected abstract TextView floatTotal();

    protected abstract View floatTop();

    /** Requests page p. */
    protected abstract Observable<BaseResponse<GoodsPageBean<B>>> fetch(int p);

    /** The first page arrived (headers). */
    protected void onFirstPage(GoodsPageBean<B> data) {
    }

    /** Params encoded as the API wants them (key, value, key, value ...), signed. */
    public static Map<String, String> params(Context context, String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], RequestSigner.encode(keyValues[i + 1]));
        }
        return RequestSigner.sign(params, context);
    }

    /** Sets the adapter, the paging scroll listener and the error view's reload button. */
    protected void setupList(int headerKind) {
        adapter = new RecGoodsGridAdapter(activity(), headerKind);
        final GridLayoutManager manager = layoutManager();
        manager.setSpanSizeLookup(adapter.getSpanSizeLookup());
        recycler().setAdapter(adapter);
        recycler().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                showFloat();
                if (!loading && page > 0 && !isLastPage()
                        && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    load(page + 1, 0);
                }
            }
        });
        errorView().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorView().setVisibility(View.GONE);
                load(1, 70002);
            }
        });
    }

    public boolean isLastPage() {
        return page * PAGE_SIZE >= total;
    }

    /** Loads page p (1 = from the start, replacing the rows); code 70001 = pull to refresh. */
    public void load(final int p, int code) {
        if (p > 1 && loading) {
            return;
        }
        final int mine = ++serial;
        loading = true;
        if (p > 1) {
            adapter.setFooterState(0);
        } else if (code != 70001 && adapter.getGoodsCount() == 0 && loadingView() != null) {
            loadingView().setVisibility(View.VISIBLE);
        }
        fetch(p).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<GoodsPageBean<B>>>() {
                    @Override
                    public void call(BaseResponse<GoodsPageBean<B>> response) {
                        if (mine == serial && recycler() != null) {
                            show(response, p);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (mine == serial && recycler() != null) {
                            fail(p);
                        }
                    }
                });
    }

    private void show(BaseResponse<GoodsPageBean<B>> response, int p) {
        if (response == null || response.getStatus() != 0 || response.getData() == null) {
            fail(p);
            return;
        }
        loading = false;
        swipe().setRefreshing(false);
        hide(errorView());
        hide(loadingView());
        GoodsPageBean<B> data = response.getData();
        page = p;
        total = data.getTotal();
        if (p == 1) {
            onFirstPage(data);
            adapter.setGoods(data.getList());
            recycler().scrollToPosition(0);
        } else {
            adapter.addGoods(data.getList());
        }
        adapter.setFooterState(isLastPage() ? 2 : 1);
    }

    private void fail(int p) {
        loading = false;
        swipe().setRefreshing(false);
        hide(loadingView());
        if (adapter.getGoodsCount() == 0) {
            errorView().setVisibility(View.VISIBLE);
        } else {
            adapter.setFooterState(4);
        }
    }

    private static void hide(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /** The page is shown again (or first): keep its position and show its float numbers. */
    public void updateCurrentPosition(int position) {
        currentPosition = position;
        if (adapter != null && recycler() != null) {
            showFloat();
        }
    }

    /** "row / total" of the last visible goods row; back-to-top past the first rows. */
    protected void showFloat() {
        if (floatBar() == null || adapter.getGoodsCount() == 0) {
            return;
        }
        int first = layoutManager().findFirstVisibleItemPosition();
        int row = layoutManager().findLastVisibleItemPosition() - adapter.getHeaderCount() + 1;
        row = Math.max(0, Math.min(row, adapter.getGoodsCount()));
        floatBar().setVisibility(View.VISIBLE);
        floatNum().setVisibility(View.VISIBLE);
        floatCurrent().setText(String.valueOf(row));
        floatTotal().setText(String.valueOf(total));
        floatTop().setVisibility(first > TOP_ROWS ? View.VISIBLE : View.GONE);
    }

    /** Back-to-top: the list scrolls to its top. */
    public void scrollToTop() {
        if (recycler() != null) {
            recycler().stopScroll();
            recycler().scrollToPosition(0);
            floatTop().setVisibility(View.GONE);
        }
    }
}
