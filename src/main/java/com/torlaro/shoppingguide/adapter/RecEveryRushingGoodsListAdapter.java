/*
 * Feeds a RecyclerView with a banner header at position 0, one row per goods entry and a
 * load-state footer at the last position, so the count is always the goods count plus two.
 * getItemViewType decides each row's kind and, as a side effect, sets the header offset that
 * onBindViewHolder and getGoodsAt subtract to map a layout position back to a goods index. setData
 * swaps both lists and setFooterState updates the footer, each followed by a full refresh. Taps on
 * goods rows are forwarded to a listener.
 */
package com.torlaro.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.holder.EveryGoodsListVH;
import com.torlaro.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.torlaro.shoppingguide.adapter.holder.EveryRushingGoodsListVH;
import com.torlaro.shoppingguide.adapter.holder.FooterViewHolder;
import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

public class RecEveryRushingGoodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed unchanged to the footer holder on every bind; setFooterState replaces it.
     */
    private int footerState = 5;

    private List<EveryRushGoodsBean> goods;

    private List<DdqBannerBean> banners;

    private Activity activity;

    private Context context;

    /**
     * Stays 0 until getItemViewType meets a goods row, then becomes 1 to skip the header, so
     * getGoodsAt should only be called after the first layout pass.
     */
    private int headerOffset = 0;

    /**
     * Set to 1 on every getItemViewType call and used there to locate the footer row.
     */
    private int headerShown = 0;

    public RecEveryRushingGoodsListAdapter(Activity activity, List<DdqBannerBean> banners, List<EveryRushGoodsBean> goods) {
        this.activity = activity;
        // Goods holders receive this application context alongside the activity; header and footer
        // holders get only the activity.
        this.context = this.activity.getApplicationContext();
        this.goods = goods;
        this.banners = banners;
    }

    /**
     * Leaves both lists unset, so setData must supply them before the adapter is attached to a
     * RecyclerView.
     */
    public RecEveryRushingGoodsListAdapter() {
    }

    @Override
    public int getItemCount() {
        // One extra row for the banner header and one for the footer; with 3 goods the count is 5.
        return goods.size() + 2;
    }

    /**
     * Maps a layout position, such as the one reported to RushItemClickListener, to its goods
     * entry: position 1 gives goods index 0.
     */
    public EveryRushGoodsBean getGoodsAt(int position) {
        return goods.get(position - headerOffset);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof EveryRushingGoodsListVH) {
            int dataPosition = position - headerOffset;
            EveryRushGoodsBean good = goods.get(dataPosition);
            EveryRushingGoodsListVH vh = (EveryRushingGoodsListVH) holder;
            // Goods and header holders are both marked non-recyclable, so RecyclerView does not
            // reuse them for other positions.
            vh.setIsRecyclable(false);
            vh.bind(good, dataPosition);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the layout position, which still counts the header row, so the
                    // listener can pass it to getGoodsAt.
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateState(footerState, "");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else if (holder instanceof EveryRushListHeaderVH) {
            EveryRushListHeaderVH vh = (EveryRushListHeaderVH) holder;
            vh.setIsRecyclable(false);
            vh.bindBanners(banners);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Must be set through setListener before any goods row is tapped.
     */
    private RushItemClickListener listener;

    public void setListener(RushItemClickListener listener) {
        this.listener = listener;
    }

    public void setData(List<DdqBannerBean> banners, List<EveryRushGoodsBean> goods) {
        this.goods = goods;
        this.banners = banners;
        notifyDataSetChanged();
    }

    public int getFooterState() {
        return footerState;
    }

    @Override
    public int getItemViewType(int position) {
        headerShown = 1;
        // Position 0 is the header; the footer is the row where position plus one equals the goods
        // count plus two, so with 3 goods it is position 4.
        if (position == 0) {
            return -1;
        } else if (position + headerShown == goods.size() + 2) {
            return -2;
        } else {
            // Each goods row returns its own position as view type, so onCreateViewHolder builds a
            // separate holder per row rather than sharing one type.
            headerOffset = 1;
            return position;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Negative types come only from the header and footer branches of getItemViewType; any
        // other value is a goods row position.
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, this.activity);
        } else if (viewType == -2) {
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, this.activity);
        } else {
            View rushGoodsView = View.inflate(parent.getContext(), R.layout.item_recycler_half_fare, null);
            holder = new EveryRushingGoodsListVH(rushGoodsView, this.context, this.activity, this, goods);
        }
        return holder;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof EveryGoodsListVH) {
            EveryGoodsListVH vh = (EveryGoodsListVH) holder;
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof EveryGoodsListVH) {
            EveryGoodsListVH vh = (EveryGoodsListVH) holder;
        }
    }

    public void setFooterState(int footerState) {
        this.footerState = footerState;
        notifyDataSetChanged();
        // the footer sits right after the header and all goods
        notifyItemChanged(goods.size() + 1);
    }

    /**
     * Callback for taps on goods rows; the position it receives includes the header row.
     */
    public interface RushItemClickListener {

        void onItemClick(View view, int position);
    }
}
