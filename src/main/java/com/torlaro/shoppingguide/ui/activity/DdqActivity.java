/*
 * Shows the rush-buy rounds. onCreate binds the views, shows the loading view and asks
 * DdqPresenterImpl.requestRounds for the rounds. On success, showRounds builds one tab and one
 * RushBuyGoodsListFragment page per round. The float-button views live in static fields set in
 * onCreate, so the round pages reach them through the static getters rather than through an
 * instance. onDestroy clears those fields only while they still hold this instance's views.
 */
package com.torlaro.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.BaseFragmentAdapter;
import com.torlaro.shoppingguide.model.DdqRoundsBean;
import com.torlaro.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.torlaro.shoppingguide.ui.fragment.RushBuyGoodsListFragment;
import com.torlaro.shoppingguide.ui.widget.HackyViewPager;
import com.torlaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The rush-buy screen: today's rounds as tabs, a RushBuyGoodsListFragment per round. Its float
 * buttons are static: the round pages read them through the getters (null when not running).
 */
public class DdqActivity extends FragmentActivity {
    /**
     * Shared by every DdqActivity instance: each onCreate overwrites them with its own views, and
     * the last one created wins.
     */
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    private HackyViewPager viewPager;
    private CustomTabLayout tabLayout;
    private LinearLayout linearLoading;

    public static RelativeLayout getRelativeFloatBtn() { return relativeFloatBtn; }

    public static LinearLayout getLinearFloatBtnNum() { return linearFloatBtnNum; }

    public static LinearLayout getLinearFloatBtnToTop() { return linearFloatBtnToTop; }

    public static TextView getTvFloatBtnNumCurrent() { return tvFloatBtnNumCurrent; }

    public static TextView getTvFloatBtnNumTotal() { return tvFloatBtnNumTotal; }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ddq);
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_ddq);
        tabLayout = (CustomTabLayout) findViewById(R.id.tab_ddq);
        linearLoading = (LinearLayout) findViewById(R.id.linear_loading);
        findViewById(R.id.tv_ddq_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The loading view stays up until the rounds request answers, with data or with an error.
        linearLoading.setVisibility(View.VISIBLE);
        DdqPresenterImpl.requestRounds(this, new Action1<DdqRoundsBean>() {
            @Override
            public void call(DdqRoundsBean rounds) {
                // An answer that arrives after finish is dropped, so no pager or fragments are set
                // up on a closing screen; the loading view is then left as it is.
                if (isFinishing()) return;
                linearLoading.setVisibility(View.GONE);
                showRounds(rounds);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure only hides the loading view: no tabs or pages are built, and nothing
                // here asks again.
                linearLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds titles and pages in the indicators' order, so tab i and page i belong to the same
     * round; with three rounds and getCurrent() of 1, the second round's page is shown first.
     */
    private void showRounds(DdqRoundsBean rounds) {
        List<TabIndicator> indicators = rounds.getRounds();
        List<String> titles = new ArrayList<>();
        List<RushBuyGoodsListFragment> pages = new ArrayList<>();
        for (TabIndicator indicator : indicators) {
            titles.add(indicator.getTitle());
            pages.add(RushBuyGoodsListFragment.newInstance(indicator));
        }
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), this);
        adapter.setFragments(titles, pages);
        viewPager.setAdapter(adapter);
        // Selecting before setViewPager means the pager already sits on the current round when the
        // tab layout is handed to it.
        viewPager.setCurrentItem(rounds.getCurrent(), false);
        tabLayout.setViewPager(viewPager, indicators);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // the pages must not drive the views of a finished screen
        if (relativeFloatBtn != null && relativeFloatBtn.getContext() == this) {
            relativeFloatBtn = null;
            linearFloatBtnNum = null;
            linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = null;
            tvFloatBtnNumTotal = null;
        }
    }
}
