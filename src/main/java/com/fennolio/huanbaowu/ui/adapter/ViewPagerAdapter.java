/*
 * Backs a ViewPager with two parallel lists passed in by the caller. Page i shows
 * mFragments.get(i) and is labelled mTitles.get(i), and the page count comes from the fragment
 * list alone.
 */
package com.fennolio.huanbaowu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments; titles[i] names page i for the tab strip.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    /**
     * This list must have at least as many entries as mFragments, because getPageTitle indexes it
     * with every position up to getCount() - 1.
     */
    private final List<String> mTitles;
    private final List<? extends Fragment> mFragments;

    public ViewPagerAdapter(FragmentManager fm, List<String> titles, List<? extends Fragment> fragments) {
        super(fm);
        mTitles = titles;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
