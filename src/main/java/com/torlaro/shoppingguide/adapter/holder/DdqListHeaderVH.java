/*
 * Binds the header banner of a list: the constructor finds the ConvenientBanner in the inflated
 * view, and bindBanners fills it with the given DdqBannerBean list. When there are several
 * banners, the carousel loops and shows indicator dots. A single banner is shown without looping.
 * An empty list changes nothing. Each page is drawn by a DdqBannerHolder whose click listener does
 * nothing.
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
import com.torlaro.shoppingguide.model.DdqBannerBean;

import java.util.List;

/**
 * @Package: com.torlaro.shoppingguide.adapter.holder
 * @ClassName: DdqListHeaderVH
 * @Description: Ddq列表头部banner的ViewHolder
 */
public class DdqListHeaderVH extends RecyclerView.ViewHolder{

    private Activity activity;
    private Context appContext;

    private List<DdqBannerBean> banners;
    /**
     * This holder's own banner: bindBanners drives the view this holder was built on.
     */
    private ConvenientBanner banner;

    /**
     * 构造函数
     *
     * @param view v
     * @Description:构造函数
     */
    public DdqListHeaderVH(View view,Activity activity) {
        super(view);
        ButterKnife.bind(this, view);

        // The banner is looked up by id rather than through a ButterKnife binding, so it is null
        // if the layout lacks R.id.banner_ddq_header.
        banner = (ConvenientBanner)view.findViewById(R.id.banner_ddq_header);
        this.activity = activity;
        // The activity must be non-null here, or the constructor throws.
        this.appContext = this.activity.getApplicationContext();
    }

    /**
     * @param banners 数据集合
     * @Description: 绑定banner
     */
    public void bindBanners(List<DdqBannerBean> banners){
        // The list is kept as given; a null list throws on the size check below.
        this.banners = banners;

        // With an empty list nothing is reset, so the banner keeps whatever pages and loop setting
        // an earlier bind gave it.
        if (this.banners.size() > 0) {
            // Looping and the two-drawable dot indicator (normal and selected) are set only when
            // there is more than one page.
            if (this.banners.size() > 1) {
                banner.setCanLoop(true);
                banner
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
            } else {
                // A single page does not loop, and no indicator is configured on this path.
                banner.setCanLoop(false);
            }

            // The creator makes a fresh DdqBannerHolder for each page the banner asks for, all
            // drawn from this.banners.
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
        }
    }
}
