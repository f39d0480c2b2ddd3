/*
 * Holds one every-rush goods. The fields read from data are exposed through getters only, while
 * the three app-side fields have setters so the app can fill them after reading. The prices and
 * the sold count are doubles, and like the other primitive fields they are 0 when absent. By the
 * countdown's sign, getCountTime returning 60 means a minute is left, and -5 means the round
 * started five seconds ago.
 */
package com.torlaro.shoppingguide.model;

/** An every-rush goods; rushRoundTag, countTime and countTag are set by the app, not sent. */
public class EveryRushGoodsBean {
    private String id;
    private String name;
    private String pic_url;
    private String start_time;
    private long server_time;
    private String activity_type;
    private String yijuhua;
    private String hd_leixing;
    private String substract;
    private double sale_price;
    private double item_sold_num;
    /**
     * The transient modifier keeps these three out of serialization, so they start as null, 0 and
     * 0 until the setters below fill them.
     */
    private transient String rushRoundTag;
    private transient long countTime;
    private transient int countTag;

    public String getId() { return id; }
    public String getName() { return name; }
    public String getPic_url() { return pic_url; }
    /** "yyyy-MM-dd HH:mm:ss" */
    public String getStart_time() { return start_time; }
    /** Epoch seconds when the server answered. */
    public long getServer_time() { return server_time; }
    public String getActivity_type() { return activity_type; }
    public String getYijuhua() { return yijuhua; }
    public String getHd_leixing() { return hd_leixing; }
    public String getSubstract() { return substract; }
    public double getSale_price() { return sale_price; }
    public double getItem_sold_num() { return item_sold_num; }

    public String getRushRoundTag() { return rushRoundTag; }
    public void setRushRoundTag(String rushRoundTag) { this.rushRoundTag = rushRoundTag; }
    /** Seconds to the start (negative once started). */
    public long getCountTime() { return countTime; }
    public void setCountTime(long countTime) { this.countTime = countTime; }
    public int getCountTag() { return countTag; }
    public void setCountTag(int countTag) { this.countTag = countTag; }
}
