/*
 * Footer at the end of a list that switches among four panels: loading, error, normal end and
 * every-rush end. updateState maps a state code to one of three private painters, and each painter
 * hides the panels it does not show, so at most one panel is visible after a call. The constructor
 * binds the views through ButterKnife and gives the row full width with wrap-content height, so it
 * sizes to the visible panel.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    private Activity mActivity;
    private Context mContext;

    @Bind(R.id.linear_foot_view_loading)
    LinearLayout linear_foot_view_loading;
    @Bind(R.id.progress)
    ProgressBar progress;
    @Bind(R.id.tv_load_prompt)
    TextView tv_load_prompt;

    @Bind(R.id.linear_foot_view_error)
    LinearLayout linear_foot_view_error;
    @Bind(R.id.iv_error_net)
    ImageView iv_error_net;
    @Bind(R.id.tv_load_error)
    TextView tv_load_error;

    @Bind(R.id.linear_foot_view_end_normal)
    LinearLayout linear_foot_view_end_normal;
    @Bind(R.id.tv_load_end_normal)
    TextView tv_load_end_normal;

    @Bind(R.id.linear_foot_view_end_every_rush)
    LinearLayout linear_foot_view_end_every_rush;


    public FooterViewHolder(View view, Activity mActivity) {

        super(view);

        ButterKnife.bind(this, view);

        this.mActivity = mActivity;
        mContext = mActivity.getApplicationContext();

        //每次初始化时，设置一下footView布局
        view.setLayoutParams(new LinearLayoutCompat.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

    }

    /**
     * 显示加载中
     * 101时隐藏加载提示，其余显示
     *
     * @param state 状态
     * @param tip   提示
     */
    private void showLoading(int state, String tip) {

        // 101 hides the loading panel with INVISIBLE rather than GONE, so the footer keeps its
        // height while showing nothing; 100 is the only other value passed in. The prompt text is
        // still set below either way.
        if (state == 101) {
            linear_foot_view_loading.setVisibility(View.INVISIBLE);
            tv_load_prompt.setVisibility(View.INVISIBLE);
        } else {
            linear_foot_view_loading.setVisibility(View.VISIBLE);
            tv_load_prompt.setVisibility(View.VISIBLE);
        }

        linear_foot_view_error.setVisibility(View.GONE);
        linear_foot_view_end_normal.setVisibility(View.GONE);
        linear_foot_view_end_every_rush.setVisibility(View.GONE);

        tv_load_prompt.setText(tip);



    }

    /**
     * 显示加载结束
     * 用于包含全部底部文字信息的Holder
     *
     * @param state 状态
     * @param tip   提示
     */
    private void showEnd(int state, String tip) {

        // Only 200 and 201 are handled; any other value changes nothing. 201 shows the every-rush
        // end panel and leaves the tip text unused.
        if(state==200){
            linear_foot_view_end_normal.setVisibility(View.VISIBLE);
            linear_foot_view_loading.setVisibility(View.GONE);
            linear_foot_view_error.setVisibility(View.GONE);
            linear_foot_view_end_every_rush.setVisibility(View.GONE);

            tv_load_end_normal.setText(tip);
        }else if(state==201){
            linear_foot_view_end_normal.setVisibility(View.GONE);
            linear_foot_view_loading.setVisibility(View.GONE);
            linear_foot_view_error.setVisibility(View.GONE);
            linear_foot_view_end_every_rush.setVisibility(View.VISIBLE);
        }


    }

    /**
     * 显示加载失败
     * 用于包含错误提示信息的Holder
     *
     */
    private void showError() {
        // Shows the error panel and a fixed network message with its icon, hiding the other three
        // panels.
        linear_foot_view_error.setVisibility(View.VISIBLE);
        linear_foot_view_loading.setVisibility(View.GONE);
        linear_foot_view_end_every_rush.setVisibility(View.GONE);
        linear_foot_view_end_normal.setVisibility(View.GONE);

        iv_error_net.setVisibility(View.VISIBLE);
        tv_load_error.setText("网络似乎不太顺畅,请检查网络");
    }

    //根据传入的状态，更新当前Holder的状态
    public void updateState(int state, String tip) {

        // Codes -1, 0 and 1 show the loading panel with a prompt; 3, 5 and 6 keep its space but
        // hide it; 2, 7, 8 and 9 show the normal end panel with their own messages; 4 shows the
        // error panel; 10 shows the every-rush end; any other code leaves the footer as it was.
        // Each case supplies its own text. For example, updateState(3, x) calls showLoading(101,
        // ...), which leaves the loading panel INVISIBLE and the other three GONE.
        switch (state) {
            case -1:
                showLoading(100,"正在加载...");
                break;

            case 0:
                showLoading(100,"正在加载...");
                break;

            //上拉加载
            case 1:
                showLoading(100,"上拉加载更多..");
                break;

            //加载完全部
            case 2:
                showEnd(200, "— 已全部加载 —");
                break;

            case 3:
                showLoading(101,"正在加载...");
                break;

            //加载失败
            case 4:
                showError();
                break;

            case 5:
                showLoading(101,"正在加载...");
                break;

            case 6:
                showLoading(101,"正在加载...");
                break;

            case 7:
                showEnd(200, "本场次商品已经加载完毕啦 ￣O￣)ノ");
                break;

            case 8:
                showEnd(200, "请重新刷新~");

                break;

            case 9:
                showEnd(200, "没有更多推荐了，明天不见不散哦(๑╹◡╹)ﾉ\"\"\"");

                break;

            case 10:
                showEnd(201, "");

                break;

            default:
                break;
        }
    }

}
