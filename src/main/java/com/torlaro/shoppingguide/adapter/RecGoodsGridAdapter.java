/*
 * Adapter for a two-column goods grid built on RecGoodsRowsAdapter. The base class lays out header
 * rows, goods rows and the last row, and it creates the goods and footer holders. This subclass
 * decides from headerKind whether there is a header row and of which kind, then builds and binds
 * it. Callers fill the adapter through setGoods, setBanners and setHeaderImage, and each of these
 * refreshes the whole list. getSpanSizeLookup is meant for a GridLayoutManager with two spans. The
 * banner header keeps a copy of the banner list it last showed, so it rebuilds its pages only when
 * that list changes.
 */
package com.torlaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.holder.TodayCategoryListHeader1VH;
import com.torlaro.shoppingguide.adapter.holder.TodayNewBannerHolder;
import com.torlaro.shoppingguide.model.GoodsNormalBean;
import com.torlaro.shoppingguide.model.TodayNewBannerBean;
import com.torlaro.shoppingguide.util.web.WebLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * The two-column goods grid of the new arrivals, a category and the 9.9 lists: an optional header
 * row (the new arrivals' banner, or a category's header image), goods rows one column wide, and
 * the footer two columns wide.
 */
public class RecGoodsGridAdapter extends RecGoodsRowsAdapter {
    /**
     * One of these values is passed to the constructor and fixes, for the adapter's whole life,
     * which header row is shown, if any.
     */
    public static final int HEADER_NONE = 0, HEADER_BANNER = 1, HEADER_CATEGORY = 2;
    /**
     * These header view types differ from the base class's TYPE_GOODS and TYPE_FOOTER, so
     * onCreateViewHolder hands them on to createRow.
     */
    private static final int TYPE_BANNER = 1, TYPE_CATEGORY = 2;

    private final int headerKind;
    private final List<TodayNewBannerBean> banners = new ArrayList<>();
    private String headerImage;

    public RecGoodsGridAdapter(Activity activity, int headerKind) {
        super(activity);
        this.headerKind = headerKind;
    }

    /** The banner row shows only when there are banners; a category always has its image row. */
    @Override
    public int getHeaderCount() {
        if (headerKind == HEADER_BANNER) {
            // An empty list means no header row at all, so setBanners with null or nothing removes
            // the row and every goods row moves up by one position.
            return banners.isEmpty() ? 0 : 1;
        }
        // HEADER_NONE, or any other value, yields no header, so getHeaderType is never called in
        // that case.
        return headerKind == HEADER_CATEGORY ? 1 : 0;
    }

    public void setGoods(List<GoodsNormalBean> list) {
        // Clearing before addGoods turns the append into a replace; addGoods then notifies, so one
        // refresh covers both steps.
        goods.clear();
        addGoods(list);
    }

    public void setBanners(List<TodayNewBannerBean> list) {
        banners.clear();
        if (list != null) {
            banners.addAll(list);
        }
        // A full refresh is needed because the header count can switch between 0 and 1 here.
        notifyDataSetChanged();
    }

    public void setHeaderImage(String url) {
        headerImage = url;
        // headerImage stays null until this is called, and the category header is bound with null
        // until then.
        notifyDataSetChanged();
    }

    /** Goods rows take one of the two columns, every other row both. */
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookup() {
        return new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This assumes a span count of 2. For example, with a banner, position 0 spans
                // both columns, goods at positions 1 and 2 share one row, and the footer takes a
                // whole row.
                return getItemViewType(position) == TYPE_GOODS ? 1 : 2;
            }
        };
    }

    @Override
    protected int getHeaderType(int position) {
        // Reached only when getHeaderCount is 1, so HEADER_NONE never gets here.
        return headerKind == HEADER_BANNER ? TYPE_BANNER : TYPE_CATEGORY;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent, int type) {
        if (type == TYPE_BANNER) {
            return new BannerVH(inflater.inflate(R.layout.item_banner_new_header, parent, false));
        }
        // Every type other than the banner gets the category header; the base class handles goods
        // and footer, so the category header is the only other type that reaches here.
        return new TodayCategoryListHeader1VH(inflater.inflate(R.layout.item_today_category_header1, parent, false), activity);
    }

    @Override
    protected void bindRow(RecyclerView.ViewHolder holder, int position) {
        // The holder's class is checked rather than the position because each header kind has only
        // one holder class.
        if (holder instanceof TodayCategoryListHeader1VH) {
            ((TodayCategoryListHeader1VH) holder).setCategoryImage(headerImage);
        } else {
            ((BannerVH) holder).bind();
        }
    }

    /** The new arrivals' banner: a ConvenientBanner of TodayNewBannerHolder pages; a tap opens the banner's link. */
    private class BannerVH extends RecyclerView.ViewHolder {
        private final ConvenientBanner<TodayNewBannerBean> banner;
        /**
         * The banner list last handed to the banner view; it is null until the first bind, so the
         * first bind always builds the pages.
         */
        private List<TodayNewBannerBean> shown;

        @SuppressWarnings("unchecked")
        BannerVH(View itemView) {
            super(itemView);
            banner = (ConvenientBanner<TodayNewBannerBean>) itemView.findViewById(R.id.banner_today_new);
        }

        void bind() {
            // List equals compares element by element, and TodayNewBannerBean doesn't override
            // equals. The check therefore skips only when the same bean objects are present in the
            // same order, which avoids rebuilding the pages on every rebind while scrolling.
            if (banners.equals(shown)) {
                return;
            }
            // This is a copy, so a later setBanners that clears and refills banners neither
            // changes the pages shown nor hides that change from the check above.
            shown = new ArrayList<>(banners);
            final List<TodayNewBannerBean> pages = shown;
            // Each page holder gets its own click listener; the indicator and looping are set in
            // the same call chain, with looping only for two or more pages.
            banner.setPages(new CBViewHolderCreator<TodayNewBannerHolder>() {
                @Override
                public TodayNewBannerHolder createHolder() {
                    TodayNewBannerHolder holder = new TodayNewBannerHolder();
                    holder.setOnItemClickListener(new TodayNewBannerHolder.TodayNewBannerClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // position indexes pages, the same list the banner was given, so the
                            // link belongs to the tapped page.
                            WebLauncher.openUrl(activity, pages.get(position).getLink(), 30000);
                        }
                    });
                    return holder;
                }
            }, pages)
                    .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setCanLoop(pages.size() > 1);
        }
    }
}
