/*
 * Holds one page of a goods list. For example, with total 25, page 2 is not the last because 20 <
 * 25, while page 3 is the last because 30 >= 25.
 */
package com.torlaro.shoppingguide.model;

import java.util.List;

/** A page (10 goods) of a goods list; B is the banner type. Last page when page * 10 >= total. */
public class GoodsPageBean<B> {
    private int total;
    private String image;
    private List<B> banners;
    private List<GoodsNormalBean> list;

    public int getTotal() { return total; }
    /** Header image (a category's), may be null. */
    public String getImage() { return image; }
    public List<B> getBanners() { return banners; }
    public List<GoodsNormalBean> getList() { return list; }
}
