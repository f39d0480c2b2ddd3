/*
 * Holds the fields of one goods row behind getters only; is_tmall is an int and the two money
 * values are doubles, and any of these is 0 when absent from the data.
 */
package com.torlaro.shoppingguide.model;

/** A goods row of the lists (Gson fields are the JSON keys). */
public class GoodsNormalBean {
    private String title;
    private String image;
    private int is_tmall;
    private double coupon_value;
    private double price;
    private String sell_num;
    private String url;

    public String getTitle() { return title; }
    public String getImage() { return image; }
    public int getIs_tmall() { return is_tmall; }
    public double getCoupon_value() { return coupon_value; }
    public double getPrice() { return price; }
    public String getSell_num() { return sell_num; }
    /** The goods page. */
    public String getUrl() { return url; }
}
