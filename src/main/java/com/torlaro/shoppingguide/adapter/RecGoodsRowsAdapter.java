/*
 * Base adapter for the goods lists. Positions run through the header rows first, then one row per
 * goods, then exactly one last row. getItemViewType maps each position to a type, and
 * onCreateViewHolder and onBindViewHolder dispatch on it. Goods rows and the footer are built and
 * bound here; header rows and any other last row go to the subclass through getHeaderType,
 * createRow and bindRow. Subclasses use the goods list directly and must keep their own view types
 * apart from TYPE_GOODS and TYPE_FOOTER.
 */
package com.torlaro.shoppingguide.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.holder.FooterViewHolder;
import com.torlaro.shoppingguide.adapter.holder.SnapUpGoodsListLinearVH;
import com.torlaro.shoppingguide.model.GoodsNormalBean;
import com.torlaro.shoppingguide.util.web.WebLauncher;

import java.util.ArrayList;
import java.util.List;

/**
 * What the goods lists share: the subclass's header rows, the goods rows (SnapUpGoodsListLinearVH;
 * a tap opens the goods page) and a last row: the footer showing FooterViewHolder's state, or the
 * subclass's own (an empty row).
 */
public abstract class RecGoodsRowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_GOODS = 100, TYPE_FOOTER = 101;

    protected final Activity activity;
    protected final List<GoodsNormalBean> goods = new ArrayList<>();
    /**
     * The footer code passed to FooterViewHolder.updateState on every footer bind; it starts at 0.
     */
    private int footerState = 0;

    protected RecGoodsRowsAdapter(Activity activity) {
        this.activity = activity;
    }

    public abstract int getHeaderCount();

    /** The view type of the header row at position. */
    protected abstract int getHeaderType(int position);

    /** The last row's view type: the footer unless the subclass shows its own. */
    protected int getLastRowType() {
        return TYPE_FOOTER;
    }

    /** A header row or the subclass's last row. */
    protected abstract RecyclerView.ViewHolder createRow(LayoutInflater inflater, ViewGroup parent, int type);

    /**
     * Called for any holder that is neither a goods row nor the footer, with its adapter position.
     */
    protected abstract void bindRow(RecyclerView.ViewHolder holder, int position);

    public int getGoodsCount() {
        return goods.size();
    }

    public void addGoods(List<GoodsNormalBean> list) {
        if (list != null) {
            goods.addAll(list);
        }
        // A full refresh, because the last row moves whenever goods are appended.
        notifyDataSetChanged();
    }

    public int getFooterState() {
        return footerState;
    }

    /** One of FooterViewHolder.updateState's codes. */
    public void setFooterState(int state) {
        footerState = state;
        // When the last row isn't the footer, only the stored state changes, and it appears the
        // next time a footer is bound.
        if (getLastRowType() == TYPE_FOOTER) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    @Override
    public int getItemCount() {
        // The +1 is the last row, which is present even with no goods. For example, one header and
        // three goods give 5 rows: position 0 is the header, 1 to 3 are goods, and 4 is the last
        // row.
        return getHeaderCount() + goods.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return getHeaderType(position);
        }
        // Continuing the example: position 3 is goods because 3 < 1 + 3, while position 4 is the
        // last row.
        return position < getHeaderCount() + goods.size() ? TYPE_GOODS : getLastRowType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (type == TYPE_GOODS) {
            return new SnapUpGoodsListLinearVH(inflater.inflate(R.layout.item_goods_normal, parent, false), activity);
        }
        if (type == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.layout_refresh_load_footer, parent, false), activity);
        }
        return createRow(inflater, parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SnapUpGoodsListLinearVH) {
            // Subtracting the header count turns the position into a goods index; with one header,
            // position 1 is goods.get(0).
            final GoodsNormalBean bean = goods.get(position - getHeaderCount());
            ((SnapUpGoodsListLinearVH) holder).bindGoods(bean, position);
            // The listener is replaced on each bind, so a recycled view opens the goods now bound
            // to it, not an earlier one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebLauncher.openUrl(activity, bean.getUrl(), 30000);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateState(footerState, "");
        } else {
            // This branch handles header rows and a subclass's own last row.
            bindRow(holder, position);
        }
    }
}
