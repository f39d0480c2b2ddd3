/*
 * Envelope of ddq/every answers. It has no msg, and its data is the goods list itself rather than
 * an object wrapping it.
 */
package com.torlaro.shoppingguide.model.response;

import com.torlaro.shoppingguide.model.EveryRushGoodsBean;

import java.util.List;

/** Answer of ddq/every: the goods of the rushing or upcoming list. */
public class ResponseEveryRush {
    private int status;
    private List<EveryRushGoodsBean> data;

    public int getStatus() { return status; }
    public List<EveryRushGoodsBean> getData() { return data; }
}
