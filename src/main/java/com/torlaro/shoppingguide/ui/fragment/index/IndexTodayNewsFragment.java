/*
 * Hosts the daily new-arrivals page. createView inflates the layout and keeps its pager, popup and
 * float-button views in static fields; onCreateView then binds the annotated fields; loadData adds
 * the tab strip and hands setup and loading to a TodayNewsPresenter. The presenter reaches the
 * views through the IndexFragmentView getters. Other classes use the static getters and
 * refreshData/resetData, which act on the most recently created instance. The category popup is
 * opened and closed through toggleDeployPanel, and popState records whether it is open (1) or
 * closed (0) for the dropdown click handler.
 */
package com.torlaro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.torlaro.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.widget.DragFloatView;
import com.torlaro.shoppingguide.ui.widget.HackyViewPager;
import com.torlaro.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * 首页“当日上新”碎片，布局为 fragment_index_today
 */
public class IndexTodayNewsFragment
        extends BaseFragment
        implements View.OnClickListener, IndexFragmentView {

    /**
     * Static, so every instance shares this pager. Each createView call overwrites it, the static
     * helpers below act on the most recently inflated layout, and onDestroyView clears it.
     */
    public static HackyViewPager viewPager;

    // 基础控件集合 start
    private static TextView tvTodayChoseType;// 当日上新-分类选择
    /**
     * These popup and float-button views are static too. handleBackKey and toggleDeployPanel read
     * them without null checks, so createView must run before either is called, and neither may
     * run after onDestroyView.
     */
    private static View viewPopClose, viewCutLine;
    private static ImageView imgTodayDeploy;// 当日上新 - 展开缩放图标
    private static GridView gridTodayDeployPop;// 当日上新 - 展开后的GridView
    /**
     * rotateDeployAnim is reloaded on each dropdown click and again inside toggleDeployPanel.
     * gridAnim holds the open or dismiss animation last started on the grid.
     */
    private static Animation rotateDeployAnim, gridAnim, layoutDismissAnim;
    /**
     * Only 0 and 1 are used. toggleDeployPanel sets it, loadData resets it to 0, and the dropdown
     * click handler reads it to pick a direction.
     */
    private static int popState;// 当日上新 - 展开-弹出项状态（标识，非动画）
    private static LinearLayout layoutTodayPop, linearTitleTodayNew;// 当日上新 - 展开后的背景布局
    private static RelativeLayout relativeFloatBtn;// 浮动按钮集合布局
    private static LinearLayout linearFloatBtnToTop, linearFloatBtnNum;// 浮动按钮集合-分别为：“回到顶部”和“页面进度“的布局；
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;// 浮动按钮集合-“页面进度”中的当前数字和总数
    // 基础控件集合 end

    private static TodayNewsPresenter presenter;
    /**
     * The fields from here down to viewCutLineIndicator belong to this instance, unlike the
     * statics above. They are null until ButterKnife.bind runs in onCreateView, and null again
     * after onDestroyView.
     */
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleSearchRec;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    /**
     * onVisible notifies it with true and onHidden with false, each only when it is non-null.
     */
    private IndexTodayNewsFragment.VisibilityListener listener;
    /**
     * It is looked up inside the tab strip that loadData inflates, so it stays null until loadData
     * has run.
     */
    private CustomTabLayout customTabLayout;

    /**
     * These static getters return views from the most recently created layout, or null once
     * onDestroyView has run.
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * presenter is null until some instance has run initPresenter, and calling this method before
     * then throws.
     */
    public static void refreshData() {
        presenter.loadData();
    }

    /**
     * These are the same presenter calls loadData makes, with initData before loadData, followed
     * by resetState.
     */
    public static void resetData() {
        presenter.initData();
        presenter.loadData();
        presenter.resetState();
    }

    /**
     * Collapses the popup first, then smooth-scrolls the pager to pageIndex.
     */
    private void selectPage(int pageIndex) {
        toggleDeployPanel(false);// 展开收起（状态、箭头）
        viewPager.setCurrentItem(pageIndex, true);
    }

    // 返回键：弹出层显示时收起并消费；其他按键一律返回true
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // When the back key is pressed while the popup is closed, this returns false, so the
        // caller knows the press was not consumed.
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isShown is true only if the view and all its ancestors are visible, so a popup
            // inside a hidden parent counts as closed.
            if (layoutTodayPop.isShown()) {
                // 动画收起pop
                toggleDeployPanel(false);
            } else {
                result = false;
            }
        }
        return result;
    }

    private void initGridClick() {
        // This runs each time the popup opens. The presenter's grid setup is redone, and the
        // listener set below replaces the previous one.
        presenter.initDeployGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Grid position i is passed straight to the pager as its page index, so grid item
                // 2 selects page 2. Grid order must therefore match page order.
                selectPage(i);
                // 点击后隐藏浮动按钮
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 点击搜索后：收起当日上新-弹出层，并跳转至搜索页
     */
    private void onSearchClicked() {
        // The search click is logged with the stats agent before the popup closes and the
        // presenter opens search.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleDeployPanel(false);
        presenter.toSearch();
    }

    public static IndexTodayNewsFragment newInstance(String tag) {
        // The tag is stored in the arguments bundle under the key "tag". Android restores a
        // fragment's arguments when the system recreates it.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 通过动画控制弹出层的显示和隐藏
     *
     * @param deploy true，显示；false，隐藏
     */
    private static void toggleDeployPanel(boolean deploy) {
        // Opening runs unconditionally. Closing does anything only while the popup is shown, so a
        // close request on a closed popup changes neither the arrow nor popState.
        if (deploy) {
            // ↓
            rotateDeployAnim.reset();
            // The dropdown click handler, the only caller that passes true, loads an animation
            // before calling. That means rotateDeployAnim is never null at the reset just above.
            rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateDeployAnim);
            // 展开弹出层
            layoutTodayPop.setVisibility(View.VISIBLE);
            gridAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(gridAnim);
            // The category caption appears together with the popup and is hidden again when the
            // dismiss animation starts.
            tvTodayChoseType.setVisibility(View.VISIBLE);
            // 设置弹出标识为展开
            popState = 1;
        } else {// 若已弹出收起
            if (layoutTodayPop.isShown()) {
                // ↑
                rotateDeployAnim.reset();
                // The arrow starts its closing animation at once, while the popup layout stays
                // visible until the grid's dismiss animation ends.
                rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateDeployAnim);
                // 收缩弹出的GridView

                // 动画结束后, 设置展开的布局隐藏
                gridAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(gridAnim);

                layoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);

                // The listener is attached right after startAnimation. A view animation begins
                // only on the next draw, so onAnimationStart and onAnimationEnd still fire for
                // this run.
                gridAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation arg0) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // 点击关闭pop
                        viewPopClose.setClickable(true);
                        // The layout is hidden only here, which keeps the grid visible for the
                        // whole dismiss animation. After this, isShown turns false, so a further
                        // close request does nothing.
                        layoutTodayPop.setVisibility(View.GONE);
                    }
                });
                // 设置弹出标识为收起
                popState = 0;
            }
        }
    }

    @Override
    protected void onHidden() {
        super.onHidden();
        if (listener != null) {
            listener.onVisibilityChanged(false);
        }
        // The end log depends on wasVisible, while the start log in onVisible is always
        // written.
        if (wasVisible) {
            LogUtil.log("STAT_LOG_TAG-END->tab_today");
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void loadData() {
        // The tab strip is inflated with attachToRoot false and then added to tab by hand.
        // customTabLayout is looked up inside tab only after that addView, which is when it can be
        // found.
        LayoutInflater layoutInflater = LayoutInflater.from(getActivity());
        View tabs = layoutInflater.inflate(
                R.layout.layout_indicator_custom_tab_new, tab, false
        );
        tab.addView(tabs);
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        presenter.initData();
        presenter.loadData();
        presenter.initTitle();
        presenter.initFloatButtons();
        // 搜索框
        linearTitleSearchRec.setOnClickListener(this);
        // 下拉按钮
        popState = 0;// 0，收起（箭头向下）；1，弹出（箭头向上）。默认收起
        // Tapping the area behind the popup closes it, just as a dropdown click does while the
        // popup is open.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDeployPanel(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A fresh arrow animation is loaded on each click, before popState is checked, so
                // toggleDeployPanel has an animation to reset when it opens the popup.
                rotateDeployAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateDeployAnim);
                if (popState == 0) {// 若已收起，弹出布局
                    initGridClick();// gridDeploy监听
                    toggleDeployPanel(true);
                } else if (popState == 1) {// 若已展开，收起布局
                    toggleDeployPanel(false);
                    viewPager.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // Each new instance replaces the shared static presenter, so refreshData and resetData act
        // on the newest one.
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The @Bind fields are filled from the view that super.onCreateView returns. While the
        // parent is still creating the view, those fields remain null.
        View rootViewMain = super.onCreateView(inflater, group, savedInstanceState);
        ButterKnife.bind(this, rootViewMain);
        LogUtil.log("Frag_status------->", "onCreateView");
        return rootViewMain;
    }

    @Override
    public LinearLayout getLinearIndexTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getTvTitleHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void createView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to group, and the result is kept in the
        // inherited rootView field.
        rootView = inflater.inflate(R.layout.fragment_index_today, group, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        // 1.当日上新-展开，点击时弹出
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        // 2.浮动按钮集合布局中的浮动按钮（“回到顶部”、“页面进度”）
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getImageTitleTodayLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("STAT_LOG_TAG-START->tab_today");
        if (listener != null) {
            listener.onVisibilityChanged(true);
        }
    }

    @Override
    public Activity getCurrentActivity() {
        // activity is also used inside the static toggleDeployPanel, so it is a static field of
        // the base class, and every instance returns the same value.
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This clears the @Bind fields; the static views assigned in createView are let go too, so
        // they keep no destroyed view or its activity.
        ButterKnife.unbind(this);
        viewPager = null;
        tvTodayChoseType = null;
        viewPopClose = viewCutLine = null;
        imgTodayDeploy = null;
        gridTodayDeployPop = null;
        layoutTodayPop = linearTitleTodayNew = null;
        relativeFloatBtn = null;
        linearFloatBtnToTop = linearFloatBtnNum = null;
        tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        LogUtil.log("Frag_status------->", "onDestroyView");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridDeployPop() {
        return gridTodayDeployPop;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewIndexAd;
    }

    @Override
    public ImageView getImageFloatIndexAd() {
        return imageFloatIndexAd;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View view) {
        // Only the search box is handled here; clicks from any other view that uses this listener
        // are ignored.
        switch (view.getId()) {
            case R.id.linear_title_search_rec:
                onSearchClicked();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("Frag_status------->", "onResume");
    }

    /**
     * Receives true when the fragment becomes visible and false when it is hidden.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisibility);
    }

}
