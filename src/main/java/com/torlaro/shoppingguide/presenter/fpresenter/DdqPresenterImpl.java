/*
 * Builds the limited-time tab. requestRounds fetches ddq/rounds, and initData turns the rounds
 * into the static IndexDdqFragment.tabItems, with one title and one IndexDdqListFragment per
 * round. It then sets a fresh pager adapter and binds the tab layout, opening at the round the
 * answer marks as current. requestRounds is static so other screens share the same call with their
 * own callbacks, which run on the main thread.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import android.content.Context;
import android.view.View;

import com.torlaro.shoppingguide.adapter.BaseFragmentAdapter;
import com.torlaro.shoppingguide.model.DdqRoundsBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;
import com.torlaro.shoppingguide.presenter.fpresenter.ipresenter.DdqPresenter;
import com.torlaro.shoppingguide.ui.fragment.IndexDdqListFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.torlaro.shoppingguide.ui.fragment.iview.IndexDdqView;
import com.torlaro.shoppingguide.ui.widget.HackyViewPager;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.torlaro.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/** The limited-time tab: today's rounds as tabs, a page of IndexDdqListFragment per round. */
public class DdqPresenterImpl implements DdqPresenter {
    private final IndexDdqView view;

    public DdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getLinearLoading().setVisibility(View.VISIBLE);
        requestRounds(view.getHostActivity(), new Action1<DdqRoundsBean>() {
            @Override
            public void call(DdqRoundsBean rounds) {
                if (view.getViewPager() == null) return; // the view is gone
                view.getLinearLoading().setVisibility(View.GONE);
                // tabItems is shared static state that other presenters read by index
                // (GoodsListPresenterImpl), so it is cleared and refilled in place.
                IndexDdqFragment.tabItems.clear();
                IndexDdqFragment.tabItems.addAll(rounds.getRounds());
                List<String> titles = new ArrayList<>();
                List<IndexDdqListFragment> pages = new ArrayList<>();
                // Titles and pages are built in tabItems order, so tab i, page i and
                // tabItems.get(i) all refer to the same round.
                for (TabIndicator indicator : IndexDdqFragment.tabItems) {
                    titles.add(indicator.getTitle());
                    pages.add(IndexDdqListFragment.newInstance(indicator));
                }
                // The child fragment manager ties the round pages to this tab's fragment.
                BaseFragmentAdapter adapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
                adapter.setFragments(titles, pages);
                HackyViewPager pager = view.getViewPager();
                pager.setAdapter(adapter);
                // Passing false skips the smooth scroll, so the pager opens directly on the
                // current round.
                pager.setCurrentItem(rounds.getCurrent(), false);
                // The tab layout is bound only after the adapter and current item are set, and it
                // gets the same round list.
                IndexDdqFragment.getCustomTabLayout().setViewPager(pager, IndexDdqFragment.tabItems);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Only the loading view is hidden; the null check covers a view that was already
                // torn down.
                if (view.getLinearLoading() != null) view.getLinearLoading().setVisibility(View.GONE);
            }
        });
    }

    /** ddq/rounds (also DdqActivity's); a failed answer or one without rounds goes to onError. */
    public static void requestRounds(Context context, final Action1<DdqRoundsBean> onRounds, final Action1<Throwable> onError) {
        ApiClient.getService(ApiClient.BASE_URL)
                .getDdqRounds(RequestSigner.params(context, "r", "ddq/rounds"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<DdqRoundsBean>>() {
                    @Override
                    public void call(BaseResponse<DdqRoundsBean> response) {
                        // Null data or a null rounds list becomes an IllegalStateException, so
                        // callers handle it through onError just like a network failure.
                        if (response == null || response.getStatus() != 0 || response.getData() == null
                                || response.getData().getRounds() == null) {
                            onError.call(new IllegalStateException("no rounds"));
                        } else {
                            onRounds.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Logged before passing on, so callers receive the throwable unchanged.
                        LogUtil.log("Ddq", "rounds failed: " + throwable);
                        onError.call(throwable);
                    }
                });
    }
}
