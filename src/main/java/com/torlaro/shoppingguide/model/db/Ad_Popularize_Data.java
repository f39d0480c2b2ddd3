/*
 * Holds one ad image's url, which is read only through its getter.
 */
package com.torlaro.shoppingguide.model.db;

/** An ad banner image. */
public class Ad_Popularize_Data {
    private String img_url;

    public String getImg_url() { return img_url; }
}
