/*
 * Produces the pages of a ConvenientBanner of RushBuyBannerBean items, reusing the item_banner_ddq
 * layout. createView keeps the inflated ImageView, and UpdateUI fills it from the bean's getUrl.
 * UpdateUI also reports taps with the page position to the RushBuyBannerClickListener given
 * through setOnItemClickListener.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.model.RushBuyBannerBean;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

public class RushBuyBannerHolder implements Holder<RushBuyBannerBean> {
    private View view;
    private ImageView image;
    private RushBuyBannerClickListener listener;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        image = (ImageView) view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, RushBuyBannerBean data) {

        // The position is final and captured here, so each tap reports the position from the
        // latest bind of this page view.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        ImageLoader.loadImage(context,data.getUrl(),image);

    }

    public void setOnItemClickListener(RushBuyBannerClickListener listener) {
        this.listener = listener;
    }

    public interface RushBuyBannerClickListener {
        void onItemClick(View view, int position);
    }
}
