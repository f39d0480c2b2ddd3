/*
 * Holds a banner's image and link behind getters only; the banner's tap handler passes the link to
 * WebLauncher.
 */
package com.torlaro.shoppingguide.model;

/** A banner of the new arrivals: image url and the page it links to. */
public class TodayNewBannerBean {
    private String image;
    private String link;

    public String getImage() { return image; }
    public String getLink() { return link; }
}
