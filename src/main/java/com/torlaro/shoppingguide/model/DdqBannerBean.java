package com.torlaro.shoppingguide.model;

/** A banner: image url and the page it links to. */
public class DdqBannerBean {
    private String url;
    private String link;

    public String getUrl() { return url; }
    public String getLink() { return link; }
}
