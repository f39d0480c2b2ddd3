/*
 * Lists the goods of one every-rush round type, with a countdown on each row. initView sets up the
 * recycler and adapter and calls loadGoods. loadGoods cancels any running countdowns and the
 * previous request, then sends a signed request carrying the type. A status-0 answer goes to
 * showGoods, which labels each start-time group, works out each row's countdown and starts one
 * CountDown per row. Pull to refresh repeats loadGoods, a row click fetches the goods' link and
 * opens it, and scrolling toggles the back-to-top button.
 */
package com.torlaro.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.RecEveryRushReadyListAdapter;
import com.torlaro.shoppingguide.model.EveryRushGoodsBean;
import com.torlaro.shoppingguide.model.response.ResponseEveryRush;
import com.torlaro.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.util.CountDown;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.torlaro.shoppingguide.util.time.TimeUtil;
import com.torlaro.shoppingguide.util.web.WebLauncher;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The banner item-click interface is implemented with an empty body; row clicks arrive through the
 * adapter's own listener, set in showGoods.
 */
public class EveryRushReadyListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;

    private LinearLayoutManager layoutManager;
    private RecEveryRushReadyListAdapter adapter;

    /**
     * Stays empty unless the arguments carry a non-empty type, and is sent as the rob parameter.
     */
    private String rushType = "";
    /**
     * Read from the banner argument, which newInstance does not put, so it is null for fragments
     * made that way.
     */
    private String banner = "";

    /**
     * goodsList keeps the response as received; readyGoodsList holds the same beans after
     * showGoods has labelled them and set their countdowns, and it is the list the adapter and the
     * timers index into.
     */
    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    private List<EveryRushGoodsBean> readyGoodsList = new ArrayList<>();

    List<CountDown> countDownTimers = new ArrayList<>();
    private Subscription loading;

    private void loadGoods() {
        // Old timers are cancelled first because each one writes by row index into whatever
        // readyGoodsList holds, and would otherwise change the rows about to be shown.
        if (countDownTimers.size() > 0) {
            for (CountDown timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }
        // a request still on its way is dropped, so only the newest one is left to drop with the view
        if (loading != null) loading.unsubscribe();

        Map<String, String> params = new HashMap<>();
        // Each value goes through RequestSigner.encode, and the whole map is then signed with the
        // static host activity.
        params.put("r", RequestSigner.encode("ddq/every"));
        params.put("rob", RequestSigner.encode("" + rushType));

        loading = ApiClient.getService(ApiClient.BASE_URL)
                .getEveryRushList(RequestSigner.sign(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush rush) {
                        // Any answer ends the refreshing state; only status 0 replaces the rows,
                        // and otherwise the rows already shown stay.
                        mSwipeToLoadLayout.setRefreshing(false);
                        if (null != rush && rush.getStatus() == 0) {
                            goodsList = rush.getData();
                            showGoods(goodsList);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure only ends the refreshing state; goodsList and the adapter keep
                        // what they had.
                        throwable.printStackTrace();
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    private CountDown createCountDown(final EveryRushGoodsBean goods, final int position) {
        // countTime is taken as seconds: a countTime of 90 becomes a 90000 ms countdown.
        long time = goods.getCountTime() * 1000L;
        CountDown timer = new CountDown(time, 10) {
            @Override
            public void onFinish() {
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Writes the remaining whole seconds back into the row (89999 ms left gives 89),
                // then asks the adapter to refresh its countdowns; the row is found by the index
                // fixed when the timer was made.
                readyGoodsList.get(position).setCountTime(millisUntilFinished / 1000);
                adapter.refreshCountdowns();
            }
        };
        timer.start();
        return timer;
    }

    private void showGoods(List<EveryRushGoodsBean> goods) {
        List<EveryRushGoodsBean> finalList = new ArrayList<>();
        // Rows are grouped by runs of equal start time: with start times A, A, B only rows 0 and 2
        // get a round tag, so the list must arrive in start-time order.
        String group = "";
        for (EveryRushGoodsBean bean : goods) {

            if (!bean.getStart_time().equals(group)) {
                group = bean.getStart_time();
                // the round label is the HH:mm part of the start time
                bean.setRushRoundTag(bean.getStart_time().substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            }
            // The difference between the start time in seconds and the server time, so the
            // countdown follows the server's clock rather than the device's; a start 300 s after
            // the server time gives 300.
            long rushTime = TimeUtil.dateToSeconds(bean.getStart_time()) - bean.getServer_time();
            LogUtil.log("every_rush-test-Start_time-->" + bean.getStart_time());
            LogUtil.log("every_rush-test-countTime-->" + rushTime);
            bean.setCountTime(rushTime);
            finalList.add(bean);
        }

        readyGoodsList = finalList;

        // The adapter gets the very list the timers write into, so each tick shows up when the
        // countdowns are refreshed.
        adapter.setGoods(readyGoodsList);
        //button click callback
        adapter.setListener(new RecEveryRushReadyListAdapter.ReadyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                openGoodsDetail(adapter.getGoodsAt(position).getId());
            }
        });

        //set timer
        for (int i = 0; i < readyGoodsList.size(); i++) {
            countDownTimers.add(createCountDown(readyGoodsList.get(i), i));
        }

    }

    public static EveryRushReadyListFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushReadyListFragment fragment = new EveryRushReadyListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs on every scroll callback and sets the click listener again each time; the button shows
     * from the sixth row on: a first visible index of 5 shows it, 4 hides it, and -1 for an empty
     * list hides it.
     */
    private void updateFloatButton(int firstItem) {
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerGoodsList.stopScroll();
                recyclerGoodsList.scrollToPosition(0);
            }
        });

        if (firstItem > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the API for the goods' link with a signed ddq/miu request and opens it through
     * WebLauncher; a non-zero status or a failure opens nothing.
     */
    private void openGoodsDetail(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encode("ddq/miu"));
        params.put("id", RequestSigner.encode("" + goodsId));
        LogUtil.log("setData--load-id->" + goodsId);
        ApiClient.getService(ApiClient.BASE_URL)
                .getEveryRushUrl(RequestSigner.sign(params, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData data) {
                        if (null != data && data.getStatus() == 0) {
                            String urlStr = data.getData().getUrl();
                            WebLauncher.openUrl(getActivity(), urlStr, 30000);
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
    protected void onHidden() {
        super.onHidden();
        if (wasVisible) {

        }
    }

    @Override
    protected void onInvisible() {
        if (!isVisible || isPrepared) return;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));
        // Fields outlive the view, so a recreated view's adapter starts with the previous rows
        // until loadGoods answers.
        adapter = new RecEveryRushReadyListAdapter(getActivity(), readyGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());
        isPrepared = true;
        onInvisible();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Loading runs from initView, once per created view and whether or not the page is shown,
        // since loadData here does nothing.
        loadGoods();

    }

    @Override
    public void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class runs createView and returns rootView; binding right after that is what
        // gives initView, which runs later from onViewCreated, its fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        Bundle args = getArguments();
        // getArguments must be set, as newInstance does; a fragment built any other way throws
        // here.
        String typeString = args.getString("typeString");
        banner = args.getString("banner");
        if (!TextUtils.isEmpty(typeString)) {
            rushType = typeString;
        }
    }

    @Override
    public void onRefresh() {
        // A pull to refresh is a full reload: the countdowns restart and any pending request is
        // dropped.
        loadGoods();
    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // no late answer on the unbound views, no countdown after the view
        if (loading != null) loading.unsubscribe();
        for (CountDown timer : countDownTimers) timer.cancel();
        // Unbinding nulls the fields, so the request and the countdowns are stopped first; a late
        // callback would otherwise reach null views.
        ButterKnife.unbind(this);
    }

    class ScrollListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            int position = layoutManager.findFirstVisibleItemPosition();
            updateFloatButton(position);
        }
    }
}
