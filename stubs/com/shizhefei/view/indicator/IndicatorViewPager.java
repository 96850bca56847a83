// Stands in for ViewPagerIndicator's IndicatorViewPager: joins a ScrollIndicatorView and a ViewPager through one adapter
// that gives both the tab views and the page fragments, and keeps the two on the same index.
package com.shizhefei.view.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public class IndicatorViewPager {
    public abstract static class IndicatorFragmentPagerAdapter {
        private final FragmentManager fragmentManager;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) { this.fragmentManager = fragmentManager; }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);

        public int getItemPosition(Object object) { return android.support.v4.view.PagerAdapter.POSITION_UNCHANGED; }
    }

    private final ScrollIndicatorView indicator;
    private final ViewPager viewPager;

    public IndicatorViewPager(ScrollIndicatorView indicator, ViewPager viewPager) {
        this.indicator = indicator;
        this.viewPager = viewPager;
        indicator.setOnItemSelectedListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) { IndicatorViewPager.this.viewPager.setCurrentItem(position, false); }
        });
        // Only page selection reaches the indicator here; the library also passes drag offsets, so
        // its bar moves while pages are swiped.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { IndicatorViewPager.this.indicator.setCurrentItem(position); }
        });
    }

    public void setAdapter(final IndicatorFragmentPagerAdapter adapter) {
        View[] tabs = new View[adapter.getCount()];
        for (int i = 0; i < tabs.length; i++) tabs[i] = adapter.getViewForTab(i, null, indicator);
        indicator.setTabs(tabs);
        viewPager.setAdapter(new FragmentPagerAdapter(adapter.fragmentManager) {
            @Override
            public Fragment getItem(int position) { return adapter.getFragmentForPage(position); }

            @Override
            public int getCount() { return adapter.getCount(); }

            @Override
            public int getItemPosition(Object object) { return adapter.getItemPosition(object); }
        });
        indicator.setCurrentItem(viewPager.getCurrentItem());
    }
}
