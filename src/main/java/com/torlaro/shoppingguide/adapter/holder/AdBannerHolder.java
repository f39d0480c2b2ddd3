/*
 * Supplies one page view for a ConvenientBanner of Ad_Popularize_Data items. createView inflates
 * item_banner_new_ad once and keeps its ImageView. UpdateUI then loads the item's image URL into
 * that view and sends taps to the AdBannerClickListener along with the page position. createView
 * must run before UpdateUI, because UpdateUI uses the ImageView that createView stores.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.model.db.Ad_Popularize_Data;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

public class AdBannerHolder implements Holder<Ad_Popularize_Data> {
    private View view;
    private ImageView image;
    private AdBannerClickListener listener;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        image = (ImageView) view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, Ad_Popularize_Data data) {

        // The listener field is read only when the tap happens, so setOnItemClickListener can be
        // called at any point before the first tap. The position reported is the one captured in
        // this bind.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        ImageLoader.loadImage(context,data.getImg_url(),image);

    }

    public void setOnItemClickListener(AdBannerClickListener listener) {
        this.listener = listener;
    }

    public interface AdBannerClickListener {
        void onItemClick(View view, int position);
    }
}
