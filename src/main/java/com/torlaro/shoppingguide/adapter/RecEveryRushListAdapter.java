/*
 * Shows a RecyclerView of rush-sale goods between a banner header row and a footer row.
 * getItemViewType decides each row's kind and sets the offsets that onBindViewHolder and
 * getGoodsAt use to turn adapter positions into goods indexes. onBindViewHolder sorts each bean by
 * its countTime into started, rushing or upcoming, styles the row to match and records the goods
 * holder in boundHolders. refreshCountdowns later walks those holders and rewrites their hour,
 * minute and second digits from each bean's countTime, which nothing here changes. setGoods swaps
 * the list and empties that record.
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
import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.model.EveryRushGoodsBean;
import com.torlaro.shoppingguide.util.format.NumberFormatter;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 必抢列表适配器
 */

public class RecEveryRushListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private Activity activity;
    private OnItemClickListener itemClickListener;
    /**
     * Handed to the header holder on every header bind; the constructor replaces this initial
     * empty list with the caller's.
     */
    private List<DdqBannerBean> banners = new ArrayList<>();
    /**
     * Must never be null: getItemCount and getItemViewType read its size, and onBindViewHolder and
     * refreshCountdowns index into it.
     */
    private List<EveryRushGoodsBean> goods;
    /**
     * Goods holders bound since the last setGoods, each listed once in first-bind order. It is
     * public, so callers can read and change it, but refreshCountdowns relies on every entry's
     * stored index being valid for goods.
     */
    public List<GoodsViewHolder> boundHolders = new ArrayList<>();
    /**
     * Set to 1 on every getItemViewType call; only the footer test reads it.
     */
    private int headerOffset = 0;
    /**
     * Subtracted from adapter positions in onBindViewHolder and getGoodsAt to get goods indexes;
     * once set to 1 it is never reset.
     */
    private int itemOffset = 0;


    /**
     * Gets the clicked row's layout position, which counts the header row, so position 1 is the
     * first goods item.
     */
    public interface OnItemClickListener{
        void onItemClick(View view,int position);
    }

    public RecEveryRushListAdapter(final Activity activity, List<DdqBannerBean> banners, List<EveryRushGoodsBean> goods) {
        // The application context is used for goods-row inflation, colors and image loading; the
        // activity is passed only to the header and footer holders.
        context = activity.getApplicationContext();
        this.activity = activity;
        this.banners = banners;
        this.goods = goods;
    }

    /**
     * Replaces any earlier listener. The goods rows' click handlers read this field at click time,
     * so a later call also reaches rows already bound.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    public void setGoods(List<EveryRushGoodsBean> goods){
        // Full refresh; the recorded holders hold indexes into the old list, so they are dropped
        // and each row is recorded again when it is bound.
        boundHolders.clear();
        this.goods = goods;
        notifyDataSetChanged();
    }

    /**
     * Position 0 is the header (-1) and the last position, goods.size() + 1, is the footer (-2).
     * Every goods row returns its own position as its view type, so rows at different positions
     * never share a recycled holder. As a side effect, itemOffset becomes 1 once a goods row is
     * queried. RecyclerView asks for the type before creating or binding a row, so binding already
     * sees the offset.
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, so the offset is fixed at 1 before either test runs.
        headerOffset = 1;
        if (position == 0) {
            return -1;
        } else if (position + headerOffset == goods.size() + 2) {//第几个位置
            return -2;
        }
        itemOffset = 1;
        return position;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    }

    /**
     * Types -1 and -2 build the header and footer. Every other type, one per goods position,
     * builds a new goods row, so a goods holder is only reused at the position it was created for.
     * The header and footer are inflated with no parent, so their roots' XML layout params are
     * dropped; the goods row is inflated against parent without attaching, which keeps them.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        if(viewType == -1){
            View view = View.inflate(parent.getContext(), R.layout.item_head_every_list, null);
            holder = new EveryRushListHeaderVH(view, activity);
        }else if(viewType == -2){
            View view = View.inflate(parent.getContext(), R.layout.layout_refresh_load_footer, null);
            holder = new FooterViewHolder(view, activity);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_recycler_half_fare, parent, false);
            holder = new GoodsViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Only goods rows get content here; the header and footer get only their holder's own
        // setup and an empty click listener.
        if(holder instanceof GoodsViewHolder){
            final GoodsViewHolder goodsHolder = (GoodsViewHolder) holder;
            // The goods index is the adapter position minus the header row: with 5 goods,
            // positions 1 to 5 read goods 0 to 4. The holder keeps this index so refreshCountdowns
            // can find its bean later.
            goodsHolder.setPosition(position - itemOffset);
            // Each holder is recorded once, until setGoods replaces the list.
            if(!boundHolders.contains(holder)){
                boundHolders.add(goodsHolder);
            }
            // Same index as the one just stored on the holder. Positions 0 and goods.size() + 1
            // never reach here, because their types build header and footer holders.
            final EveryRushGoodsBean bean = goods.get(position - itemOffset);
            // A missing, empty or literal "null" round tag hides the progress and oval layouts;
            // refreshCountdowns skips such items too.
            if(bean.getRushRoundTag() == null || bean.getRushRoundTag().equals("") || bean.getRushRoundTag().equals("null")){
                goodsHolder.progressBaseLayout.setVisibility(View.GONE);
                goodsHolder.ovalLayout.setVisibility(View.GONE);
            }else {
                goodsHolder.progressBaseLayout.setVisibility(View.VISIBLE);
                goodsHolder.ovalLayout.setVisibility(View.VISIBLE);
            }
            //判断倒计时状态，是已经开始，还是即将开始,还是已经结束
            long countTime = bean.getCountTime();
            // countTime is in seconds, since updateCountdown multiplies it by 1000. More than an
            // hour past the start (below -3600) counts as started, more than 10 seconds ahead
            // counts as upcoming, and -3600 to 10 inclusive counts as rushing now. The tag is
            // written back onto the bean and read again when the second tag's icon is chosen.
            if (countTime < -60 * 60) {//已开抢
                bean.setCountTag(10000001);
            } else if (countTime > 10) {//即将开抢
                bean.setCountTag(10000003);
            } else {//正在开抢
                bean.setCountTag(10000002);
            }
            // Exactly one branch runs, since the tag was just set to one of the three values. Each
            // branch sets the visibility or text of the same group of views, so a rebound holder
            // keeps nothing from its last state.
            if (bean.getCountTag() == 10000001) {//已开抢
                goodsHolder.progressBg3.setVisibility(View.GONE);
                goodsHolder.rightView.setVisibility(View.VISIBLE);
                goodsHolder.middleView.setVisibility(View.GONE);

                goodsHolder.countdownBaseLayout.setVisibility(View.GONE);
                goodsHolder.rushingIcon.setVisibility(View.GONE);
                // Only the started state adds the " 场" suffix to the round label.
                goodsHolder.roundTagText.setText(bean.getRushRoundTag() + " 场");
                goodsHolder.roundIngText.setVisibility(View.GONE);
                goodsHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                goodsHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                goodsHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_started);
                goodsHolder.statusText.setText("去购买");
                goodsHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
                goodsHolder.statusIngImage.setVisibility(View.GONE);
            } else if (bean.getCountTag() == 10000002) {//开抢中
                //隐藏倒计时布局
                goodsHolder.progressBg3.setVisibility(View.VISIBLE);
                goodsHolder.rightView.setVisibility(View.GONE);
                goodsHolder.middleView.setVisibility(View.GONE);
                goodsHolder.rushingIcon.setVisibility(View.VISIBLE);
                goodsHolder.roundIngText.setVisibility(View.VISIBLE);
                goodsHolder.countdownBaseLayout.setVisibility(View.GONE);
                goodsHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                goodsHolder.soldVolumeLayout.setVisibility(View.VISIBLE);
                goodsHolder.roundTagText.setText(bean.getRushRoundTag());
                goodsHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
                goodsHolder.statusText.setText("现在抢");
                goodsHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_white));
                goodsHolder.statusIngImage.setVisibility(View.VISIBLE);
            } else if (bean.getCountTag() == 10000003) {//即将开抢
                goodsHolder.progressBg3.setVisibility(View.GONE);
                goodsHolder.rightView.setVisibility(View.GONE);
                goodsHolder.middleView.setVisibility(View.VISIBLE);
                goodsHolder.roundTagText.setText(bean.getRushRoundTag());
                goodsHolder.rushingIcon.setVisibility(View.GONE);
                goodsHolder.roundIngText.setVisibility(View.GONE);
                goodsHolder.soldVolumeLayout.setVisibility(View.GONE);
                goodsHolder.countdownBaseLayout.setVisibility(View.VISIBLE);
                goodsHolder.countRemindText.setText("距开始还有");
                goodsHolder.statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
                goodsHolder.statusText.setText("即将开始");
                goodsHolder.roundBaseLayout.setVisibility(View.VISIBLE);
                goodsHolder.roundTagText.setText(bean.getRushRoundTag());
                goodsHolder.statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
                goodsHolder.statusIngImage.setVisibility(View.GONE);
            }

            ImageLoader.loadImage(context,bean.getPic_url(), goodsHolder.picImage);

            // activity_type must be non-null here. Types "3" and "2" get their badge image loaded;
            // any other value hides the badge.
            if (bean.getActivity_type().equals("3")) {//聚划算
                goodsHolder.tag1Image.setVisibility(View.VISIBLE);
                // Glide.with on the application context ties the load to the application's
                // lifecycle, not to this screen's.
                Glide.with(context).
                        load(R.drawable.icon_ju).
                        into(goodsHolder.tag1Image);
            } else if (bean.getActivity_type().equals("2")) {//抢购
                goodsHolder.tag1Image.setVisibility(View.VISIBLE);
                Glide.with(context).
                        load(R.drawable.icon_qiang).
                        into(goodsHolder.tag1Image);
            } else {
                goodsHolder.tag1Image.setVisibility(View.GONE);
            }

            goodsHolder.nameText.setText(bean.getName());

            // The second tag shows only when yijuhua has text and hd_leixing is "1", "2" or "3",
            // so hd_leixing must then be non-null. For "2" and "3" the cart or gift icon appears
            // only while rushing; otherwise the time icon is used.
            if(bean.getYijuhua() != null && !bean.getYijuhua().equals("") && !bean.getYijuhua().equals("null")){
                if(bean.getHd_leixing().equals("1")){//限时
                    goodsHolder.tag2Layout.setVisibility(View.VISIBLE);
                    Glide.with(context).
                            load(R.drawable.icon_every_item_time).
                            into(goodsHolder.tag2Image);
                    goodsHolder.tag2Text.setText(bean.getYijuhua());
                }else if(bean.getHd_leixing().equals("2")){
                    goodsHolder.tag2Layout.setVisibility(View.VISIBLE);
                    goodsHolder.tag2Text.setText(bean.getYijuhua());
                    // Reads the tag set earlier in this bind, so the cart icon appears only while
                    // the row is rushing.
                    if (bean.getCountTag() == 10000002) {
                        Glide.with(context).
                                load(R.drawable.icon_every_item_cart).
                                into(goodsHolder.tag2Image);
                    } else {
                        Glide.with(context).
                                load(R.drawable.icon_every_item_time).
                                into(goodsHolder.tag2Image);
                    }
                }else if(bean.getHd_leixing().equals("3")){//买赠
                    goodsHolder.tag2Layout.setVisibility(View.VISIBLE);
                    if (bean.getCountTag() == 10000002) {
                        Glide.with(context).
                                load(R.drawable.icon_every_item_gift).
                                into(goodsHolder.tag2Image);
                    } else {
                        Glide.with(context).
                                load(R.drawable.icon_every_item_time).
                                into(goodsHolder.tag2Image);
                    }
                    goodsHolder.tag2Text.setText(bean.getYijuhua());
                }else {
                    goodsHolder.tag2Layout.setVisibility(View.GONE);
                }
            }else {
                goodsHolder.tag2Layout.setVisibility(View.GONE);
            }
            // The third tag hides on the same blank test as the round tag: null, empty or the
            // literal text "null".
            if(bean.getSubstract() != null && !bean.getSubstract().equals("") && !bean.getSubstract().equals("null")){
                goodsHolder.tag3Layout.setVisibility(View.VISIBLE);
                goodsHolder.tag3Text.setText(bean.getSubstract());
            }else {
                goodsHolder.tag3Layout.setVisibility(View.GONE);
            }

            goodsHolder.priceText.setText(NumberFormatter.formatNumber(bean.getSale_price()));
            goodsHolder.soldVolumeText.setText(NumberFormatter.formatNumber(bean.getItem_sold_num()));

            // A new listener replaces the old one on every bind; the handler reads
            // itemClickListener when the row is clicked, not when it is bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener gets the layout position at click time, which counts the header
                    // row; getGoodsAt turns it back into a goods index. A listener must be set
                    // before the first click, because it is called without a null check.
                    int position = holder.getLayoutPosition();
                    itemClickListener.onItemClick(v,position);
                }
            });
        }else if(holder instanceof EveryRushListHeaderVH){
            EveryRushListHeaderVH vh = (EveryRushListHeaderVH) holder;
            // Marked not recyclable, so RecyclerView keeps this header holder out of its pool;
            // bindBanners runs again on every header bind.
            vh.setIsRecyclable(false);
            vh.bindBanners(banners);
            // An empty listener makes the header consume taps on itself without acting on them.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder vh = (FooterViewHolder) holder;
            vh.updateState(10, "");
            // Same empty listener as the header, so taps on the footer do nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * 更新时间
     */
    private void updateCountdown(long countTime
            , LinearLayout hourLayout, TextView hourText
            , TextView minuteText, TextView secondText){
        // Converts seconds to hours, minutes and seconds: 3725 gives 3725000 ms, so hour 1, minute
        // 2, second 5. The hour block is hidden when less than one hour remains.
        long millis = countTime * 1000;
        //计算出小时
        int hour = (int) (millis / (60 * 60 * 1000));
        // Java's % keeps the dividend's sign, so a negative countTime gives non-positive parts:
        // -30 gives hour 0, minute 0 and second -30. For non-negative input, minute stays within 0
        // to 59.
        int minute = (int) ((millis % (60 * 60 * 1000)) / (60 * 1000));
        // Removes whole minutes first: 3725000 ms leaves 5000 ms, so second is 5.
        int second = (int) ((millis % (60 * 1000)) / (1000));
        if (hour == 0) {
            hourLayout.setVisibility(View.GONE);
        } else {
            hourLayout.setVisibility(View.VISIBLE);
        }
        //设置倒计时时间
        hourText.setText(NumberFormatter.formatTimeUnit(hour));
        minuteText.setText(NumberFormatter.formatTimeUnit(minute));
        secondText.setText(NumberFormatter.formatTimeUnit(second));
    }

    /**
     * One header row and one footer row surround the goods, so goods must not be null. An empty
     * list still gives 2 rows.
     */
    @Override
    public int getItemCount() {
        return goods.size() + 2;
    }


    /**
     * Looks up every view of the goods layout once, when the holder is built, so binding and
     * refreshCountdowns only write to these fields. Because this is an inner class, the adapter
     * reads its private position directly.
     */
    class GoodsViewHolder extends RecyclerView.ViewHolder{

        /**
         * Index into goods, not the adapter position.
         */
        private int position;

        private void setPosition(int position) {
            this.position = position;
        }

        /**
         * Field initializers run after super(itemView), so itemView is already set when these
         * lookups execute.
         */
        RelativeLayout progressBaseLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_progress_base);
        RelativeLayout ovalLayout = (RelativeLayout) itemView.findViewById(R.id.item_relative_every_rush_oval);
        View progressBg1 = itemView.findViewById(R.id.item_every_rush_progress_bac1);
        View progressBg2 = itemView.findViewById(R.id.item_every_rush_progress_bac2);
        View progressBg3 = itemView.findViewById(R.id.item_every_rush_progress_bac3);

        View leftView = itemView.findViewById(R.id.item_view_left);
        View middleView = itemView.findViewById(R.id.item_view_middle);
        View rightView = itemView.findViewById(R.id.item_view_right);

        LinearLayout roundBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_round_base);
        ImageView rushingIcon = (ImageView) itemView.findViewById(R.id.item_iv_rushing_icon);
        TextView roundTagText = (TextView) itemView.findViewById(R.id.item_tv_round_tag);
        TextView roundIngText = (TextView) itemView.findViewById(R.id.item_tv_round_ing);

        LinearLayout countdownBaseLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_base);
        TextView countRemindText = (TextView) itemView.findViewById(R.id.item_tv_count_remind);
        LinearLayout hourLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_hour);
        TextView hourText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_hour);
        LinearLayout minuteLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_minute);
        TextView minuteText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_minute);
        LinearLayout secondLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_countdown_second);
        TextView secondText = (TextView) itemView.findViewById(R.id.item_countdown_view_tv_second);
        ImageView picImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_pic);
        ImageView tag1Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag1);
        TextView nameText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_name);
        LinearLayout tag2Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag2);
        ImageView tag2Image = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_tag2);
        TextView tag2Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag2);
        LinearLayout tag3Layout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_tag3);
        TextView tag3Text = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_tag3);
        TextView priceText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_price);
        LinearLayout soldVolumeLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        TextView soldVolumeText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_sold_volume);
        LinearLayout statusLayout = (LinearLayout) itemView.findViewById(R.id.item_linear_every_rush_goods_status);
        TextView statusText = (TextView) itemView.findViewById(R.id.item_tv_every_rush_goods_status);
        ImageView statusIngImage = (ImageView) itemView.findViewById(R.id.item_img_every_rush_goods_status_ing);

        public GoodsViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * 定时任务倒计时
     */
    public void refreshCountdowns(){
        // Each holder is read by the goods index stored when it was last bound to the current
        // list. Any Throwable ends the pass without being reported, and rows after the failing one
        // are not updated until the next call.
        try {
            // Holders scrolled off screen stay listed and are still rewritten. Each goods type
            // belongs to one position, so a recycled holder is rebound at that same position and
            // its stored index still matches its bean.
            for (int i = 0; i < boundHolders.size(); i++){
                String roundTag = goods.get(boundHolders.get(i).position).getRushRoundTag();
                if(roundTag == null || roundTag.equals("") || roundTag.equals("null")){

                }else {
                    // Every tagged row is rewritten, including started and rushing rows whose
                    // countdown block is hidden.
                    long countTime = goods.get(boundHolders.get(i).position).getCountTime();
                    updateCountdown(countTime
                            ,boundHolders.get(i).hourLayout
                            ,boundHolders.get(i).hourText
                            ,boundHolders.get(i).minuteText
                            ,boundHolders.get(i).secondText);
                }
            }
        }catch (Throwable throwable){

        }
    }

    /**
     * 获取商品项
     */
    public EveryRushGoodsBean getGoodsAt(int position){
        // Expects an adapter position, such as the one passed to OnItemClickListener, and
        // subtracts the header row.
        return goods.get(position - itemOffset);
    }
}
