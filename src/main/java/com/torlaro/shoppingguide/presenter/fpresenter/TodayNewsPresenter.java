/*
 * Builds the today tab from two requests made together. app/config fills the title's logo, the
 * hot-search text and the float ad. goods/category gives the pager's pages: a new-arrivals page
 * followed by one page per category. Both answers are zipped, so nothing is shown until both
 * arrive, and an error or a status other than ok shows the reload view unless pages are already on
 * screen. The pages are kept when their titles are unchanged, so a repeated load does not reset
 * the pager. The float buttons act on whichever page the pager currently shows.
 */
package com.torlaro.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.Pair;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.BaseFragmentAdapter;
import com.torlaro.shoppingguide.model.AppConfigBean;
import com.torlaro.shoppingguide.model.CategoryBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;
import com.torlaro.shoppingguide.network.ApiService;
import com.torlaro.shoppingguide.ui.fragment.IndexTodayCategoryFragment;
import com.torlaro.shoppingguide.ui.fragment.IndexTodayNewsArrivalFragment;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.torlaro.shoppingguide.ui.fragment.view.GoodsGridView;
import com.torlaro.shoppingguide.ui.fragment.view.IndexFragmentView;
import com.torlaro.shoppingguide.ui.widget.HackyViewPager;
import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;
import com.torlaro.shoppingguide.util.picload.ImageLoader;
import com.torlaro.shoppingguide.util.web.WebLauncher;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * The today tab: title (logo, hot search) and float ad from app/config, and the pages from
 * goods/category: the new arrivals first, then one page per category, in the pager, its tab strip
 * and the popup grid.
 */
public class TodayNewsPresenter {
    private final IndexFragmentView view;
    /** The titles of the pages in the pager. */
    private final List<String> titles = new ArrayList<>();
    /**
     * Latest config; null until the first successful answer, which initTitle checks for.
     */
    private AppConfigBean config;
    /**
     * Keeps loadData to one request pair at a time; either outcome clears it.
     */
    private boolean loading;

    public TodayNewsPresenter(IndexFragmentView view) {
        this.view = view;
    }

    /** Hides the error view and wires its reload button. */
    public void initData() {
        // Null once the fragment's views are gone; nothing is wired then.
        final LinearLayout error = view.getLinearErrorReload();
        if (error == null) {
            return;
        }
        error.setVisibility(View.GONE);
        error.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before reloading, so a failed reload shows it again through fail.
                error.setVisibility(View.GONE);
                loadData();
            }
        });
    }

    /** Asks for the config and the categories (once at a time); the pages are built when the categories change. */
    public void loadData() {
        if (loading) {
            return;
        }
        loading = true;
        // Read once here, so both requests are signed with the same activity.
        Activity activity = view.getCurrentActivity();
        ApiService api = ApiClient.getService(ApiClient.BASE_URL);
        // zip emits one pair only after both answers arrive. If either request errors, the error
        // callback runs instead and nothing is shown.
        Observable.zip(api.getConfig(RequestSigner.params(activity, "r", "app/config")),
                api.getCategories(RequestSigner.params(activity, "r", "goods/category")),
                new Func2<BaseResponse<AppConfigBean>, BaseResponse<List<CategoryBean>>,
                        Pair<BaseResponse<AppConfigBean>, BaseResponse<List<CategoryBean>>>>() {
                    @Override
                    public Pair<BaseResponse<AppConfigBean>, BaseResponse<List<CategoryBean>>> call(
                            BaseResponse<AppConfigBean> config, BaseResponse<List<CategoryBean>> categories) {
                        return Pair.create(config, categories);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<BaseResponse<AppConfigBean>, BaseResponse<List<CategoryBean>>>>() {
                    @Override
                    public void call(Pair<BaseResponse<AppConfigBean>, BaseResponse<List<CategoryBean>>> answer) {
                        loading = false;
                        show(answer.first, answer.second);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loading = false;
                        fail();
                    }
                });
    }

    private void show(BaseResponse<AppConfigBean> configAnswer, BaseResponse<List<CategoryBean>> categories) {
        if (view.getLinearErrorReload() == null) {
            return;// the view is gone
        }
        // Both answers need status 0 and a category list, or the error path runs.
        if (configAnswer.getStatus() != 0 || categories.getStatus() != 0 || categories.getData() == null) {
            fail();
            return;
        }
        // The title and the float ad refresh on every successful load, even when the pages stay
        // the same.
        config = configAnswer.getData();
        initTitle();
        showFloatAd();
        // The names mirror the pages built below: new arrivals first, then each category in answer
        // order, so title i matches page i.
        List<String> names = new ArrayList<>();
        names.add(view.getCurrentActivity().getString(R.string.today_tab_new_arrival));
        for (CategoryBean category : categories.getData()) {
            names.add(category.getName());
        }
        HackyViewPager pager = view.getViewPager();
        // Example: a reload returning the same three categories gives the same four names, so the
        // pager and its fragments are kept. One new category rebuilds everything.
        if (pager.getAdapter() != null && names.equals(titles)) {
            return;// the same pages: keep them
        }
        titles.clear();
        titles.addAll(names);
        BaseFragment parent = view.getFragment();
        List<BaseFragment> pages = new ArrayList<>();
        List<TabIndicator> tabs = new ArrayList<>();
        // The new-arrivals page gets the parent fragment; category pages get their name and cid.
        pages.add(IndexTodayNewsArrivalFragment.newInstance("new", parent));
        for (CategoryBean category : categories.getData()) {
            pages.add(IndexTodayCategoryFragment.newInstance(category.getName(), category.getCid()));
        }
        for (String title : titles) {
            TabIndicator tab = new TabIndicator();
            tab.setTitle(title);
            tabs.add(tab);
        }
        // The child fragment manager is used because the pages live inside this tab's fragment.
        BaseFragmentAdapter adapter = new BaseFragmentAdapter(parent.getChildFragmentManager(), view.getCurrentActivity());
        adapter.setFragments(titles, pages);
        pager.setAdapter(adapter);
        view.getCustomTabLayout().setViewPager(pager, tabs);
    }

    /** Shows the error view unless pages are shown already. */
    private void fail() {
        // Pages already shown stay after a failed refresh; the error view appears only while the
        // pager is empty.
        if (view.getLinearErrorReload() != null && view.getViewPager().getAdapter() == null) {
            view.getLinearErrorReload().setVisibility(View.VISIBLE);
        }
    }

    /** The config's logo and hot-search text (once the config has come). */
    public void initTitle() {
        // Public and callable before any config arrives or after the views are gone; both cases do
        // nothing.
        if (config == null || view.getTvTitleHotSearchDesc() == null) {
            return;
        }
        if (!TextUtils.isEmpty(config.getLogo())) {
            ImageLoader.loadImage(view.getCurrentActivity(), config.getLogo(), view.getImageTitleTodayLogo());
        }
        view.getTvTitleHotSearchDesc().setText(config.getHot_search());
    }

    /** The float ad shows the config's image; a tap opens its url. */
    private void showFloatAd() {
        // An empty image hides the float ad, for example when a later config drops it.
        if (TextUtils.isEmpty(config.getFloat_ad_image())) {
            view.getDragFloatView().setVisibility(View.GONE);
            return;
        }
        view.getDragFloatView().setVisibility(View.VISIBLE);
        ImageLoader.loadImage(view.getCurrentActivity(), config.getFloat_ad_image(), view.getImageFloatIndexAd());
        // Captured now, so a tap opens the URL from the config that showed the ad.
        final String url = config.getFloat_ad_url();
        view.getDragFloatView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebLauncher.openUrl(view.getCurrentActivity(), url, 30000);
            }
        });
    }

    /** The popup grid: the pages' titles, in pager order. */
    public void initDeployGrid() {
        // Built from a copy, so later title changes don't alter a grid already set; call again
        // after the pages change.
        view.getGridDeployPop().setAdapter(new ArrayAdapter<>(view.getCurrentActivity(),
                R.layout.item_today_deploy_grid, new ArrayList<>(titles)));
    }

    public void toSearch() {
        WebLauncher.openUrl(view.getCurrentActivity(), ApiClient.resolveBaseUrl(ApiClient.BASE_URL) + "page/search", 30000);
    }

    /** Back-to-top scrolls the shown page's list to its top. */
    public void initFloatButtons() {
        // Taken from IndexTodayNewsFragment's static accessor; null when the button is absent.
        View toTop = IndexTodayNewsFragment.getLinearFloatBtnToTop();
        if (toTop == null) {
            return;
        }
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resolved at tap time, so the tap acts on the page shown at that moment.
                RecyclerView list = shownList();
                if (list != null) {
                    // stopScroll first, so an ongoing fling doesn't carry the list on past the
                    // jump to the top.
                    list.stopScroll();
                    list.scrollToPosition(0);
                }
                // The button is hidden after every tap, even when no list was found.
                v.setVisibility(View.GONE);
            }
        });
    }

    private RecyclerView shownList() {
        HackyViewPager pager = view.getViewPager();
        PagerAdapter adapter = pager.getAdapter();
        // Only a FragmentPagerAdapter hands back a page by index, and an empty pager has no
        // current page.
        if (!(adapter instanceof FragmentPagerAdapter) || adapter.getCount() == 0) {
            return null;
        }
        Fragment page = ((FragmentPagerAdapter) adapter).getItem(pager.getCurrentItem());
        // A page that is not a GoodsGridView yields null, and the tap then only hides the button.
        return page instanceof GoodsGridView ? ((GoodsGridView) page).getRecyclerView() : null;
    }

    /** After a reload: the float buttons wait for the next scroll. */
    public void resetState() {
        // Null when the tab's float buttons are absent; nothing is hidden then.
        View floatButtons = IndexTodayNewsFragment.getRelativeFloatBtn();
        if (floatButtons != null) {
            floatButtons.setVisibility(View.GONE);
        }
    }
}
