/*
 * Holds the round tabs and the index of the current one; current is an index into rounds and is 0
 * when it isn't set.
 */
package com.torlaro.shoppingguide.model;

import com.torlaro.shoppingguide.ui.widget.tablayout.TabIndicator;

import java.util.List;

/** Today's rush rounds (title "10:00", name "yyyy-MM-dd 10:00:00") and the index of the current one. */
public class DdqRoundsBean {
    private int current;
    private List<TabIndicator> rounds;

    public int getCurrent() { return current; }
    public List<TabIndicator> getRounds() { return rounds; }
}
