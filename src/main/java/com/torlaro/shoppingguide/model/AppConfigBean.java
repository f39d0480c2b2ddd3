/*
 * Holds app settings behind getters only; nothing in the class sets a field, so each value stays
 * null unless filled in when the object is built from data.
 */
package com.torlaro.shoppingguide.model;

/** App settings: logo, hot search text, float ad, every-rush banner. */
public class AppConfigBean {
    private String logo;
    private String hot_search;
    private String float_ad_image;
    private String float_ad_url;
    private String every_banner;

    public String getLogo() { return logo; }
    public String getHot_search() { return hot_search; }
    public String getFloat_ad_image() { return float_ad_image; }
    public String getFloat_ad_url() { return float_ad_url; }
    public String getEvery_banner() { return every_banner; }
}
