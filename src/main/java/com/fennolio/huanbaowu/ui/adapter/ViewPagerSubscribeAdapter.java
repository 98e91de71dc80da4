package com.fennolio.huanbaowu.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribeItem;

import java.util.List;

/**
 * Pages the booking-status lists; the fragments stay the same instances the caller keeps, so it
 * can refresh the current one.
 */
public class ViewPagerSubscribeAdapter extends FragmentPagerAdapter {
    private final List<String> mTitles;
    private final List<FragmentSubscribeItem> mFragments;

    public ViewPagerSubscribeAdapter(FragmentManager fm, List<String> titles, List<FragmentSubscribeItem> fragments) {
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
