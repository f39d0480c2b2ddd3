/*
 * Holds a list of fragments that setFragments replaces as a whole. Each new set gets a fresh run
 * of item ids from a counter shared by every instance, and the pager is then notified so it
 * rebuilds its pages.
 */
package com.torlaro.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** Pager adapter of titled fragments (the tab strips show the titles themselves). */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * Each set's fragments get item ids of their own, firstId onwards: the pager finds a page by its
     * id, so a page of a new set is not taken for the old page at the same position.
     */
    private long firstId;
    /**
     * Static, so ids keep rising across all adapters. For example, a set of 3 fragments taken when
     * nextId is 5 gets ids 5 to 7 and moves nextId to 8.
     */
    private static long nextId;

    public BaseFragmentAdapter(FragmentManager fm, Context context) {
        super(fm); // context: not needed
    }

    /** titles: not needed here, see above. */
    public void setFragments(List<String> titles, List<? extends Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        firstId = nextId;
        nextId += fragments.size();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return firstId + position;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
