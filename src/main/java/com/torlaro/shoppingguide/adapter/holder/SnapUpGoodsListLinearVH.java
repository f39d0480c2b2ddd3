/*
 * Shows one goods item in a linear RecyclerView list. The constructor binds the six widget fields
 * through ButterKnife and keeps the context. bindGoods then fills those fields from a
 * GoodsNormalBean: image, title, coupon value, sales count and price.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.model.GoodsNormalBean;
import com.torlaro.shoppingguide.util.format.NumberFormatter;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

/**
 * 线性布局
 */

public class SnapUpGoodsListLinearVH extends RecyclerView.ViewHolder {

    private Context context;

    @Bind(R.id.item_snap_recycler_image_goods_pic)
    ImageView item_snap_recycler_image_goods_pic;

    @Bind(R.id.item_snap_recycler_tv_goods_coupon)
    TextView item_snap_recycler_tv_goods_coupon;

    @Bind(R.id.item_snap_recycler_linear_new_flag)
    LinearLayout item_snap_recycler_linear_new_flag;

    @Bind(R.id.item_snap_recycler_tv_goods_name)
    TextView item_snap_recycler_tv_goods_name;

    @Bind(R.id.item_snap_recycler_tv_goods_price)
    TextView item_snap_recycler_tv_goods_price;

    @Bind(R.id.item_snap_recycler_tv_sale_num)
    TextView item_snap_recycler_tv_sale_num;


    public SnapUpGoodsListLinearVH(View itemView, Context context) {
        super(itemView);
        // Must run before bindGoods, because it assigns the widget fields that bindGoods writes
        // to.
        ButterKnife.bind(this, itemView);
        this.context = context;
    }

    public void bindGoods(GoodsNormalBean tb, int position) {
        ImageLoader.loadImage(context, tb.getImage(), item_snap_recycler_image_goods_pic);
        // An is_tmall of 0 indents the title with two ideographic spaces and a tab and shows the
        // flag layout. Any other value shows the bare title and removes the flag. Both branches
        // set visibility because a recycled holder may still carry the previous item's state.
        if (tb.getIs_tmall() == 0) {
            item_snap_recycler_tv_goods_name.setText("\u3000\u3000\t" + tb.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.VISIBLE);
        } else {
            item_snap_recycler_tv_goods_name.setText(tb.getTitle());
            item_snap_recycler_linear_new_flag.setVisibility(View.GONE);
        }
        item_snap_recycler_tv_goods_coupon.setText(NumberFormatter.formatNumber(tb.getCoupon_value()));
        item_snap_recycler_tv_sale_num.setText(tb.getSell_num());
        item_snap_recycler_tv_goods_price.setText(NumberFormatter.formatNumber(tb.getPrice()));
    }
}
