/*
 * Binds the header banner of the rush-buying list and collapses the banner when there is nothing
 * to show. The constructor finds the ConvenientBanner and records its layout height. bindBanners
 * restores that height and sets looping pages when banners exist. With an empty list, bindBanners
 * shrinks the banner to 1 dp tall and full width. Each page is drawn by a DdqBannerHolder whose
 * clicks are ignored.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.util.common.ScreenUtil;

import java.util.List;

/**
 * @Package: com.torlaro.shoppingguide.adapter.holder
 * @ClassName: EveryRushListHeaderVH
 * @Description: 每天抢列表头部banner的ViewHolder
 */
public class EveryRushListHeaderVH extends RecyclerView.ViewHolder {

    private Activity activity;
    private Context appContext;

    private List<DdqBannerBean> banners;
    /**
     * This holder's own banner: bindBanners updates the view this holder was built on.
     */
    private ConvenientBanner banner;
    // the layout's banner height, given back once banners come after an empty list
    private int bannerHeight;

    public EveryRushListHeaderVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);

        banner = (ConvenientBanner) view.findViewById(R.id.item_header_banner_every_rush);
        // Read once, before any bind can shrink the banner, so it holds the layout's own height
        // value (which may be a layout constant such as MATCH_PARENT) for restoring later.
        bannerHeight = banner.getLayoutParams().height;
        this.activity = activity;
        // The activity must be non-null; its application context is used later for the dp-to-pixel
        // conversion.
        this.appContext = this.activity.getApplicationContext();
    }

    /**
     * @param banners 数据集合
     * @Description: 绑定banner
     */
    public void bindBanners(List<DdqBannerBean> banners) {
        this.banners = banners;

        // A null list throws here. The same holder can switch between the collapsed and the full
        // state on later binds.
        if (this.banners.size() > 0) {
            // 有数据时恢复banner的高度
            LinearLayout.LayoutParams paramBanner = (LinearLayout.LayoutParams) banner.getLayoutParams();
            paramBanner.height = bannerHeight;
            banner.setLayoutParams(paramBanner);
            // Looping and the two-drawable dot indicator are set only for more than one page; a
            // single page does not loop.
            if (this.banners.size() > 1) {
                banner.setCanLoop(true);
                banner
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }

            // The creator builds a DdqBannerHolder for each page the banner requests, all drawn
            // from this.banners.
            banner.setPages(new CBViewHolderCreator<DdqBannerHolder>() {
                @Override
                public DdqBannerHolder createHolder() {
                    DdqBannerHolder holder = new DdqBannerHolder();
                    holder.setOnItemClickListener(new DdqBannerHolder.DdqBannerClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // 点击不做处理
                        }
                    });

                    return holder;
                }
            }, this.banners);

        } else {
            // 无数据时将banner压缩到最小高度
            LinearLayout.LayoutParams paramBanner = (LinearLayout.LayoutParams) banner.getLayoutParams();
            // The banner keeps a 1 dp height rather than being hidden, and it is reset to
            // MATCH_PARENT width. Its old pages are not cleared.
            paramBanner.height = ScreenUtil.dip2px(appContext, 1.0);
            paramBanner.width = LinearLayout.LayoutParams.MATCH_PARENT;
            banner.setLayoutParams(paramBanner);
        }
    }
}
