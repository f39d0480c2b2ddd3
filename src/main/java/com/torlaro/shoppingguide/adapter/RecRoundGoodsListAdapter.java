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
import com.torlaro.shoppingguide.adapter.holder.FooterViewHolder;
import com.torlaro.shoppingguide.adapter.holder.RushBuyBannerHolder;
import com.torlaro.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.model.GoodsNormalBean;
import com.torlaro.shoppingguide.model.RushBuyBannerBean;
import com.torlaro.shoppingguide.util.web.WebLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * A round's goods: banner header (when there are banners), goods rows and a footer;
 * an empty row instead of rows and footer when the round has none.
 */
public class RecRoundGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0, TYPE_GOODS = 1, TYPE_EMPTY = 2, TYPE_FOOTER = 3;

    private final Activity activity;
    /** true: RushBuyBannerHolder pages (DdqActivity), false: DdqListHeaderVH with DdqBannerHolder */
    private final boolean rushBuy;
    private final List<Object> banners = new ArrayList<>();
    private final List<GoodsNormalBean> goods = new ArrayList<>();
    private int footerState = 1;

    public RecRoundGoodsListAdapter(Activity activity, boolean rushBuy) {
        this.activity = activity;
        this.rushBuy = rushBuy;
    }

    public void setData(List<?> banners, List<GoodsNormalBean> goods) {
        this.banners.clear();
        if (banners != null) this.banners.addAll(banners);
        this.goods.clear();
        addGoods(goods);
    }

    public void addGoods(List<GoodsNormalBean> more) {
        if (more != null) goods.addAll(more);
        notifyDataSetChanged();
    }

    /** FooterViewHolder.updateState codes */
    public void setFooterState(int state) {
        footerState = state;
        if (!goods.isEmpty()) notifyItemChanged(getItemCount() - 1);
    }

    public int getGoodsCount() {
        return goods.size();
    }

    public int getHeaderCount() {
        return banners.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (goods.isEmpty() ? 1 : goods.size() + 1);
    }

    @Override
    public int getItemViewType(int position) {
        int row = position - getHeaderCount();
        if (row < 0) return TYPE_HEADER;
        if (goods.isEmpty()) return TYPE_EMPTY;
        return row < goods.size() ? TYPE_GOODS : TYPE_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_HEADER:
                View header = inflater.inflate(R.layout.layout_ddq_list_header, parent, false);
                return rushBuy ? new RecyclerView.ViewHolder(header) { } : new DdqListHeaderVH(header, activity);
            case TYPE_GOODS:
                return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_goods_normal, parent, false), activity);
            case TYPE_EMPTY:
                return new EmptyViewHolder(inflater.inflate(R.layout.layout_empty_view, parent, false), activity);
            default:
                return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SnapUpGoodsListLinearVH) {
            final GoodsNormalBean bean = goods.get(position - getHeaderCount());
            ((SnapUpGoodsListLinearVH) holder).bindGoods(bean, position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebLauncher.openUrl(activity, bean.getUrl(), 30000);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateState(footerState, "");
        } else if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).updateEmptyState(goods);
        } else if (holder instanceof DdqListHeaderVH) {
            // DdqListHeaderVH drives a static banner (the last one built): point it at this row's
            ConvenientBanner banner = (ConvenientBanner) holder.itemView.findViewById(R.id.banner_ddq_header);
            DdqListHeaderVH.banner = banner;
            ((DdqListHeaderVH) holder).bindBanners(new ArrayList<DdqBannerBean>((List) banners));
        } else {
            bindRushBuyBanner((ConvenientBanner) holder.itemView.findViewById(R.id.banner_ddq_header));
        }
    }

    /** DdqListHeaderVH's banner setup, with RushBuyBannerHolder pages */
    @SuppressWarnings("unchecked")
    private void bindRushBuyBanner(ConvenientBanner banner) {
        banner.setCanLoop(banners.size() > 1);
        if (banners.size() > 1) {
            banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                    .setPageIndicator(new int[]{R.drawable.shape_oval_radius_ad_normal, R.drawable.shape_oval_radius_ad_selected});
        }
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
