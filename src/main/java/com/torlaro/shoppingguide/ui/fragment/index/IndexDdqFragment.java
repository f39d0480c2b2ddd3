/*
 * Fragment for the hourly rush-buy tab, which builds its tab strip and leaves loading the pages to
 * a DdqPresenterImpl that reads the views back through the IndexDdqView getters. initView creates
 * the presenter, createView inflates the layout and stores its floating-button views in static
 * fields, and onCreateView binds the @Bind fields. loadData relies on all three: it writes the
 * title, adds the tab layout, stores its CustomTabLayout statically and only then calls
 * presenter.initData. The static fields and getters let other classes reach these views, and they
 * hold the views of whichever instance set them last.
 */
package com.torlaro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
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
import com.torlaro.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.torlaro.shoppingguide.presenter.fpresenter.ipresenter.DdqPresenter;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.fragment.iview.IndexDdqView;
import com.torlaro.shoppingguide.ui.widget.HackyViewPager;
import com.torlaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 限时抢 tab 模块
 */

public class IndexDdqFragment extends BaseFragment implements IndexDdqView {

    /**
     * Filled by ButterKnife.bind in onCreateView and nulled by ButterKnife.unbind in
     * onDestroyView, so these five are null outside that span.
     */
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.tab)
    FrameLayout tab;
    private String title = "Title";
    /**
     * Static and public, so one list is shared by every instance and open to other classes.
     */
    public static List<TabIndicator> tabItems = new ArrayList<>();
    /**
     * Null until the first loadData, then the tab layout found inside the tab frame.
     */
    static CustomTabLayout customTabLayout;

    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;

    public static CustomTabLayout getCustomTabLayout() { return customTabLayout; }

    public static LinearLayout getLinearFloatBtnNum() { return linearFloatBtnNum; }

    public static LinearLayout getLinearFloatBtnToTop() { return linearFloatBtnToTop; }

    public static TextView getTvFloatBtnNumCurrent() { return tvFloatBtnNumCurrent; }

    public static TextView getTvFloatBtnNumTotal() { return tvFloatBtnNumTotal; }

    public static RelativeLayout getRelativeFloatBtn() { return relativeFloatBtn; }

    private DdqPresenter presenter;

    /**
     * True for every key code except KEYCODE_BACK; for example KEYCODE_MENU gives true and
     * KEYCODE_BACK gives false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored under the key "tag" in the arguments bundle, which Android keeps when it
     * recreates the fragment.
     */
    public static IndexDdqFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onInvisible() {

    }

    @Override
    protected void loadData() {
        title = "整点限时抢-咚咚抢";
        tvTitleRushBuy.setText(title);
        // attachToRoot is false, so the inflated view gets its layout params from tab but is
        // attached only by addView; the custom tab layout can be looked up only after this.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_rush_hour, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab_rush_hour);
        presenter.initData();
    }

    @Override
    public void initView() {
        presenter = new DdqPresenterImpl(this);
    }


    @Override
    public Activity getHostActivity() { return activity; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, root);
        return root;
    }


    @Override
    public HackyViewPager getViewPager() { return viewpager; }

    @Override
    public BaseFragment getFragment() { return this; }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq, container, false);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public LinearLayout getLinearLoading() { return linearLoading; }

    @Override
    public RelativeLayout getRelativeTabBac() { return relativeTabBac; }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
