/*
 * Holds the empty-state row of a RecyclerView. updateEmptyState sizes and shows this row from the
 * adapter's data: with no data the row fills the list area and shows the prompt layout. With data
 * it collapses to zero height and hides the prompt. relative_empty_base is filled by
 * ButterKnife.bind through EmptyViewHolder$$ViewBinder.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;

import java.util.List;

/**
 * @Package: com.torlaro.shoppingguide.adapter.holder
 * @ClassName: EmptyViewHolder
 * @Description: relativeLayout的空布局holder
 */
public class EmptyViewHolder extends RecyclerView.ViewHolder{

    private Activity activity;
    private Context appContext;

    // 空数据时显示"描述提醒"的控件-全部
    @Bind(R.id.relative_empty_base)      RelativeLayout relative_empty_base;

    /**
     * 构造函数
     *
     * @param view v
     * @Description:构造函数
     */
    public EmptyViewHolder(View view,Activity activity) {
        super(view);
        // Fills relative_empty_base, which updateEmptyState uses without a null check.
        ButterKnife.bind(this, view);

        this.activity = activity;
        this.appContext = this.activity.getApplicationContext();
    }

    /**
     * @param data 数据集合
     * @Description: 更新空状态
     */
    public void updateEmptyState(List<?> data){
        // Only size matters, not the content; a null list throws here.
        if (data.size() == 0) {
            relative_empty_base.setVisibility(View.VISIBLE);
            // Stretching the item view to MATCH_PARENT in both directions makes the prompt take
            // the whole visible list area rather than one row's height.
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(params);
        } else {
            // 有数据时高度为0，隐藏空布局
            LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            // The row stays in the adapter even when data exists, so it gets zero height instead
            // of being removed.
            itemView.setLayoutParams(params);
            relative_empty_base.setVisibility(View.GONE);
        }
    }
}
