/*
 * Binds one goods row of a RecyclerView from an EveryRushGoodsBean. The constructor looks up each
 * child view once by id and keeps it in a public field. bind(...) first picks one of two layouts
 * from getCountTag(), 10000002 or 10000003, which toggles the progress bars, round header,
 * countdown prompt and status button. It then fills the parts every row shares: picture, activity
 * icon, name, two optional tag rows, price and sold count. Because a holder is reused for many
 * rows, each branch resets the visibility of the views the other branch toggles, except
 * progressBg1, which only the 10000002 branch sets.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.adapter.RecEveryRushingGoodsListAdapter;
import com.torlaro.shoppingguide.model.EveryRushGoodsBean;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.torlaro.shoppingguide.util.common.ScreenUtil;
import com.torlaro.shoppingguide.util.format.NumberFormatter;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

import java.util.List;

public class EveryRushingGoodsListVH extends RecyclerView.ViewHolder {

    /**
     * Context used by bind for screen-width logging, color lookups and image loading.
     */
    private Context mContext;
    private android.app.Activity mActivity;
    private RecEveryRushingGoodsListAdapter mAdapter;
    List<EveryRushGoodsBean> goodsList;


    public RelativeLayout progressBase;

    /**
     * bind shows or hides the three progress backgrounds and the middle and right views per count
     * tag; it never changes leftView, so leftView keeps the visibility given in the layout.
     */
    public RelativeLayout oval;
    public View progressBg1;
    public View progressBg2;
    public View progressBg3;
    public View leftView;
    public View middleView;
    public View rightView;


    /**
     * Round header holding rushingIcon, roundTag and roundIng; the 10000003 branch shows it and
     * the 10000002 branch hides it.
     */
    public LinearLayout roundBase;

    public ImageView rushingIcon;
    public TextView roundTag;
    public TextView roundIng;


    /**
     * Countdown block; bind sets only its visibility and the countRemind prompt, and does not
     * write the hour, minute or second texts.
     */
    public LinearLayout countdownBase;

    public TextView countRemind;

    public LinearLayout hourLayout;
    public TextView hourText;

    public LinearLayout minuteLayout;
    public TextView minuteText;

    public LinearLayout secondLayout;
    public TextView secondText;

    public ImageView goodsPic;


    /**
     * Small activity icon, chosen in bind from getActivity_type().
     */
    public ImageView tag1Icon;

    public TextView goodsName;

    /**
     * Optional tag row, shown only when getYijuhua() has text and getHd_leixing() is "1", "2" or
     * "3".
     */
    public LinearLayout tag2Layout;
    public ImageView tag2Icon;
    public TextView tag2Text;


    /**
     * Optional row for getSubstract(), hidden when that text is blank.
     */
    public LinearLayout tag3Layout;
    public TextView tag3Text;


    public TextView priceText;
    public LinearLayout soldVolumeLayout;
    public TextView soldVolumeText;

    /**
     * Status button; its background, text, text color and icon are restyled per count tag.
     */
    public LinearLayout statusLayout;
    public TextView statusText;
    public ImageView statusIcon;

    /**
     * Looks up each view once here so that bind never searches the view tree per row. findViewById
     * returns null for an id absent from the row layout, and bind would then fail on first use.
     * ButterKnife.bind runs first, but every field is assigned by the lookups that follow it.
     */
    public EveryRushingGoodsListVH(View view, Context mContext, Activity mActivity, RecEveryRushingGoodsListAdapter mAdapter, List<EveryRushGoodsBean> goodsList) {
        super(view);

        ButterKnife.bind(this, view);

        this.mContext = mContext;
        this.mActivity = mActivity;
        this.mAdapter = mAdapter;

        this.goodsList = goodsList;


        progressBase = (RelativeLayout) view.findViewById(R.id.item_relative_every_rush_progress_base);

        oval = (RelativeLayout) view.findViewById(R.id.item_relative_every_rush_oval);
        progressBg1 = view.findViewById(R.id.item_every_rush_progress_bac1);
        progressBg2 = view.findViewById(R.id.item_every_rush_progress_bac2);
        progressBg3 = view.findViewById(R.id.item_every_rush_progress_bac3);
        leftView = view.findViewById(R.id.item_view_left);
        middleView = view.findViewById(R.id.item_view_middle);
        rightView = view.findViewById(R.id.item_view_right);


        roundBase = (LinearLayout) view.findViewById(R.id.item_linear_round_base);
        rushingIcon = (ImageView) view.findViewById(R.id.item_iv_rushing_icon);
        roundTag = (TextView) view.findViewById(R.id.item_tv_round_tag);
        roundIng = (TextView) view.findViewById(R.id.item_tv_round_ing);

        countdownBase = (LinearLayout) view.findViewById(R.id.item_linear_countdown_base);
        countRemind = (TextView) view.findViewById(R.id.item_tv_count_remind);
        hourLayout = (LinearLayout) view.findViewById(R.id.item_linear_countdown_hour);
        hourText = (TextView) view.findViewById(R.id.item_countdown_view_tv_hour);
        minuteLayout = (LinearLayout) view.findViewById(R.id.item_linear_countdown_minute);
        minuteText = (TextView) view.findViewById(R.id.item_countdown_view_tv_minute);
        secondLayout = (LinearLayout) view.findViewById(R.id.item_linear_countdown_second);
        secondText = (TextView) view.findViewById(R.id.item_countdown_view_tv_second);


        goodsPic = (ImageView) view.findViewById(R.id.item_img_every_rush_goods_pic);

        tag1Icon = (ImageView) view.findViewById(R.id.item_img_every_rush_goods_tag1);
        goodsName = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_name);
        tag2Layout = (LinearLayout) view.findViewById(R.id.item_linear_every_rush_goods_tag2);
        tag2Icon = (ImageView) view.findViewById(R.id.item_img_every_rush_goods_tag2);
        tag2Text = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_tag2);
        tag3Layout = (LinearLayout) view.findViewById(R.id.item_linear_every_rush_goods_tag3);
        tag3Text = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_tag3);


        priceText = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_price);
        soldVolumeLayout = (LinearLayout) view.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        soldVolumeText = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_sold_volume);

        statusLayout = (LinearLayout) view.findViewById(R.id.item_linear_every_rush_goods_status);
        statusText = (TextView) view.findViewById(R.id.item_tv_every_rush_goods_status);
        statusIcon = (ImageView) view.findViewById(R.id.item_img_every_rush_goods_status_ing);

    }

    public void bind(EveryRushGoodsBean everyRushGoodsBean, int pos) {

        // Debug logging only; measured sizes read 0 until the view has gone through a layout pass,
        // so early binds may log zeros.
        LogUtil.log("every_rush--roundTag-->"+everyRushGoodsBean.getRushRoundTag());
        LogUtil.log("every_rush--progress_ScreenWidth-->"+ ScreenUtil.getScreenWidth(mContext));
        LogUtil.log("every_rush--progress_width-->"+progressBg1.getMeasuredWidth());
        LogUtil.log("every_rush--progress_height-->"+progressBg1.getMeasuredHeight());


        // Count tag 10000002 shows the right view, progress backgrounds 1 and 3 and the countdown
        // block. It hides the middle view, progress background 2 and the round header, and gives
        // the status button the white text and visible icon.
        if(everyRushGoodsBean.getCountTag()==10000002){
            LogUtil.log("every_rush--CountTime-->"+everyRushGoodsBean.getCountTime());

            //正在抢
            if(everyRushGoodsBean.getCountTime()>0){//距离结束时间还有

            }

            rightView.setVisibility(View.VISIBLE);
            middleView.setVisibility(View.GONE);



            rushingIcon.setVisibility(View.VISIBLE);
            roundIng.setVisibility(View.VISIBLE);

            progressBg1.setVisibility(View.VISIBLE);
            // progressBg2 is hidden here; the upcoming branch shows it again.
            progressBg2.setVisibility(View.GONE);
            progressBg3.setVisibility(View.VISIBLE);

            countdownBase.setVisibility(View.VISIBLE);
            roundBase.setVisibility(View.GONE);

            countRemind.setText("距福利结束还剩");


            // roundTag is filled even though roundBase is GONE in this branch.
            roundTag.setText(everyRushGoodsBean.getRushRoundTag());

            // Background, text, color and icon are all set, because a reused holder may still
            // carry the 10000003 styling.
            statusLayout.setBackgroundResource(R.drawable.shape_radius_every_ing);
            statusText.setText("现在抢");
            statusText.setTextColor(mContext.getResources().getColor(R.color.color_white));
            statusIcon.setVisibility(View.VISIBLE);

        }else if(everyRushGoodsBean.getCountTag()==10000003) {

            // Count tag 10000003 mirrors the other branch: middle view instead of right view,
            // progress background 2 instead of 3, and the round header shown.
            LogUtil.log("every_rush--CountTime-->"+everyRushGoodsBean.getCountTime());
            //将要开始
            if(everyRushGoodsBean.getCountTime()>0){//距离开始时间还有

            }

            // A row that showed a rushing round before drops its rushing icon and label and gets
            // its second progress bar back, as a new row has them.
            rushingIcon.setVisibility(View.GONE);
            roundIng.setVisibility(View.GONE);
            progressBg2.setVisibility(View.VISIBLE);
            progressBg3.setVisibility(View.GONE);
            rightView.setVisibility(View.GONE);
            middleView.setVisibility(View.VISIBLE);

            roundBase.setVisibility(View.VISIBLE);

            countRemind.setText("距开始还有");

            countdownBase.setVisibility(View.VISIBLE);

            roundTag.setText(everyRushGoodsBean.getRushRoundTag());

            // Not-started styling uses a different shape, the price color for the text, and no
            // status icon.
            statusLayout.setBackgroundResource(R.drawable.shape_radius_every_not_start);
            statusText.setText("即将开始");
            statusText.setTextColor(mContext.getResources().getColor(R.color.color_rush_hour_price));
            statusIcon.setVisibility(View.GONE);

        }

        // Runs for every bean. If the count tag matches neither branch, the views set only inside
        // the branches keep whatever the holder's previous row left.
        progressBase.setVisibility(View.VISIBLE);
        oval.setVisibility(View.VISIBLE);

        ImageLoader.loadImage(mContext, everyRushGoodsBean.getPic_url(), goodsPic);

        // "3" loads icon_ju, "2" and "1" both load icon_qiang, and any other value hides the icon.
        // Each case sets visibility explicitly so that a reused holder cannot keep a stale icon.
        // equals is called on the value itself, so the bean must return a non-null activity type.
        if(everyRushGoodsBean.getActivity_type().equals("3")){
            tag1Icon.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(R.drawable.icon_ju)
                    .into(tag1Icon);
        }else if(everyRushGoodsBean.getActivity_type().equals("2")){
            tag1Icon.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(R.drawable.icon_qiang)
                    .into(tag1Icon);

        }else if(everyRushGoodsBean.getActivity_type().equals("1")){
            tag1Icon.setVisibility(View.VISIBLE);

            Glide.with(mContext)
                    .load(R.drawable.icon_qiang)
                    .into(tag1Icon);
        }else{
            tag1Icon.setVisibility(View.GONE);
        }

        goodsName.setText(everyRushGoodsBean.getName());

        // Blank text (null, empty, or the literal string "null") hides the row without reading
        // hd_leixing. Otherwise hd_leixing "1", "2" and "3" pick the time, cart or gift icon, and
        // any other value hides the row even though text exists.
        if(everyRushGoodsBean.getYijuhua()==null ||
                everyRushGoodsBean.getYijuhua().equals("")
                || everyRushGoodsBean.getYijuhua().equals("null")){

            tag2Layout.setVisibility(View.GONE);

        }else{
            if(everyRushGoodsBean.getHd_leixing().equals("1")){

                tag2Layout.setVisibility(View.VISIBLE);
                Glide.with(mContext)
                        .load(R.drawable.icon_every_item_time)
                        .into(tag2Icon);
                tag2Text.setText(everyRushGoodsBean.getYijuhua());

            }else if(everyRushGoodsBean.getHd_leixing().equals("2")){
                tag2Layout.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(R.drawable.icon_every_item_cart)
                        .into(tag2Icon);
                tag2Text.setText(everyRushGoodsBean.getYijuhua());

            }else if(everyRushGoodsBean.getHd_leixing().equals("3")){
                tag2Layout.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(R.drawable.icon_every_item_gift)
                        .into(tag2Icon);
                tag2Text.setText(everyRushGoodsBean.getYijuhua());
            }else{
                tag2Layout.setVisibility(View.GONE);
            }
        }


        // Same blank rule as the tag2 row: null, "" or "null" hides it. Any other text is shown
        // unchanged, with no type check.
        if(everyRushGoodsBean.getSubstract()==null ||
                everyRushGoodsBean.getSubstract().equals("")
                || everyRushGoodsBean.getSubstract().equals("null")){

            tag3Layout.setVisibility(View.GONE);

        }else{
            tag3Layout.setVisibility(View.VISIBLE);
            tag3Text.setText(everyRushGoodsBean.getSubstract());
        }

        // Price and sold count both go through NumberFormatter.formatNumber before display.
        priceText.setText(NumberFormatter.formatNumber(everyRushGoodsBean.getSale_price()));
        soldVolumeText.setText(NumberFormatter.formatNumber(everyRushGoodsBean.getItem_sold_num()));


    }

}
