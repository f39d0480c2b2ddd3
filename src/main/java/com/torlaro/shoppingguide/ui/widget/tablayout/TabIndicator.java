/*
 * A serializable pair of strings. CustomTabLayout shows title as the tab text, and name has a
 * getter only.
 */
package com.torlaro.shoppingguide.ui.widget.tablayout;

import java.io.Serializable;

/** One tab: its shown title and a name (e.g. a round's "2026-12-15 10:00:00"). */
public class TabIndicator implements Serializable {
    private String title;
    private String name;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }
}
