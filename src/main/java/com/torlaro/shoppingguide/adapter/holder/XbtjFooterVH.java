/*
 * Footer row for the Xbtj list that holds a layout and a button. Once bindLoadListener is called,
 * taps on the button go to XbtjPresenter.loadYesterday.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.presenter.apresenter.XbtjPresenter;

public class XbtjFooterVH extends RecyclerView.ViewHolder {

    private Context context;
    private Activity activity;

    /**
     * These fields are static, so all instances share them and each new footer replaces the
     * previous one's views.
     */
    public static LinearLayout yesterdayLayout;
    public static Button loadYesterdayButton;

    public XbtjFooterVH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();

        // Replaces the item view's layout params so the footer spans the full width and wraps its
        // content height.
        LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemView.setLayoutParams(layoutParams);

        yesterdayLayout = (LinearLayout) itemView.findViewById(R.id.item_xbtj_linear_yesterday);
        loadYesterdayButton = (Button) itemView.findViewById(R.id.item_xbtj_btn_load_yesterday);
    }


    public void bindLoadListener() {
        // This acts on the static button, so it wires the footer that was constructed last. Call
        // it after construction.
        loadYesterdayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XbtjPresenter.loadYesterday();
            }
        });
    }
}
