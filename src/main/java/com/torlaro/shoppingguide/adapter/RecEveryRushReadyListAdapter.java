/*
 * Shows a RecyclerView of goods followed by a single footer row. onBindViewHolder sorts each bean
 * into rushing or upcoming by its countTime, styles the row to match and records the goods holder
 * in boundHolders with its goods index. refreshCountdowns later rewrites those holders' countdown
 * digits from the beans' current countTime. setGoods swaps the list and clears that record.
 * Goods-row clicks go to the ReadyItemClickListener given to setListener, with the row's layout
 * position.
 */
package com.torlaro.shoppingguide.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.holder.EveryRushListHeaderVH;
import com.torlaro.shoppingguide.adapter.holder.FooterViewHolder;
import com.torlaro.shoppingguide.model.EveryRushGoodsBean;
import com.torlaro.shoppingguide.util.format.NumberFormatter;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of goods followed by one trailing footer row. No header row is ever produced
 * here, so headerOffset stays 0 and adapter positions equal data indices.
 */
public class RecEveryRushReadyListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must never be null: getItemCount and getItemViewType read its size, and binding and
     * refreshCountdowns index into it.
     */
    private List<EveryRushGoodsBean> goods;

    /**
     * Handed only to the header and footer holders.
     */
    private Activity activity;

    /**
     * Application context, used to inflate goods rows, read colours and load images.
     */
    private Context context;

    /**
     * Every goods holder that has been bound to the current list, kept so refreshCountdowns can
     * rewrite countdown text without a full rebind. setGoods empties it.
     */
    public List<ReadyGoodsViewHolder> boundHolders = new ArrayList<>();

    public RecEveryRushReadyListAdapter(Activity activity, List<EveryRushGoodsBean> goods) {
        this.context = activity.getApplicationContext();
        this.activity = activity;
        this.goods = goods;
    }

    /**
     * countdown is in seconds and is scaled to milliseconds before splitting. For example, 3725 s
     * becomes 3725000 ms, which gives hour 1, minute 2 and second 5. When the hour is 0, its block
     * is hidden and only minutes and seconds show.
     */
    private void updateCountdown(long countdown, LinearLayout hourLayout, TextView hourTv, TextView minuteTv, TextView secondTv) {
        // Java's % keeps the dividend's sign, so a negative countdown gives non-positive parts:
        // -30 becomes hour 0, minute 0 and second -30.
        long millis = countdown * 1000;
        int hour = (int) (millis / (60 * 60 * 1000));
        int minute = (int) (millis % (60 * 60 * 1000) / (60 * 1000));
        int second = (int) (millis % (60 * 1000) / 1000);
        if (hour == 0) {
            hourLayout.setVisibility(View.GONE);
        } else {
            hourLayout.setVisibility(View.VISIBLE);
        }
        // The hour digits are written even while their block is hidden.
        hourTv.setText(NumberFormatter.formatTimeUnit(hour));
        minuteTv.setText(NumberFormatter.formatTimeUnit(minute));
        secondTv.setText(NumberFormatter.formatTimeUnit(second));
    }

    /**
     * Takes an adapter position, not a data index.
     */
    public EveryRushGoodsBean getGoodsAt(int position) {
        // The footer position, goods.size(), is past the end of goods, so List.get throws
        // IndexOutOfBoundsException for it.
        return goods.get(position - headerOffset);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ReadyGoodsViewHolder) {
            ReadyGoodsViewHolder viewHolder = (ReadyGoodsViewHolder) holder;
            // Stores the data index so refreshCountdowns can find this holder's bean later.
            viewHolder.setPosition(position - headerOffset);
            // A recycled holder is bound again, so the contains check keeps it listed only once.
            if (!boundHolders.contains(holder)) {
                boundHolders.add(viewHolder);
            }
            // Same index as the one just stored on the holder; with headerOffset 0 it is the
            // adapter position itself.
            EveryRushGoodsBean good = goods.get(position - headerOffset);
            // A round tag counts as absent when it is null, empty or the literal text "null".
            if (good.getRushRoundTag() == null || good.getRushRoundTag().equals("") || good.getRushRoundTag().equals("null")) {
                viewHolder.progressBase.setVisibility(View.GONE);
                viewHolder.ovalLayout.setVisibility(View.GONE);
            } else {
                viewHolder.progressBase.setVisibility(View.VISIBLE);
                viewHolder.ovalLayout.setVisibility(View.VISIBLE);
            }
            // count tags: 10000001 started, 10000002 rushing now, 10000003 not started yet
            if (good.getCountTime() > 1) {
                good.setCountTag(10000003);
            } else {
                good.setCountTag(10000002);
            }
            // Each branch sets every state-dependent view. A recycled holder would otherwise keep
            // the visibility and colours of the item it last showed.
            if (good.getCountTag() == 10000001) {
                viewHolder.progressBack3.setVisibility(View.GONE);
                viewHolder.rightView.setVisibility(View.VISIBLE);
                viewHolder.middleView.setVisibility(View.GONE);
                viewHolder.countdownBase.setVisibility(View.GONE);
                viewHolder.rushingIcon.setVisibility(View.GONE);
                // Only the started state appends " 场" to the round label.
                viewHolder.roundTag.setText(good.getRushRoundTag() + " 场");
                viewHolder.roundIng.setVisibility(View.GONE);
                viewHolder.roundBase.setVisibility(View.VISIBLE);
                viewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                viewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                viewHolder.statusText.setText("去购买");
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                viewHolder.statusIcon.setVisibility(View.GONE);
            } else if (good.getCountTag() == 10000002) {
                viewHolder.progressBack3.setVisibility(View.VISIBLE);
                viewHolder.rightView.setVisibility(View.GONE);
                viewHolder.middleView.setVisibility(View.GONE);
                viewHolder.rushingIcon.setVisibility(View.VISIBLE);
                viewHolder.roundIng.setVisibility(View.VISIBLE);
                viewHolder.countdownBase.setVisibility(View.GONE);
                viewHolder.roundBase.setVisibility(View.VISIBLE);
                viewHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                viewHolder.roundTag.setText(good.getRushRoundTag());
                viewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                viewHolder.statusText.setText("现在抢");
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                viewHolder.statusIcon.setVisibility(View.VISIBLE);
            } else if (good.getCountTag() == 10000003) {
                viewHolder.progressBack3.setVisibility(View.GONE);
                viewHolder.rightView.setVisibility(View.GONE);
                viewHolder.middleView.setVisibility(View.VISIBLE);
                viewHolder.roundTag.setText(good.getRushRoundTag());
                viewHolder.rushingIcon.setVisibility(View.GONE);
                viewHolder.roundIng.setVisibility(View.GONE);
                viewHolder.soldVolumeLayout.setVisibility(View.GONE);
                viewHolder.countdownBase.setVisibility(View.VISIBLE);
                viewHolder.countRemind.setText("距开始还有");
                viewHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                viewHolder.statusText.setText("即将开始");
                viewHolder.roundBase.setVisibility(View.VISIBLE);
                viewHolder.roundTag.setText(good.getRushRoundTag());
                viewHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                viewHolder.statusIcon.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(context, good.getPic_url(), viewHolder.goodsPic);
            // Only activity types "3" and "2" get a corner icon; any other value hides it.
            if (good.getActivity_type().equals("3")) {
                viewHolder.goodsTag1.setVisibility(View.VISIBLE);
                // Glide.with on the application context ties the load to the application's
                // lifecycle rather than to this screen's.
                Glide.with(context).load(R.drawable.icon_ju).into(viewHolder.goodsTag1);
            } else if (good.getActivity_type().equals("2")) {
                viewHolder.goodsTag1.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_qiang).into(viewHolder.goodsTag1);
            } else {
                viewHolder.goodsTag1.setVisibility(View.GONE);
            }
            viewHolder.goodsName.setText(good.getName());
            // The marketing line shows only when its text is non-blank and Hd_leixing is "1", "2"
            // or "3". Each of those picks its own icon.
            if (good.getYijuhua() == null || good.getYijuhua().equals("") || good.getYijuhua().equals("null")) {
                viewHolder.goodsTag2Layout.setVisibility(View.GONE);
            } else {
                // Once yijuhua has text, getHd_leixing must be non-null. The icon depends only on
                // this type and never on the count tag: "1" gets the time icon, "2" the cart and
                // "3" the gift.
                if (good.getHd_leixing().equals("1")) {
                    viewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_time).into(viewHolder.goodsTag2Icon);
                    viewHolder.goodsTag2Text.setText(good.getYijuhua());
                } else if (good.getHd_leixing().equals("2")) {
                    viewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_cart).into(viewHolder.goodsTag2Icon);
                    viewHolder.goodsTag2Text.setText(good.getYijuhua());
                } else if (good.getHd_leixing().equals("3")) {
                    viewHolder.goodsTag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_every_item_gift).into(viewHolder.goodsTag2Icon);
                    viewHolder.goodsTag2Text.setText(good.getYijuhua());
                } else {
                    viewHolder.goodsTag2Layout.setVisibility(View.GONE);
                }
            }
            // The third tag uses the same blank test: null, empty or the literal text "null" hides
            // it.
            if (good.getSubstract() == null || good.getSubstract().equals("") || good.getSubstract().equals("null")) {
                viewHolder.goodsTag3Layout.setVisibility(View.GONE);
            } else {
                viewHolder.goodsTag3Layout.setVisibility(View.VISIBLE);
                viewHolder.goodsTag3Text.setText(good.getSubstract());
            }
            viewHolder.goodsPrice.setText(NumberFormatter.formatNumber(good.getSale_price()));
            viewHolder.soldVolumeText.setText(NumberFormatter.formatNumber(good.getItem_sold_num()));
            // The position declared here shadows the bind parameter. setListener must be called
            // before any goods row can be clicked, because listener is used without a null check.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getLayoutPosition();
                    listener.onItemClick(v, position);
                }
            });
        } else if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).updateState(10, "");
            // An empty listener makes the footer consume taps without acting on them.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Goods plus one footer row. An empty list still yields the footer, and goods must not be
        // null.
        return goods.size() + 1;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Read by the goods-row click handlers at click time, so a listener set after binding still
     * reaches rows already shown.
     */
    private ReadyItemClickListener listener;

    public void setListener(ReadyItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the whole list and rebinds every row. The holders recorded so far hold indices
     * into the old list, so they are dropped; each row is recorded again when it is bound.
     */
    public void setGoods(List<EveryRushGoodsBean> goods) {
        boundHolders.clear();
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Gets the clicked row's layout position. With no header row this equals the goods index, so
     * it can go straight to getGoodsAt.
     */
    public interface ReadyItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Becomes 1 on the first getItemViewType call and stays 1; it only shifts the footer test.
     */
    private int headerShown = 0;

    /**
     * Subtracted from adapter positions in binding and getGoodsAt; its only assignment writes 0.
     */
    private int headerOffset = 0;

    /**
     * Since headerShown is 1, the footer type -2 goes to position goods.size(). Every other row
     * uses its own position as its type, so no two goods rows share a type. With 3 goods,
     * positions 0, 1 and 2 get types 0, 1 and 2, and position 3 gets -2.
     */
    @Override
    public int getItemViewType(int position) {
        headerShown = 1;
        if (position + headerShown == goods.size() + 1) {
            return -2;
        } else {
            headerOffset = 0;
            return position;
        }
    }

    /**
     * Type -1 builds a header, -2 a footer, and any other value a goods row. The goods layout is
     * inflated against parent without attaching, so the root's XML layout params are kept.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == -1) {
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, this.activity);
        } else if (viewType == -2) {
            // Inflated with no parent, so the footer root's XML layout params are dropped.
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, this.activity);
        } else {
            View root = LayoutInflater.from(this.context).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new ReadyGoodsViewHolder(root);
        }
        return holder;
    }

    /**
     * Rewrites the countdown of every bound holder whose bean has a round tag, using that bean's
     * current countTime.
     */
    public void refreshCountdowns() {
        // Any Throwable ends the pass without being reported, and holders after the failing one
        // keep their old digits until the next call.
        try {
            for (int i = 0; i < boundHolders.size(); i++) {
                // Reads each holder's stored goods index; holders scrolled off screen stay listed
                // and are rewritten too.
                String roundTag = goods.get(boundHolders.get(i).position).getRushRoundTag();
                // Only the round tag is tested, so rushing rows whose countdown block is hidden
                // are rewritten as well.
                if (roundTag != null && !roundTag.equals("") && !roundTag.equals("null")) {
                    updateCountdown(goods.get(boundHolders.get(i).position).getCountTime(), boundHolders.get(i).hourLayout, boundHolders.get(i).hourText, boundHolders.get(i).minuteText, boundHolders.get(i).secondText);
                }
            }
        } catch (Throwable throwable) {
        }

    }

    /**
     * Finds every view of the goods layout once, in the instance initializer below, so binding and
     * refreshCountdowns only write to fields. Because this is an inner class, the adapter reads
     * its private position directly.
     */
    class ReadyGoodsViewHolder extends RecyclerView.ViewHolder {

        public ReadyGoodsViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Data index of the bean this holder shows, overwritten on each bind.
         */
        private int position;

        private void setPosition(int position) {
            this.position = position;
        }

        /**
         * Hidden together with ovalLayout when the bean's round tag is blank, and shown otherwise.
         */
        RelativeLayout progressBase;

        RelativeLayout ovalLayout;

        //总订单进度条背景1
        View progressBack1;

        //订单进度条背景2
        View progressBack2;

        //订单进度条背景3
        View progressBack3;

        View leftView;

        /**
         * Visible only in the upcoming state.
         */
        View middleView;

        /**
         * Visible only in the started state.
         */
        View rightView;

        /**
         * Set visible by every state branch.
         */
        LinearLayout roundBase;

        /**
         * Visible only in the rushing state.
         */
        ImageView rushingIcon;

        //本轮标题
        TextView roundTag;

        //正在抢
        TextView roundIng;

        /**
         * Visible only in the upcoming state.
         */
        LinearLayout countdownBase;

        //距离开始还有
        TextView countRemind;

        //倒计时详情
        LinearLayout hourLayout;

        /**
         * Written only by updateCountdown, as are minuteText and secondText.
         */
        TextView hourText;

        //倒计时详情
        LinearLayout minuteLayout;

        TextView minuteText;

        //倒计时详情
        LinearLayout secondLayout;

        TextView secondText;

        //商品主图
        ImageView goodsPic;

        /**
         * Badge shown for activity types "3" and "2" and hidden otherwise.
         */
        ImageView goodsTag1;

        //商品名称
        TextView goodsName;

        //营销语
        LinearLayout goodsTag2Layout;

        /**
         * Icon chosen by Hd_leixing alone.
         */
        ImageView goodsTag2Icon;

        /**
         * Shows yijuhua whenever the second tag is visible.
         */
        TextView goodsTag2Text;

        //营销语
        LinearLayout goodsTag3Layout;

        /**
         * Holds the substract text; its layout hides when that text is blank.
         */
        TextView goodsTag3Text;

        //商品最终价格
        TextView goodsPrice;

        //商品销售量
        LinearLayout soldVolumeLayout;

        //商品销售量
        TextView soldVolumeText;

        //商品购买状态
        LinearLayout statusLayout;

        //商品购买状态
        TextView statusText;

        //  正在抢状态显示为icon
        ImageView statusIcon;

        {
            // This instance initializer runs after super(itemView), so itemView is already set
            // when the lookups run.
            progressBase = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
            ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
            progressBack1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
            progressBack2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
            progressBack3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);
            leftView = itemView.findViewById(R.id.item_view_left);
            middleView = itemView.findViewById(R.id.item_view_middle);
            rightView = itemView.findViewById(R.id.item_view_right);
            roundBase = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
            rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
            roundTag = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
            roundIng = (TextView) itemView.findViewById(R.id.item_tv_round_ing);
            countdownBase = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
            countRemind = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
            hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
            hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
            minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
            minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
            secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
            secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
            goodsPic = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
            goodsTag1 = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
            goodsName = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
            goodsTag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
            goodsTag2Icon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
            goodsTag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
            goodsTag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
            goodsTag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
            goodsPrice = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
            soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
            soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
            statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
            statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
            statusIcon = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);
        }
    }
}
