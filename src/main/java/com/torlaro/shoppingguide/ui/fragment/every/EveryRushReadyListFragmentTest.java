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
import com.torlaro.shoppingguide.adapter.RecEveryRushReadyListAdapterTest;
import com.torlaro.shoppingguide.model.EveryRushGoodsBean;
import com.torlaro.shoppingguide.model.response.ResponseEveryRush;
import com.torlaro.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.widget.BetterRecyclerView;
import com.torlaro.shoppingguide.util.CountDown;
import com.torlaro.shoppingguide.util.SpaceItemDecoration;
import com.torlaro.shoppingguide.util.common.LogUtil;
import com.torlaro.shoppingguide.util.time.TimeUtil;
import com.torlaro.shoppingguide.util.web.WebLauncher;

import d.g.d_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EveryRushReadyListFragmentTest extends BaseFragment implements OnRefreshListener, OnItemClickListener {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_float_rush_to_top)
    LinearLayout linear_float_rush_to_top;

    private LinearLayoutManager layoutManager;
    private RecEveryRushReadyListAdapterTest adapter;

    private String rushType = "";
    private String banner = "";

    private List<EveryRushGoodsBean> goodsList = new ArrayList<>();
    private List<EveryRushGoodsBean> readyGoodsList = new ArrayList<>();

    List<CountDown> countDownTimers = new ArrayList<>();

    private void loadData() {
        if (countDownTimers.size() > 0) {
            for (CountDown timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encode("ddq/every"));
        params.put("rob", RequestSigner.encode("" + rushType));

        ApiClient.getService("http://api.rushdeals.example/")
                .getEveryRushList(RequestSigner.sign(params, mContext))
                .b(d_2.c())
                .a(d.a.b.a_2.a())
                .a(new d.c.b_2<ResponseEveryRush>() {
                    @Override
                    public void call(ResponseEveryRush rush) {
                        if (null != rush && rush.getStatus() == 0) {
                            mSwipeToLoadLayout.setRefreshing(false);
                            goodsList = rush.getData();
                            showGoods(goodsList);
                        }
                    }
                }, new d.c.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        mSwipeToLoadLayout.setRefreshing(false);
                    }
                });
    }

    private CountDown createCountDown(final EveryRushGoodsBean goods, final int position) {
        long time = goods.getCountTime() * 1000L;
        CountDown timer = new CountDown(time, 10) {
            @Override
            public void onFinish() {
                adapter.d();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                readyGoodsList.get(position).setCountTime(millisUntilFinished / 1000);
                adapter.refreshCountdowns();
            }
        };
        timer.start();
        return timer;
    }

    private void showGoods(List<EveryRushGoodsBean> goods) {
        List<EveryRushGoodsBean> finalList = new ArrayList<>();
        String group = "";
        for (EveryRushGoodsBean bean : goods) {

            if (!bean.getStart_time().equals(group)) {
                group = bean.getStart_time();
                // the round label is the HH:mm part of the start time
                bean.setRushRoundTag(bean.getStart_time().substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            }
            long rushTime = TimeUtil.dateToSeconds(bean.getStart_time()) - bean.getServer_time();
            LogUtil.debug("every_rush-test-Start_time-->" + bean.getStart_time());
            LogUtil.debug("every_rush-test-countTime-->" + rushTime);
            bean.setCountTime(rushTime);
            finalList.add(bean);
        }

        readyGoodsList = finalList;

        adapter.setGoods(readyGoodsList);
        //button click callback
        adapter.setListener(new RecEveryRushReadyListAdapterTest.ReadyItemClickListener() {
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

    public static EveryRushReadyListFragmentTest newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("typeString", type);
        EveryRushReadyListFragmentTest fragment = new EveryRushReadyListFragmentTest();
        fragment.g(args);
        return fragment;
    }

    private void updateFloatButton(int firstItem) {
        linear_float_rush_to_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerGoodsList.c();
                recyclerGoodsList.a(0);
            }
        });

        if (firstItem > 4) {
            linear_float_rush_to_top.setVisibility(View.VISIBLE);
        } else {
            linear_float_rush_to_top.setVisibility(View.GONE);
        }
    }

    private void openGoodsDetail(String goodsId) {
        Map<String, String> params = new HashMap<>();
        params.put("r", RequestSigner.encode("ddq/miu"));
        params.put("id", RequestSigner.encode("" + goodsId));
        LogUtil.debug("setData--load-id->" + goodsId);
        ApiClient.getService("http://api.rushdeals.example/")
                .getEveryRushUrl(RequestSigner.sign(params, i()))
                .b(d_2.c())
                .a(d.a.b.a_2.a())
                .a(new d.c.b_2<ResponseEveryRushIntentData>() {
                    @Override
                    public void call(ResponseEveryRushIntentData data) {
                        if (null != data && data.getStatus() == 0) {
                            String urlStr = data.getData().getUrl();
                            WebLauncher.openUrl(i(), urlStr, 30000);
                        }
                    }
                }, new d.c.b_2<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    protected void onFragmentHidden() {
        super.onFragmentHidden();
        if (hasShown) {

        }
    }

    @Override
    protected void onFragmentVisible() {
        if (!isVisibleToUser || isPrepared) return;
    }

    @Override
    protected void initViews() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.a(new SpaceItemDecoration(10010, 8));
        adapter = new RecEveryRushReadyListAdapterTest(i(), readyGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.a(new ScrollListener());
        isPrepared = true;
        onFragmentVisible();

        mSwipeToLoadLayout.setOnRefreshListener(this);
        loadData();

    }

    @Override
    public void onLoad() {
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    protected void inflateContent(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);
        Bundle args = h();
        String typeString = args.getString("typeString");
        banner = args.getString("banner");
        if (!TextUtils.isEmpty(typeString)) {
            rushType = typeString;
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public void f() {
        super.f();
        ButterKnife.unbind(this);
    }

    class ScrollListener extends RecyclerView.l {

        @Override
        public void a(RecyclerView recyclerView, int newState) {
            super.a(recyclerView, newState);
        }

        @Override
        public void a(RecyclerView recyclerView, int dx, int dy) {
            super.a(recyclerView, dx, dy);
            int position = layoutManager.m();
            updateFloatButton(position);
        }
    }
}
