/*
 * Adapter for the editor's picks list, standing on its own rather than on RecGoodsRowsAdapter.
 * Position 0 is always the header, the last position is always the footer, and the picks fill the
 * positions between. Picks are only ever appended, and each append notifies just the inserted
 * range; setting banners or hasMore refreshes only that one row. Each time the footer is bound, it
 * re-binds its load listener and sets its button from hasMore.
 */
package com.torlaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.torlaro.shoppingguide.adapter.holder.XbtjFooterVH;
import com.torlaro.shoppingguide.adapter.holder.XbtjHeaderVH;
import com.torlaro.shoppingguide.model.GoodsNormalBean;
import com.torlaro.shoppingguide.util.web.WebLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor's picks: the banner header, the picks of the days shown, and the footer that loads the day before.
 */
public class RecXbtjListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header and footer types are negative, so they can't collide with the goods type 0.
     */
    private static final int TYPE_HEADER = -1, TYPE_FOOTER = -2, TYPE_GOODS = 0;

    private final Activity activity;
    private final List<String> banners = new ArrayList<>();
    private final List<GoodsNormalBean> goods = new ArrayList<>();
    /**
     * True until setHasMore(false) is called, so the footer button starts enabled.
     */
    private boolean hasMore = true;

    public RecXbtjListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setBanners(List<String> list) {
        banners.clear();
        if (list != null) banners.addAll(list);
        // The header is always at position 0, so only that row is refreshed.
        notifyItemChanged(0);
    }

    /** Appends a day's picks above the footer. */
    public void addGoods(List<GoodsNormalBean> list) {
        // This is the position of the first new pick. The header sits at 0, so with 10 picks
        // already present the new ones start at 11, just above the footer, which moves down.
        int start = goods.size() + 1;
        goods.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    /** false: no earlier day has picks; the footer's button says so. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        // The footer is always the last position.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        // The header and footer are always present, so an empty list still has 2 rows.
        return goods.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        // With no picks the count is 2, so position 1 is the footer and never a goods row.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_GOODS;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_HEADER) {
            return new XbtjHeaderVH(inflater.inflate(R.layout.layout_header_xbtj, parent, false), activity);
        } else if (viewType == TYPE_FOOTER) {
            return new XbtjFooterVH(inflater.inflate(R.layout.layout_footer_xbtj, parent, false), activity);
        }
        return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_goods_normal, parent, false), activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof XbtjHeaderVH) {
            ((XbtjHeaderVH) holder).setBanners(banners);
        } else if (holder instanceof XbtjFooterVH) {
            ((XbtjFooterVH) holder).bindLoadListener();
            // The button state is reset on every bind, so a recycled footer shows the current
            // hasMore.
            Button button = (Button) holder.itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
            button.setEnabled(hasMore);
            button.setText(hasMore ? R.string.xbtj_load_yesterday : R.string.xbtj_no_more);
        } else {
            // Minus one for the header row.
            final GoodsNormalBean bean = goods.get(position - 1);
            ((SnapUpGoodsListLinearVH) holder).bindGoods(bean, position);
            // The listener is replaced on each bind, so a recycled row opens the pick now bound to
            // it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebLauncher.openUrl(activity, bean.getUrl(), 30000);
                }
            });
        }
    }
}
