/*
 * Builds banner pages whose data is just an image URL string. createView inflates item_banner_xbtj
 * and keeps img_banner_xbtj. UpdateUI loads the string straight into that view and forwards taps
 * with the page position to the XbtjBannerClickListener.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

public class XbtjBannerHolder implements Holder<String> {

    private View view;
    private ImageView image;
    private XbtjBannerClickListener listener;

    @Override
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_xbtj, null);
        image = (ImageView) view.findViewById(R.id.img_banner_xbtj);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        // The data string is passed unchanged as the image address; no parsing or checking happens
        // here.
        ImageLoader.loadImage(context, data, image);
    }

    public void setOnItemClickListener(XbtjBannerClickListener listener) {
        this.listener = listener;
    }

    public interface XbtjBannerClickListener {

        void onItemClick(View view, int position);
    }
}
