/*
 * Personal-center tab page whose rows either open other pages or run an action through a
 * presenter. Control starts in onCreateView, which inflates through createView and then binds the
 * annotated fields. initView attaches click listeners and then requests a data load. The presenter
 * reaches the fragment only through the getters and getHostActivity, which return the bound views
 * and the host activity. onClick maps each tapped row to a presenter call, and onDestroyView
 * releases the bound views.
 */
package com.torlaro.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.torlaro.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.torlaro.shoppingguide.ui.fragment.iview.PersonalFragmentView;
import com.torlaro.shoppingguide.ui.fragment.base.BaseFragment;

/**
 * 我的Fragment
 */
public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener,PersonalFragmentView{

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;
    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name_remind)
    TextView tvPersonalVersionNameRemind;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.tv_personal_version_name_notification)
    TextView tvPersonalVersionNameNotification;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;
    /**
     * Null until initPresenter runs. loadData and onClick call it without a null check.
     */
    private PersonalPresenter presenter;

    /**
     * Only inflates the layout and stores it in the inherited rootView. Passing false for
     * attachToRoot leaves adding the view to container to the framework.
     */
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    /**
     * Each call that gets past the guard runs presenter.initData again, because nothing here
     * records that a load already happened.
     */
    @Override
    protected void loadData() {
        // load only once the page is visible and its views are set up
        if(!isVisible || !isPrepared) {
            return;
        }
        presenter.initData();
    }

    /**
     * Registers this fragment as the click listener for eleven rows. The image, the four text
     * views and linearVersionName get no listener here and are handed to the presenter through the
     * getters instead.
     */
    @Override
    protected void initView() {
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);
        // Must be set before the loadData call below, or that call returns early and this pass
        // loads nothing.
        isPrepared = true;
        loadData();
    }

    /**
     * Stores the tag under the key "tag" in the arguments Bundle, where getArguments can read it
     * later; this class itself never reads the key back.
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle b = new Bundle();
        b.putString("tag",tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * Passes this fragment as the presenter's view, which lets the presenter reach the getters and
     * getHostActivity below.
     */
    @Override
    public void initPresenter() {
        presenter = new PersonalPresenterImpl(this);
    }

    /**
     * Returns whatever Fragment.getActivity gives, which is null while the fragment is not
     * attached.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding comes after super.onCreateView so the fields point into the view being returned.
        View v =  super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    /**
     * Like the other view getters, returns null before binding and after onDestroyView has unbound
     * the fields.
     */
    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameRemindView() {
        return tvPersonalVersionNameRemind;
    }

    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    public TextView getVersionNameNotificationView() {
        return tvPersonalVersionNameNotification;
    }

    /**
     * Calls super first and then unbinds, so the getters return null from this point on.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

    /**
     * Maps the tapped view's id to one presenter call. Example: tapping linear_to_mycar passes
     * 30001 to openTradePage, while the "foot" row passes 20005 to openPage.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_personal_foot:
                presenter.openPage(20005);
                break;
            case R.id.linear_personal_suggestion:
                presenter.openPage(20006);
                break;
            case R.id.linear_personal_service:
                presenter.openPage(20007);
                break;
            // Unlike the page-opening rows, these three rows call presenter actions that take no
            // code.
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openPage(20008);
                break;
            case R.id.linear_to_myorder:
                presenter.openTradePage(30002);
                break;
            case R.id.linear_to_mycar:
                presenter.openTradePage(30001);
                break;
            case R.id.linear_to_logistics:
                presenter.openTradePage(30003);
                break;
            case R.id.linear_to_after_sale:
                presenter.openTradePage(30004);
                break;
            // Clicks from any view not listed above are ignored.
            default:
                break;
        }
    }

    /**
     * Decides from keyCode alone: it returns false only for KeyEvent.KEYCODE_BACK and true for
     * every other key.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return false;
        }
        return true;
    }
}
