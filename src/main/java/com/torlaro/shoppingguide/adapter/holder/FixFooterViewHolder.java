/*
 * Footer holder with a load prompt and a progress bar bound through ButterKnife. The constructor
 * gives the row full width and a height of 0 dp converted to pixels, so it takes no vertical space
 * in the list.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.util.common.ScreenUtil;

public class FixFooterViewHolder extends RecyclerView.ViewHolder {

    private Context mContext;
    private Activity mActivity;

    /**
     * Static, so a single value is shared by every instance.
     */
    public static int type = 1;

    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;

    @Bind(R.id.progress)
    ProgressBar progress;

    public FixFooterViewHolder(View view, Activity mActivity) {
        super(view);

        ButterKnife.bind(this, view);

        this.mActivity = mActivity;
        // The application context taken from the activity feeds the dp-to-pixel conversion below.
        mContext = mActivity.getApplicationContext();

        //设置footView布局，默认高度为0
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(mContext,0.0)));

    }

}
