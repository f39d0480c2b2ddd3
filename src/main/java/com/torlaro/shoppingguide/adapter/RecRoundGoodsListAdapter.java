/*
 * Adapter for a rush round's goods, built on RecGoodsRowsAdapter. setData replaces the banners and
 * the goods in one call, and whether there are any banners decides whether a header row exists.
 * Both modes use the same header layout: rushBuy chooses whether DdqListHeaderVH binds it, or this
 * class fills its ConvenientBanner with RushBuyBannerHolder pages. When there are no goods, the
 * base class's last row becomes an empty row, so setFooterState then only stores its value.
 */
package com.torlaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.holder.DdqListHeaderVH;
import com.torlaro.shoppingguide.adapter.holder.EmptyViewHolder;
import com.torlaro.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.model.GoodsNormalBean;
import com.torlaro.shoppingguide.model.RushBuyBannerBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A round's goods: banner header (when there are banners), goods rows and a footer;
 * an empty row instead of rows and footer when the round has none.
 */
public class RecRoundGoodsListAdapter extends RecGoodsRowsAdapter {
    /**
     * These types are kept apart from TYPE_GOODS and TYPE_FOOTER so that they reach createRow.
     */
    private static final int TYPE_HEADER = 0, TYPE_EMPTY = 1;

    /** true: RushBuyBannerHolder pages (DdqActivity), false: DdqListHeaderVH with DdqBannerHolder */
    private final boolean rushBuy;
    /**
     * Holds DdqBannerBean items when rushBuy is false and RushBuyBannerBean items when it is true;
     * the raw casts in bindRow don't check this, so callers must match it.
     */
    private final List<Object> banners = new ArrayList<>();

    public RecRoundGoodsListAdapter(Activity activity, boolean rushBuy) {
        super(activity);
        this.rushBuy = rushBuy;
    }

    public void setData(List<?> banners, List<GoodsNormalBean> goods) {
        this.banners.clear();
        if (banners != null) this.banners.addAll(banners);
        // Goods are cleared here and addGoods then refreshes once, which also picks up the new
        // header count.
        this.goods.clear();
        addGoods(goods);
    }

    @Override
    public int getHeaderCount() {
        // Any banner gives one header row. For example, with no banners and no goods the list has
        // exactly one row: the empty row at position 0.
        return banners.isEmpty() ? 0 : 1;
    }

    @Override
    protected int getHeaderType(int position) {
        return TYPE_HEADER;
    }

    /** No goods: the empty row instead of the footer. */
    @Override
    protected int getLastRowType() {
        // This is checked on every call, so adding goods later swaps the empty row for the footer
        // at the next refresh.
        return goods.isEmpty() ? TYPE_EMPTY : TYPE_FOOTER;
    }

    @Override
    protected RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent, int type) {
        if (type == TYPE_EMPTY) {
            return new EmptyViewHolder(inflater.inflate(R.layout.layout_empty_view, parent, false), activity);
        }
        View header = inflater.inflate(R.layout.layout_ddq_list_header, parent, false);
        // In rushBuy mode a bare holder is enough, because bindRow finds the banner view in
        // itemView itself.
        return rushBuy ? new RecyclerView.ViewHolder(header) { } : new DdqListHeaderVH(header, activity);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void bindRow(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class: the empty row, the DdqListHeaderVH header, or otherwise
        // the bare rushBuy header.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).updateEmptyState(goods);
        } else if (holder instanceof DdqListHeaderVH) {
            ((DdqListHeaderVH) holder).bindBanners(new ArrayList<DdqBannerBean>((List) banners));
        } else {
            bindRushBuyBanner((ConvenientBanner) holder.itemView.findViewById(R.id.banner_ddq_header));
        }
    }

    /** DdqListHeaderVH's banner setup, with RushBuyBannerHolder pages */
    @SuppressWarnings("unchecked")
    private void bindRushBuyBanner(ConvenientBanner banner) {
        // Looping and the indicator are turned on only for two or more pages, so a single banner
        // shows still and without dots.
        banner.setCanLoop(banners.size() > 1);
        if (banners.size() > 1) {
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
        }
        // The pages get a fresh copy of banners on every bind, so the banner view never shares the
        // adapter's list.
        banner.setPages(new CBViewHolderCreator<RushBuyBannerHolder>() {
            @Override
            public RushBuyBannerHolder createHolder() {
                RushBuyBannerHolder holder = new RushBuyBannerHolder();
                holder.setOnItemClickListener(new RushBuyBannerHolder.RushBuyBannerClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // 点击不做处理, as the list's banner
                    }
                });
                return holder;
            }
        }, new ArrayList<RushBuyBannerBean>((List) banners));
    }
}
