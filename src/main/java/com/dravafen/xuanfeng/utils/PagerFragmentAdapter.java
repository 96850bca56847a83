/*
 * Feeds a ViewPager from the lists it was given, without copying them: getItem and getCount read
 * the fragment list directly, so its order sets the page order, and getPageTitle reads the title
 * list at the same index.
 */
package com.dravafen.xuanfeng.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager adapter over a fixed list of fragments, with optional page titles.
 */
public class PagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public PagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        this(fm, fragments, null);
    }

    /**
     * A non-null titles list needs at least one entry per fragment, because getPageTitle indexes
     * it by page position; a null list gives every page a null title.
     */
    public PagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles == null ? null : titles.get(position);
    }
}
