/*
 * Presents one 9.9 goods grid by adapting its fragment's view to the shared grid presenter. The
 * constructor wraps the NineNineListView in a GoodsGridView so the superclass can find the list,
 * the swipe layout and the float buttons. fetch builds each page's query from the view's category
 * tag and sort bar. init sets up a list with no header and hands the sort bar over for reloading,
 * and loadGoods always starts again from page 1. setCurrentPosition runs when this list becomes
 * current and points the tab's shared back-to-top button at it.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.torlaro.shoppingguide.adapter.RecGoodsGridAdapter;
import com.torlaro.shoppingguide.model.GoodsPageBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.presenter.fpresenter.contract.NineNineListPresenter;
import com.torlaro.shoppingguide.ui.fragment.contract.NineNineListView;
import com.torlaro.shoppingguide.ui.fragment.view.GoodsGridView;

import rx.Observable;

/** A 9.9 list: goods/list pages of the tab's tag in the order of its sort bar. */
public class NineNineListPresenterImpl extends GoodsGridPresenter<Object> implements NineNineListPresenter {
    /**
     * The fragment's own view, kept alongside the adapted GoodsGridView because the tag, the order
     * view, the loading view and the float button are read from it directly.
     */
    private final NineNineListView view;

    public NineNineListPresenterImpl(NineNineListView view) {
        // gridView is static so it can be built before super runs.
        super(view, gridView(view));
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        // The position is recorded first. The click listener is then replaced on every call, so
        // the list made current last owns the button.
        updateCurrentPosition(position);
        // the two lists share the tab's float buttons: the shown one takes back-to-top
        View toTop = view.getLinearFloatBtnToTop();
        // Null when the tab's float buttons are absent; only the position is updated then.
        if (toTop != null) {
            toTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    scrollToTop();
                }
            });
        }
    }

    @Override
    public void init() {
        // HEADER_NONE: this grid has no header rows above the goods.
        setupList(RecGoodsGridAdapter.HEADER_NONE);
        reloadOnSort(view.getOrderView());
    }

    @Override
    public void loadGoods(int code) {
        // Always page 1; the caller's code is passed through unchanged.
        load(1, code);
    }

    @Override
    protected Observable<BaseResponse<GoodsPageBean<Object>>> fetch(int p) {
        // The order is read from the sort bar at each fetch, so a later page uses whatever order
        // is selected at that moment.
        return goodsList("tag", view.getCategoryTag(), view.getOrderView(), p);
    }

    @Override
    protected View loadingView() {
        // Taken from the fragment's view, not from the GoodsGridView wrapper.
        return view.getLoadingLinearLayout();
    }

    /** The list's views by the grid's names (the float views are the 9.9 tab's). */
    private static GoodsGridView gridView(final NineNineListView view) {
        // Each getter forwards to the fragment at call time instead of caching, so views the
        // fragment creates later are still found.
        return new GoodsGridView() {
            @Override
            public Activity getHostActivity() {
                return view.getHostActivity();
            }

            @Override
            public RecyclerView getRecyclerView() {
                return view.getRecyclerGoodsList();
            }

            @Override
            public SwipeToLoadLayout getSwipeToLoadLayout() {
                return view.getSwipeToLoadLayout();
            }

            @Override
            public GridLayoutManager getLayoutManager() {
                return view.getLayoutManager();
            }

            @Override
            public RelativeLayout getRelativeFloatBtn() {
                return view.getRelativeFloatBtn();
            }

            @Override
            public LinearLayout getLinearFloatBtnNum() {
                return view.getLinearFloatBtnNum();
            }

            @Override
            public TextView getTvFloatBtnNumCurrent() {
                return view.getTvFloatBtnNumCurrent();
            }

            @Override
            public TextView getTvFloatBtnNumTotal() {
                return view.getTvFloatBtnNumTotal();
            }

            @Override
            public LinearLayout getLinearFloatBtnToTop() {
                return view.getLinearFloatBtnToTop();
            }

            @Override
            public LinearLayout getErrorLinearLayout() {
                return view.getErrorLinearLayout();
            }
        };
    }
}
