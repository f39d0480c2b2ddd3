/*
 * Binds one row of a rush-buying goods list. The row shows one of three states chosen by the
 * bean's countTag, which the code's comments mark as started, rushing, and not started with a
 * countdown. It also fills the picture, badge, slogan, discount, price and sold-count views. The
 * adapter and goods list passed to the constructor are used by the countdown. Each tick writes the
 * remaining seconds back into the bean at this position. When the countdown finishes, it rewrites
 * countTag on entries of that list and calls adapter.notifyDataSetChanged, so every row rebinds in
 * its new state. bindGoods cancels the holder's previous countdown before anything else.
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
import com.torlaro.shoppingguide.util.CountDown;
import com.torlaro.shoppingguide.util.log.LogUtil;
import com.torlaro.shoppingguide.util.common.ScreenUtil;
import com.torlaro.shoppingguide.util.format.NumberFormatter;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

import java.util.List;

/**
 * @Package: com.torlaro.shoppingguide.adapter.holder
 * @ClassName: EveryGoodsListVH
 * @Description: 每天抢ViewHolder
 */
public class EveryGoodsListVH extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;

    /**
     * Used only to call notifyDataSetChanged when a countdown finishes.
     */
    private RecEveryRushingGoodsListAdapter adapter;
    /**
     * Indexed by the bound position in the countdown callbacks, so it must be the list whose
     * indices match the adapter positions.
     */
    @SuppressWarnings("WeakerAccess")     List<EveryRushGoodsBean> rushGoods;

    // 倒计时
    private CountDown countDown;

    // 进度条
    public RelativeLayout progressBase;
    public RelativeLayout rushOval;
    public View progressBar1;
    public View progressBar2;
    public View progressBar3;

    public View viewLeft;
    public View viewMiddle;
    public View viewRight;

    // 轮次
    public LinearLayout roundBase;
    public ImageView rushingIcon;
    public TextView roundTag;
    public TextView roundIng;

    // 倒计时
    public LinearLayout countdownBase;
    public TextView countRemind;
    // 计时器控制
    public LinearLayout countdownHourBase;
    public TextView hourText;
    public LinearLayout countdownMinuteBase;
    public TextView minuteText;
    public LinearLayout countdownSecondBase;
    public TextView secondText;

    public ImageView goodsPic;
    public ImageView goodsTag1;
    public TextView goodsName;
    public LinearLayout tag2Base;
    public ImageView tag2Icon;
    public TextView tag2Text;
    public LinearLayout tag3Base;
    public TextView tag3Text;
    public TextView priceText;
    public LinearLayout soldVolumeBase;
    public TextView soldVolumeText;
    public LinearLayout statusBase;
    public TextView statusText;
    public ImageView statusIcon;

    /**
     * 构造函数
     * @param view        v
     * @param context     c
     * @param activity    a
     * @param adapter     a
     * @param rushGoods   r
     * @Description:构造函数
     */
    public EveryGoodsListVH(View view,Context context,Activity activity,
                            RecEveryRushingGoodsListAdapter adapter,List<EveryRushGoodsBean> rushGoods) {
        super(view);
        // The views below are looked up by id directly; any id missing from the layout leaves its
        // field null.
        ButterKnife.bind(this, view);

        this.context = context;
        this.activity = activity;

        this.adapter = adapter;
        this.rushGoods = rushGoods;

        progressBase = (RelativeLayout)view.findViewById(R.id.item_relative_every_rush_progress_base);
        rushOval = (RelativeLayout)view.findViewById(R.id.item_relative_every_rush_oval);

        progressBar1 = view.findViewById(R.id.item_every_rush_progress_bac1);
        progressBar2 = view.findViewById(R.id.item_every_rush_progress_bac2);
        progressBar3 = view.findViewById(R.id.item_every_rush_progress_bac3);

        viewLeft = view.findViewById(R.id.item_view_left);
        viewMiddle = view.findViewById(R.id.item_view_middle);
        viewRight = view.findViewById(R.id.item_view_right);

        roundBase = (LinearLayout)view.findViewById(R.id.item_linear_round_base);
        rushingIcon = (ImageView)view.findViewById(R.id.item_iv_rushing_icon);
        roundTag = (TextView)view.findViewById(R.id.item_tv_round_tag);
        roundIng = (TextView)view.findViewById(R.id.item_tv_round_ing);

        countdownBase = (LinearLayout)view.findViewById(R.id.item_linear_countdown_base);
        countRemind =(TextView)view.findViewById(R.id.item_tv_count_remind);
        countdownHourBase = (LinearLayout)view.findViewById(R.id.item_linear_countdown_hour);
        hourText = (TextView)view.findViewById(R.id.item_countdown_view_tv_hour);
        countdownMinuteBase = (LinearLayout)view.findViewById(R.id.item_linear_countdown_minute);
        minuteText = (TextView)view.findViewById(R.id.item_countdown_view_tv_minute);
        countdownSecondBase =(LinearLayout)view.findViewById(R.id.item_linear_countdown_second);
        secondText = (TextView)view.findViewById(R.id.item_countdown_view_tv_second);

        goodsPic = (ImageView)view.findViewById(R.id.item_img_every_rush_goods_pic);
        goodsTag1 = (ImageView)view.findViewById(R.id.item_img_every_rush_goods_tag1);
        goodsName = (TextView)view.findViewById(R.id.item_tv_every_rush_goods_name);
        tag2Base = (LinearLayout)view.findViewById(R.id.item_linear_every_rush_goods_tag2);
        tag2Icon = (ImageView)view.findViewById(R.id.item_img_every_rush_goods_tag2);
        tag2Text = (TextView)view.findViewById(R.id.item_tv_every_rush_goods_tag2);
        tag3Base = (LinearLayout)view.findViewById(R.id.item_linear_every_rush_goods_tag3);
        tag3Text = (TextView)view.findViewById(R.id.item_tv_every_rush_goods_tag3);
        priceText = (TextView)view.findViewById(R.id.item_tv_every_rush_goods_price);
        soldVolumeBase = (LinearLayout)view.findViewById(R.id.item_linear_every_rush_goods_sold_volume);
        soldVolumeText = (TextView)view.findViewById(R.id.item_tv_every_rush_goods_sold_volume);

        statusBase = (LinearLayout)view.findViewById(R.id.item_linear_every_rush_goods_status);
        statusText = (TextView)view.findViewById(R.id.item_tv_every_rush_goods_status);
        statusIcon = (ImageView)view.findViewById(R.id.item_img_every_rush_goods_status_ing);
    }

    /**
     * @param millis x
     * @Description: 更新倒计时的数字
     */
    @SuppressWarnings("WeakerAccess")
    private void updateCountdown(long millis){
        // Example: 3,725,000 ms gives 1 hour (3,725,000 / 3,600,000), 2 minutes (125,000 / 60,000)
        // and 5 seconds (5,000 / 1,000). Hours are not wrapped at 24, so 90,000,000 ms shows 25.
        int hour = (int) (millis / (60 * 60 * 1000));
        int minute = (int) ((millis % (60 * 60 * 1000)) / (60 * 1000));
        int second = (int) ((millis % (60 * 1000)) / 1000);

        // Only the hour container is null-checked; the three text views are assumed present
        // whenever it is.
        if (countdownHourBase != null) {
            // Under one hour the hour box is hidden, though its text is still updated below.
            if (hour == 0) {
                countdownHourBase.setVisibility(View.GONE);
            } else {
                countdownHourBase.setVisibility(View.VISIBLE);
            }

            hourText.setText(NumberFormatter.formatTimeUnit(hour));
            minuteText.setText(NumberFormatter.formatTimeUnit(minute));
            secondText.setText(NumberFormatter.formatTimeUnit(second));
        }
    }

    /**
     * @param bean     bean
     * @param position p
     * @Description: 显示倒计时的情况，并进行计时操作
     */
    private void showCountdownState(EveryRushGoodsBean bean,final int position){
        // Lays out the counting state: the rushing icon, the in-progress label and the right
        // divider are hidden, and the middle divider and countdown box are shown. The round tag
        // gets the " 场" suffix before the timer starts.
        progressBar3.setVisibility(View.GONE);
        rushingIcon.setVisibility(View.GONE);
        roundIng.setVisibility(View.GONE);
        roundTag.setText(bean.getRushRoundTag() + " 场");
        viewRight.setVisibility(View.GONE);
        viewMiddle.setVisibility(View.VISIBLE);
        countdownBase.setVisibility(View.VISIBLE);

        startCountdown(bean,position);
    }

    /**
     * @param bean     bean
     * @param position p
     * @Description: 开始倒计时，结束时更新各商品状态并刷新列表
     */
    @SuppressWarnings("ConstantConditions")
    private void startCountdown(EveryRushGoodsBean bean,final int position){
        // countTime is in seconds, so 90 becomes 90,000 ms.
        long millis = 1000 * bean.getCountTime();

        countDown = new CountDown(millis,10) {
            @Override
            public void onFinish() {

                /**
                 *  当前位置之前的全部置为10000001
                 */
                for (int i = 0 ;i < position;i ++){
                    rushGoods.get(i).setCountTag(10000001);
                }

                /**
                 * 与当前位置开始时间相同的全部置为10000002
                 */
                String start_time = rushGoods.get(position).getStart_time();

                for (int j = 0 ;j <rushGoods.size();j++){
                    if (rushGoods.get(j).getStart_time().equals(start_time)){
                        rushGoods.get(j).setCountTag(10000002);
                    }
                }

                // The rebind goes through bindGoods, which cancels each holder's running countdown
                // and shows the new countTag states.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Stores whole remaining seconds (4,999 ms becomes 4), so a later rebind restarts
                // the timer from the stored value.
                rushGoods.get(position).setCountTime(millisUntilFinished/1000);
                updateCountdown(millisUntilFinished);
            }
        };

        countDown.start();
    }

    /**
     * @param bean     bean
     * @param position p
     * @Description: 商品绑定
     */
    @SuppressWarnings("ConstantConditions")
    public void bindGoods(EveryRushGoodsBean bean,final int position){
        // A rebound row drops the countdown of the goods it showed before.
        if (countDown != null) {
            countDown.cancel();
        }

        // Measured sizes are 0 if the row has not been laid out yet.
        LogUtil.log("every_rush--roundTag-->"+bean.getRushRoundTag());
        LogUtil.log("every_rush--progress_ScreenWidth-->"+ ScreenUtil.getScreenWidth(context));
        LogUtil.log("every_rush--progress_width-->"+progressBar1.getMeasuredWidth());
        LogUtil.log("every_rush--progress_height-->"+progressBar1.getMeasuredHeight());

        /**
         * 已开抢
         */
        if (bean.getCountTag() == 10000001){
            // The started state shows the right divider, hides the countdown and rushing markers,
            // appends " 场" to the round tag, and styles the button as "去购买". A countTag matching
            // none of the three branches leaves these views as the previous bind set them.
            progressBar3.setVisibility(View.GONE);

            viewRight.setVisibility(View.VISIBLE);
            viewMiddle.setVisibility(View.GONE);

            countdownBase.setVisibility(View.GONE);
            rushingIcon.setVisibility(View.GONE);
            roundTag.setText(bean.getRushRoundTag() + " 场");
            roundIng.setVisibility(View.GONE);
            roundBase.setVisibility(View.VISIBLE);

            statusBase.setBackgroundResource(R.drawable.shape_radius_every_started);
            statusText.setText("去购买");
            statusText.setTextColor(context.getResources().getColor(R.color.color_big_title));
            statusIcon.setVisibility(View.GONE);

            /**
             * 抢购中
             */
        } else if (bean.getCountTag() == 10000002){
            // The rushing state shows the third progress segment, the rushing icon and the
            // in-progress label. The round tag is shown without the suffix, and the button becomes
            // the white-text "现在抢" with its icon.
            progressBar3.setVisibility(View.VISIBLE);
            viewRight.setVisibility(View.GONE);
            viewMiddle.setVisibility(View.GONE);
            rushingIcon.setVisibility(View.VISIBLE);
            roundIng.setVisibility(View.VISIBLE);

            countdownBase.setVisibility(View.GONE);

            roundBase.setVisibility(View.VISIBLE);
            roundTag.setText(bean.getRushRoundTag());

            statusBase.setBackgroundResource(R.drawable.shape_radius_every_ing);
            statusText.setText("现在抢");
            statusText.setTextColor(context.getResources().getColor(R.color.color_white));
            statusIcon.setVisibility(View.VISIBLE);

            /**
             * 未开始，并进行倒计时
             */
        } else if (bean.getCountTag() == 10000003){
            // The not-started state shows the middle divider and the countdown box with its
            // "距开始还有" prompt, and styles the button as "即将开始".
            progressBar3.setVisibility(View.GONE);
            viewRight.setVisibility(View.GONE);
            viewMiddle.setVisibility(View.VISIBLE);
            roundTag.setText(bean.getRushRoundTag());
            countdownBase.setVisibility(View.VISIBLE);
            countRemind.setText("距开始还有");

            statusBase.setBackgroundResource(R.drawable.shape_radius_every_not_start);
            statusText.setText("即将开始");

            roundBase.setVisibility(View.VISIBLE);
            roundTag.setText(bean.getRushRoundTag());
            rushingIcon.setVisibility(View.GONE);
            roundIng.setVisibility(View.GONE);

            statusText.setTextColor(context.getResources().getColor(R.color.color_rush_hour_price));
            statusIcon.setVisibility(View.GONE);

            // A countdown starts only with time left; with 0 or less the status still reads not
            // started, the round tag shows the round and no timer runs. showCountdownState then
            // sets the round tag again with the " 场" suffix.
            if (bean.getCountTime()>0){
                showCountdownState(bean,position);
            }
        }

        // A round tag that is null, empty or the literal text "null" hides both the progress track
        // and the oval marker.
        if (bean.getRushRoundTag() == null || bean.getRushRoundTag().equals("")
                || bean.getRushRoundTag().equals("null")){
            progressBase.setVisibility(View.GONE);
            rushOval.setVisibility(View.GONE);
        } else {
            progressBase.setVisibility(View.VISIBLE);
            rushOval.setVisibility(View.VISIBLE);
        }

        // The picture is loaded on every bind, replacing the image of any goods this row showed
        // before.
        ImageLoader.loadImage(context,bean.getPic_url(),goodsPic);

        // activity_type "3" and "2" each pick a badge drawable; any other value hides the badge. A
        // null activity_type throws.
        if (bean.getActivity_type().equals("3")){
            goodsTag1.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.icon_ju).into(goodsTag1);
        } else if (bean.getActivity_type().equals("2")){
            goodsTag1.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.icon_qiang).into(goodsTag1);
        } else {
            goodsTag1.setVisibility(View.GONE);
        }

        goodsName.setText(bean.getName());

        // A slogan is shown only when it is non-empty and hd_leixing is "1", "2" or "3", each with
        // its own icon. Any other hd_leixing hides the tag, and a null one throws.
        if (bean.getYijuhua() == null || bean.getYijuhua().equals("")
                || bean.getYijuhua().equals("null")){
            tag2Base.setVisibility(View.GONE);
        } else {
            if (bean.getHd_leixing().equals("1")){
                tag2Base.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_every_item_time).into(tag2Icon);
                tag2Text.setText(bean.getYijuhua());
            } else if (bean.getHd_leixing().equals("2")){
                tag2Base.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_every_item_cart).into(tag2Icon);
                tag2Text.setText(bean.getYijuhua());
            } else if (bean.getHd_leixing().equals("3")){
                tag2Base.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_every_item_gift).into(tag2Icon);
                tag2Text.setText(bean.getYijuhua());
            } else {
                tag2Base.setVisibility(View.GONE);
            }
        }

        // Like the round tag, a literal "null" string counts as no discount text.
        if (bean.getSubstract() == null || bean.getSubstract().equals("")
                || bean.getSubstract().equals("null")){
            tag3Base.setVisibility(View.GONE);
        } else {
            tag3Base.setVisibility(View.VISIBLE);
            tag3Text.setText(bean.getSubstract());
        }

        // Both numbers go through NumberFormatter.formatNumber before display.
        priceText.setText(NumberFormatter.formatNumber(bean.getSale_price()));
        soldVolumeText.setText(NumberFormatter.formatNumber(bean.getItem_sold_num()));
    }
}
