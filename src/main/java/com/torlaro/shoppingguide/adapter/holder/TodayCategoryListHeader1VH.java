/*
 * Holds the header image of a category list. The constructor binds categoryImage through
 * ButterKnife and keeps the activity's application context. setCategoryImage uses that context to
 * load a URL into the image.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

/**
 * 分类列表说明
 */

public class TodayCategoryListHeader1VH extends RecyclerView.ViewHolder {

    @Bind(R.id.image_category_list_header1)
    ImageView categoryImage;

    private String imageUrl;
    private Context context;
    private Activity activity;

    public TodayCategoryListHeader1VH(View itemView, Activity activity) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.activity = activity;
        context = this.activity.getApplicationContext();
    }

    public void setCategoryImage(String url) {
        imageUrl = url;
        // A null or empty URL hides the image with GONE, so it takes up no space. Otherwise the
        // image is made visible again before loading, which matters when an earlier call had
        // hidden it.
        if (imageUrl == null || imageUrl.equals("")) {
            categoryImage.setVisibility(View.GONE);
        } else {
            categoryImage.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context,imageUrl,categoryImage);
        }
    }
}
