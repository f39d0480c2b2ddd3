/*
 * Loads one rush type's goods from the API, shows them in a RecEveryRushListAdapter and runs one
 * CountDown per goods to keep its remaining seconds current. initView wires up the list, the
 * back-to-top button and pull-to-refresh, then starts the first load. Every load, refresh
 * included, first cancels the running timers and the request still in flight. Each good response
 * replaces the adapter's goods and starts a new set of timers, and onDestroyView stops both.
 * Tapping a goods asks the API for a link by the goods' id and opens it through WebLauncher.
 */
package com.torlaro.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.RecEveryRushListAdapter;
import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.model.EveryRushGoodsBean;
import com.torlaro.shoppingguide.model.response.ResponseEveryRush;
import com.torlaro.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.util.CountDown;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;
import com.torlaro.shoppingguide.util.time.TimeUtil;
import com.torlaro.shoppingguide.util.web.WebLauncher;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The "rushing now" page of the every-rush tab: the twin of EveryRushReadyListFragment, on
 * RecEveryRushListAdapter (header and footer rows around the goods).
 */
public class EveryRushingListFragment extends BaseFragment implements OnRefreshListener {

    /**
     * These views are looked up in createView and are valid only while the fragment's view exists.
     */
    BetterRecyclerView recyclerGoodsList;
    SwipeToLoadLayout mSwipeToLoadLayout;
    LinearLayout linear_float_rush_to_top;

    private LinearLayoutManager layoutManager;
    private RecEveryRushListAdapter adapter;

    /**
     * Sent with every list request; it stays empty when newInstance was given an empty or null
     * type.
     */
    private String rushType = "";
    /**
     * The adapter gets this list when it is built; each good response then replaces it with the
     * response's list.
     */
    private List<EveryRushGoodsBean> rushingGoodsList = new ArrayList<>();
    /**
     * Holds one timer per shown goods. Each load makes a new list, so cancelled timers are never
     * reused.
     */
    List<CountDown> countDownTimers = new ArrayList<>();
    /** The list request in flight: dropped on a new load and with the view, so no timers start late. */
    private Subscription loading;

    /**
     * Puts the type in the arguments Bundle, which survives fragment recreation; createView reads
     * it back under the same key.
     */
    public static EveryRushingListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushingListFragment fragment = new EveryRushingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        recyclerGoodsList = (BetterRecyclerView) rootView.findViewById(R.id.swipe_target);
        mSwipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        linear_float_rush_to_top = (LinearLayout) rootView.findViewById(R.id.linear_float_rush_to_top);
        // Relies on the arguments set by newInstance.
        String typeString = getArguments().getString("typeString");
        if (!TextUtils.isEmpty(typeString)) {
            rushType = typeString;
        }
    }

    @Override
    protected void initView() {
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        // Kind 10010 is not one of SpaceItemDecoration's grid kinds, so each row gets only an 8 dp
        // gap below it.
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        // The adapter starts with an empty banner list and the current goods list.
        adapter = new RecEveryRushListAdapter(getActivity(), new ArrayList<DdqBannerBean>(), rushingGoodsList);
        adapter.setOnItemClickListener(new RecEveryRushListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter turns the position into goods because its rows include a header and
                // a footer besides the goods.
                openGoodsDetail(adapter.getGoodsAt(position).getId());
            }
        });
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Runs on every scroll step. The button shows while the first visible row's adapter
            // position is 5 or more, and hides otherwise.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // back-to-top past the first rows
                linear_float_rush_to_top.setVisibility(layoutManager.findFirstVisibleItemPosition() > 4 ? View.VISIBLE : View.GONE);
            }
        });
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any fling first; otherwise the fling would keep moving the list after the
                // jump to row 0.
                recyclerGoodsList.stopScroll();
                recyclerGoodsList.scrollToPosition(0);
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(this);
        isPrepared = true;
        loadGoods();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same full reload as the first load.
        loadGoods();
    }

    private void loadGoods() {
        // Cancels the old timers before the new request, so ticks from the old list do not reach
        // the adapter while the reply is pending.
        for (CountDown timer : countDownTimers) {
            timer.cancel();
        }
        countDownTimers = new ArrayList<>();
        // Drops any pending response, so an older reply cannot arrive later and start a second set
        // of timers.
        if (loading != null) loading.unsubscribe();

        // The request runs on the io scheduler and the callbacks run on the main thread, where
        // views and the CountDown handlers are touched.
        loading = ApiClient.getService(ApiClient.BASE_URL)
                .getEveryRushList(RequestSigner.params(activity, "r", "ddq/every", "rob", rushType))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush rush) {
                        // The refresh indicator stops on any reply, even one with a nonzero status
                        // or no data; then the previous goods stay in the adapter.
                        mSwipeToLoadLayout.setRefreshing(false);
                        if (rush != null && rush.getStatus() == 0 && rush.getData() != null) {
                            showGoods(rush.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the indicator stops, and the list is left as it was.
                        throwable.printStackTrace();
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    /** Tags the first goods of each round with its HH:mm and counts every goods down to its start. */
    private void showGoods(List<EveryRushGoodsBean> goods) {
        String group = "";
        for (EveryRushGoodsBean bean : goods) {
            String start = bean.getStart_time();
            // Only the first goods in each run of equal start times gets a tag, and a start time
            // seen again after a different one begins a new round. For example, starts of 10:00,
            // 10:00 and 12:00 tag rows 1 and 3.
            if (!start.equals(group)) {
                group = start;
                // Takes the five characters before the trailing seconds, so a start ending in
                // "10:00:00" gives "10:00".
                bean.setRushRoundTag(start.substring(start.length() - 8, start.length() - 3));
            }
            // This is the time left in seconds until the start. It is negative once the start has
            // passed, which makes that goods' timer finish at once.
            bean.setCountTime(TimeUtil.dateToSeconds(start) - bean.getServer_time());
        }
        rushingGoodsList = goods;
        // The adapter gets the list before any timer starts, because a timer's first tick runs
        // inside start and refreshes the adapter.
        adapter.setGoods(rushingGoodsList);
        for (EveryRushGoodsBean bean : rushingGoodsList) {
            countDownTimers.add(createCountDown(bean));
        }
    }

    private CountDown createCountDown(final EveryRushGoodsBean goods) {
        // Converts the seconds to milliseconds and ticks once a second.
        CountDown timer = new CountDown(goods.getCountTime() * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division rounds down, so 59999 ms left stores 59.
                goods.setCountTime(millisUntilFinished / 1000);
                // Every timer calls this on each of its ticks, so with n goods it runs about n
                // times a second.
                adapter.refreshCountdowns();
            }

            @Override
            public void onFinish() {
                // Redraws the whole list once a goods' time reaches zero.
                adapter.notifyDataSetChanged();
            }
        };
        timer.start();
        return timer;
    }

    private void openGoodsDetail(String goodsId) {
        // Fetches a link for the tapped goods by its id. A reply with a nonzero status or no data
        // opens nothing.
        ApiClient.getService(ApiClient.BASE_URL)
                .getEveryRushUrl(RequestSigner.params(activity, "r", "ddq/miu", "id", goodsId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData data) {
                        if (data != null && data.getStatus() == 0 && data.getData() != null) {
                            WebLauncher.openUrl(getActivity(), data.getData().getUrl(), 30000);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the request and every timer, so no callback touches views after they are gone.
        if (loading != null) loading.unsubscribe();
        for (CountDown timer : countDownTimers) {
            timer.cancel();
        }
    }
}
