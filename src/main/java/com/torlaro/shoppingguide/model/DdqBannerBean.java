/*
 * Holds one url behind a getter only, with no setter.
 */
package com.torlaro.shoppingguide.model;

/** A banner's image url (a tap on it does nothing). */
public class DdqBannerBean {
    private String url;

    public String getUrl() { return url; }
}
