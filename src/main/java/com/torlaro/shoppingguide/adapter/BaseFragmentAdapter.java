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
     * Each fragment's own item id: the pager finds a page by its id, so a page of a new set is not
     * taken for the old page at the same position.
     */
    private final List<Long> ids = new ArrayList<>();
    private static long nextId;

    public BaseFragmentAdapter(FragmentManager fm, Context context) {
        super(fm); // context: not needed
    }

    /** titles: not needed here, see above. */
    public void setFragments(List<String> titles, List<? extends Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        ids.clear();
        for (int i = 0; i < fragments.size(); i++) {
            ids.add(nextId++);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return ids.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
