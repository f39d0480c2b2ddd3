/*
 * Renders one CommonDoubleElevenBean page of a ConvenientBanner. It uses the same
 * item_banner_new_ad layout and img_new_banner view as the ad banner, but takes the image URL from
 * getImage. createView has to come first so that image is set. After that, each UpdateUI loads the
 * picture and routes taps to the DoubleElevenBannerClickListener.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.model.CommonDoubleElevenBean;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

public class DoubleElevenBannerHolder implements Holder<CommonDoubleElevenBean> {
    private View view;
    private ImageView image;
    private DoubleElevenBannerClickListener listener;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_new_ad, null);
        image = (ImageView) view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, CommonDoubleElevenBean data) {

        // The listener is looked up at tap time rather than at bind time, so registering it late
        // still takes effect for pages already bound.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        ImageLoader.loadImage(context,data.getImage(),image);
    }


    public void setOnItemClickListener(DoubleElevenBannerClickListener listener) {
        this.listener = listener;
    }

    public interface DoubleElevenBannerClickListener {

        void onItemClick(View view, int position);
    }
}
