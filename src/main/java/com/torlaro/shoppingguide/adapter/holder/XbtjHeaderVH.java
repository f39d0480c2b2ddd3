/*
 * Header row for the Xbtj list. It carries a ConvenientBanner whose pages are XbtjBannerHolder
 * instances, one for each image URL string passed to setBanners.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app746645.R;

import java.util.List;

/**
 * 头部
 */

public class XbtjHeaderVH extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;
    /**
     * The banner field is static and each constructor reassigns it, so setBanners configures the
     * banner of the most recently created header.
     */
    public static ConvenientBanner banner;
    private List<String> banners;

    public XbtjHeaderVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        banner = (ConvenientBanner) itemView.findViewById(R.id.banner_header_xbtj);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    public void setBanners(List<String> banners) {
        this.banners = banners;
        // An empty list leaves the banner untouched, so it keeps whatever pages it already had.
        if (this.banners.size() > 0) {
            // With two or more URLs the banner loops and shows centred page dots. With exactly one
            // URL it does not loop, and no indicators are set here.
            if (this.banners.size() > 1) {
                banner.setCanLoop(true);
                banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL).setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal
                        , R.drawable.shape_oval_radius_ad_selected});
            } else {
                banner.setCanLoop(false);
            }
            // The creator builds a new holder for each page, and each holder gets its own
            // listener.
            banner.setPages(new CBViewHolderCreator<XbtjBannerHolder>() {

                @Override
                public XbtjBannerHolder createHolder() {
                    XbtjBannerHolder holder = new XbtjBannerHolder();
                    holder.setOnItemClickListener(new XbtjBannerHolder.XbtjBannerClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                        }
                    });
                    return holder;
                }
            }, this.banners);


        }
    }

}
