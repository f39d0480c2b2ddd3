/*
 * Hosts the six top-level tabs. Each bottom-bar child calls selectTab with its own index.
 * selectTab creates a tab's fragment the first time it is selected, and afterwards only hides and
 * shows it. The every-rush tab needs a banner string from an app-config request started in
 * onCreate; until that answers, its fragment cannot be created, and onEveryBanner retries the
 * selection if the user is already on that tab. The back key is first offered to the shown tab's
 * static handler.
 */
package com.torlaro.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.model.AppConfigBean;
import com.torlaro.shoppingguide.model.response.BaseResponse;
import com.torlaro.shoppingguide.network.ApiClient;
import com.torlaro.shoppingguide.network.RequestSigner;
import com.torlaro.shoppingguide.ui.fragment.every.EveryRushingFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.torlaro.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;


import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The launcher: six top-level tabs under a bottom tab bar. A tab is added when first selected,
 * then shown and hidden.
 */
public class IndexActivity extends FragmentActivity {

    /**
     * These indexes are both the tabs array slots and the bar's child order: the bar's child i
     * selects tab i, so a seventh child would index past the array.
     */
    public static final int TAB_TODAY = 0, TAB_DDQ = 1, TAB_NINE = 2, TAB_EVERY = 3, TAB_EDITOR = 4, TAB_PERSONAL = 5;

    /**
     * A slot stays null until its tab is first selected, and stays null for TAB_EVERY while
     * everyBanner is null.
     */
    private final Fragment[] tabs = new Fragment[6];
    private ViewGroup tabBar;
    /**
     * -1 means nothing is selected yet; onCreate selects TAB_TODAY, so from then on this is a
     * valid index.
     */
    private int currentTab = -1;
    /**
     * The every-rush tab's banner, from the API; null until it arrives.
     */
    private String everyBanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabBar = (ViewGroup) findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int index = i;
            tabBar.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        // The banner is requested before the first tab is shown, and its answer is delivered on
        // the main thread, where selectTab's fragment transaction has to run.
        loadEveryBanner();
        selectTab(TAB_TODAY);
    }

    private void loadEveryBanner() {
        ApiClient.getService(ApiClient.BASE_URL)
                .getConfig(RequestSigner.params(this, "r", "app/config"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<AppConfigBean>>() {
                    @Override
                    public void call(BaseResponse<AppConfigBean> response) {
                        // A missing data object becomes an empty string, not null, so the every
                        // tab can still be created, just with an empty banner.
                        onEveryBanner(response.getData() == null ? "" : response.getData().getEvery_banner());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed request also gives an empty string, so a pending every tab is
                        // still created.
                        onEveryBanner("");
                    }
                });
    }

    private void onEveryBanner(String banner) {
        everyBanner = banner;
        // Tapping the every tab before the banner arrived set currentTab to TAB_EVERY without
        // adding a fragment; resetting to -1 gets past selectTab's same-tab check, so the call now
        // creates and adds it.
        if (currentTab == TAB_EVERY && tabs[TAB_EVERY] == null) {
            currentTab = -1;
            selectTab(TAB_EVERY);
        }
    }

    private Fragment createTab(int index) {
        switch (index) {
            case TAB_TODAY:
                return IndexTodayNewsFragment.newInstance("today");
            case TAB_DDQ:
                return IndexDdqFragment.newInstance("ddq");
            case TAB_NINE:
                return new IndexNineNineFragment();
            case TAB_EVERY:
                // Null while the banner is unknown; selectTab then adds nothing and leaves the
                // slot null for onEveryBanner to retry.
                return everyBanner == null ? null : EveryRushingFragment.newInstance("every", everyBanner);
            case TAB_EDITOR:
                return IndexEditorSayFragment.newInstance("editor");
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    /**
     * Shows the tab at index and hides the one shown before.
     */
    public void selectTab(int index) {
        // Reselecting the shown tab does nothing, which is why onEveryBanner clears currentTab
        // before retrying.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Skips the hide when nothing is shown yet, or when the previous slot is a pending every
        // tab.
        if (currentTab >= 0 && tabs[currentTab] != null) {
            transaction.hide(tabs[currentTab]);
        }
        // After creation a tab is only shown and hidden, so it keeps its state, and
        // BaseFragment.onHiddenChanged drives its visibility.
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            if (tabs[index] != null) {
                transaction.add(R.id.frame_index_content, tabs[index]);
            }
        } else {
            transaction.show(tabs[index]);
        }
        // Runs the transaction at once, so the fragment is attached when selectTab returns, and
        // does not throw if the state was already saved.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setSelected(i == index);
        }
        // Set even when no fragment was added; onEveryBanner relies on this to recognise a pending
        // every tab.
        currentTab = index;
    }

    public Fragment getCurrentTab() {
        return currentTab < 0 ? null : tabs[currentTab];
    }

    /**
     * The shown tab's static handler gets the back key first; a key it does not take, and every
     * other key, goes on as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean taken = false;
        // A pending every tab has no fragment and gets no handler; the 9.9 and every tabs have no
        // handler at all, so their back key goes straight to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && tabs[currentTab] != null) {
            switch (currentTab) {
                case TAB_TODAY:
                    taken = IndexTodayNewsFragment.handleBackKey(keyCode, event);
                    break;
                case TAB_DDQ:
                    taken = IndexDdqFragment.isNotBackKey(keyCode, event);
                    break;
                case TAB_EDITOR:
                    taken = IndexEditorSayFragment.handleKeyEvent(keyCode, event);
                    break;
                case TAB_PERSONAL:
                    taken = IndexPersonalFragment.isNotBackKey(keyCode, event);
                    break;
                default:
                    break;
            }
        }
        // Short-circuits: when a handler took the key, the activity's own handling of it is
        // skipped.
        return taken || super.onKeyDown(keyCode, event);
    }
}
