/*
 * Supplies the page views for a ConvenientBanner of TodayNewBannerBean items using the
 * item_banner_new layout. createView stores the inflated ImageView, which later UpdateUI calls
 * reuse. Each UpdateUI loads the bean's getImage URL into that view and passes taps, with the page
 * position, to the TodayNewBannerClickListener.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.model.TodayNewBannerBean;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

public class TodayNewBannerHolder implements Holder<TodayNewBannerBean> {
    private View view;
    private ImageView image;
    private TodayNewBannerClickListener listener;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_new, null);
        image = (ImageView) view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, TodayNewBannerBean data) {

        // Re-set on each bind, so the click always carries the position of the item currently
        // shown. The listener is read only when the tap occurs.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        ImageLoader.loadImage(context,data.getImage(),image);

    }

    public void setOnItemClickListener(TodayNewBannerClickListener listener) {
        this.listener = listener;
    }

    public interface TodayNewBannerClickListener {
        void onItemClick(View view, int position);
    }
}
