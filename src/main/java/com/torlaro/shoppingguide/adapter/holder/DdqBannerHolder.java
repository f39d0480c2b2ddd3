/*
 * Builds the pages of a ConvenientBanner of DdqBannerBean items. createView inflates
 * item_banner_ddq and stores its ImageView, and each UpdateUI call loads the bean's getUrl value
 * into it. UpdateUI also wires a tap handler that forwards the tapped view and its page position
 * to the DdqBannerClickListener.
 */
package com.torlaro.shoppingguide.adapter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.dataoke.shoppingguide.app746645.R;
import com.torlaro.shoppingguide.model.DdqBannerBean;
import com.torlaro.shoppingguide.util.picload.ImageLoader;

public class DdqBannerHolder implements Holder<DdqBannerBean> {
    private View view;
    private ImageView image;
    private DdqBannerClickListener listener;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the layout_ attributes on the layout root are not applied at
        // this point.
        view = LayoutInflater.from(context).inflate(R.layout.item_banner_ddq, null);
        image = (ImageView) view.findViewById(R.id.img_new_banner);
        return view;
    }

    @Override
    public void UpdateUI(Context context, final int position, DdqBannerBean data) {

        // A new handler is attached on every bind, replacing the previous one, so a reused page
        // reports its current position.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v, position);
            }
        });
        ImageLoader.loadImage(context,data.getUrl(),image);

    }

    public void setOnItemClickListener(DdqBannerClickListener listener) {
        this.listener = listener;
    }

    public interface DdqBannerClickListener {
        void onItemClick(View view, int position);
    }
}
