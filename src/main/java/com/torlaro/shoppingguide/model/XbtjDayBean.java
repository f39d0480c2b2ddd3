/*
 * Data of one xbtj/list answer. XbtjPresenter sets the banners only for the first day, appends
 * list, and steps back one day from day.
 */
package com.torlaro.shoppingguide.model;

import java.util.List;

/** The editor's picks of one day ("yyyy-MM-dd"): banner image urls and goods. */
public class XbtjDayBean {
    private String day;
    private List<String> banners;
    private List<GoodsNormalBean> list;

    public String getDay() { return day; }
    public List<String> getBanners() { return banners; }
    public List<GoodsNormalBean> getList() { return list; }
}
