/*
 * Shows a banner image above a two-page ViewPager that has a custom two-tab header. Tapping a
 * header or swiping sets the page and restyles the header so that the chosen tab is taller and
 * uses the selected drawables and colour. createView inflates the layout, keeps the pager in a
 * static field and reads the banner URL, and onCreateView then binds the annotated views. initView
 * relies on both of these to build the pages and listeners. Visibility callbacks keep a static
 * isActive flag and write start and end stat logs.
 */
package com.torlaro.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.BaseFragmentAdapter;
import com.torlaro.shoppingguide.ui.fragment.NineNineListFragment;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.torlaro.shoppingguide.util.common.ScreenUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EveryRushingFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Static so that setCurrentTab can switch pages without an instance. It is set in createView
     * and cleared in onDestroyView, and it is null outside that span.
     */
    static ViewPager viewPager;
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;

    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;

    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;

    /**
     * Page titles, matched by index with fragments: position 0 is the rushing list and position 1
     * is the ready list.
     */
    private String[] tabNames;
    private BaseFragmentAdapter pagerAdapter;
    private String bannerUrl;

    /**
     * True from onVisible until onHidden runs for a fragment that had been visible. Being static,
     * it is shared by every instance.
     */
    public static boolean isActive = false;
    private List<BaseFragment> fragments = new ArrayList<>();

    /**
     * Mirrors selectRushingTab with the roles swapped. The ready header grows to 40dp and gets the
     * selected shape, icon and colour, while the rushing header shrinks to 35dp and goes back to
     * normal.
     */
    private void selectReadyTab() {
        LinearLayout.LayoutParams rushingParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        rushingParams.height = ScreenUtil.dip2px(activity.getApplicationContext(), 35.0);
        // The height is changed on the params object, and setting the params back makes the view
        // lay out again with that height.
        linear_rushing_base.setLayoutParams(rushingParams);
        LinearLayout.LayoutParams toRushParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushParams.height = ScreenUtil.dip2px(activity.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(toRushParams);
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }


    /**
     * Fragments must be created here. createView reads "banner" straight from getArguments(),
     * which would be null without this bundle.
     */
    public static EveryRushingFragment newInstance(String tag, String banner) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("banner", banner);
        EveryRushingFragment fragment = new EveryRushingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void selectRushingTab() {
        LinearLayout.LayoutParams rushingParams = (LinearLayout.LayoutParams) linear_rushing_base.getLayoutParams();
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        rushingParams.height = ScreenUtil.dip2px(activity.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(rushingParams);

        LinearLayout.LayoutParams toRushParams = (LinearLayout.LayoutParams) linear_to_rush_base.getLayoutParams();
        toRushParams.height = ScreenUtil.dip2px(activity.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(toRushParams);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);

        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);

        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * Moves the pager only. The header is then restyled by the page-change listener from initView,
     * which fires when the page actually changes.
     */
    public static void setCurrentTab(int currentTab) {
        viewPager.setCurrentItem(currentTab);
    }

    /**
     * Restyles directly rather than through the listener, because setCurrentItem on the page
     * already shown fires no onPageSelected. For example, the first selectTab(0) leaves the pager
     * at page 0, and only the explicit selectRushingTab call styles the header.
     */
    private void selectTab(int currentTab) {
        viewPager.setCurrentItem(currentTab);
        if (currentTab == 0)
            selectRushingTab();
        else
            selectReadyTab();
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        // Ends the stat window only if the fragment had been shown, so hiding a fragment that was
        // never visible logs no END without a matching START.
        if (wasVisible) {
            LogUtil.log("STAT_LOG_TAG-END->tab_nine");
            isActive = false;
        }
    }

    @Override
    protected void onInvisible() {
    }

    @Override
    protected void initView() {
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);

        fragments.add(EveryRushingListFragment.newInstance("1"));
        fragments.add(EveryRushReadyListFragment.newInstance("2"));

        // Uses the child fragment manager, so the two list pages belong to this fragment's
        // lifecycle.
        pagerAdapter = new BaseFragmentAdapter(getChildFragmentManager(), activity);
        pagerAdapter.setFragments(Arrays.asList(tabNames), fragments);
        viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of 2 keeps both created, so switching tabs never rebuilds a
        // list.
        viewPager.setOffscreenPageLimit(2);

        // Keeps the header in step with swipes and with setCurrentTab. Position 0 maps to the
        // rushing tab, and any other position maps to the ready tab.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    selectRushingTab();
                } else {
                    selectReadyTab();
                }
            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(0);
            }
        });

        // Sets the initial state: page 0 with the rushing header styled as selected.
        selectTab(0);

        // bannerUrl was read from the arguments in createView.
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);
    }

    @Override
    public void loadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through the view binder. This must happen before initView touches
        // those fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the view itself.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);

        // A static field cannot take @Bind, so the pager is looked up by id here.
        viewPager = (ViewPager) rootView.findViewById(R.id.vp_every_rushing);
        Bundle args = getArguments();
        bannerUrl = args.getString("banner");
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Marks the fragment active and opens the stat window that onHidden closes.
        isActive = true;
        LogUtil.log("STAT_LOG_TAG-START->tab_nine");
        NineNineListFragment.initStatic();
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.log("STAT_LOG_TAG-onStart->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields.
        ButterKnife.unbind(this);
        // the static pager keeps no destroyed view
        viewPager = null;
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
