/*
 * Envelope of ddq/miu answers. The nested Data holds only the url of the goods' page, read as
 * getData().getUrl().
 */
package com.torlaro.shoppingguide.model.response;

/** Answer of ddq/miu: the page of an every-rush goods. */
public class ResponseEveryRushIntentData {
    private int status;
    private Data data;

    public int getStatus() { return status; }
    public Data getData() { return data; }

    public static class Data {
        private String url;

        public String getUrl() { return url; }
    }
}
