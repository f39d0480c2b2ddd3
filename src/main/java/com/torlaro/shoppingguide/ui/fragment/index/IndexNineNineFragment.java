/*
 * Fragment for the 9.9 tab, which holds a ViewPager of two NineNineListFragment pages under a
 * custom tab strip. loadData inflates the tab layout into the tab frame, reads the page names from
 * the nine_nine_tab_name string array, builds one child fragment for each of the first two names,
 * hands names and fragments to a BaseFragmentAdapter on the child fragment manager and links the
 * tab strip to the pager. createView stores the floating-button views in static fields,
 * onCreateView binds the @Bind fields, and onDestroyView clears both. Visibility changes set the
 * static isTabActive flag and, like the lifecycle callbacks, write marker lines to the log.
 */
package com.torlaro.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.BaseFragmentAdapter;
import com.torlaro.shoppingguide.ui.fragment.NineNineListFragment;
import com.torlaro.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.torlaro.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 9.9 tab 模块
 */

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static with public getters so other classes can reach the float button views; null until
     * createView and after onDestroyView, and overwritten by each new instance.
     */
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    /**
     * Set by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in onDestroyView.
     */
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.tab)
    FrameLayout tab;

    private CustomTabLayout tabLayout;
    private String[] tabNames;
    private BaseFragmentAdapter adapter;
    /**
     * Both lists start empty and are filled only by loadData, which appends to them.
     */
    private List<TabIndicator> tabItems = new ArrayList<>();
    private List<BaseChildFragment> childFragments = new ArrayList<>();


    /**
     * Public and static so other classes can read it; set true in onVisible and set false in
     * onHidden only when wasVisible is set.
     */
    public static boolean isTabActive = false;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        isTabActive = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        // Runs on every onVisible, after the flag is set.
        NineNineListFragment.initStatic();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // wasVisible gates the end marker and the flag reset, so a hide without it leaves
        // isTabActive as it was.
        if (wasVisible) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            isTabActive = false;
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void loadData() {
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        // The array must hold at least two names, or the index 1 below throws
        // ArrayIndexOutOfBoundsException; every name gets a tab indicator, but only the first two
        // get a fragment.
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        adapter = new BaseFragmentAdapter(getChildFragmentManager(), activity);
        List<String> categories = Arrays.asList(tabNames);
        // categories is a fixed-size list view of tabNames, so the adapter sees the same names the
        // indicators are built from.
        adapter.setFragments(categories, childFragments);
        viewpager.setAdapter(adapter);
        for (String title : categories) {
            TabIndicator indicator = new TabIndicator();
            indicator.setTitle(title);
            tabItems.add(indicator);
        }
        // After the tab strip is linked, the offscreen page limit below makes ViewPager keep two
        // pages on each side of the current one, so with two pages neither is destroyed when the
        // other is shown.
        tabLayout.setViewPager(viewpager, tabItems);
        // 9.9,此处修改默认缓存数量
        viewpager.setOffscreenPageLimit(2);


    }


    @Override
    public void initView() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_nine, container, false);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the @Bind fields and the static float views, so they keep no destroyed view.
        ButterKnife.unbind(this);
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        linearFloatBtnNum = linearFloatBtnToTop = null;
        relativeFloatBtn = null;
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("STAT_LOG_TAG-onResume->tab_nine");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("STAT_LOG_TAG-onPause->tab_nine");
    }
}
