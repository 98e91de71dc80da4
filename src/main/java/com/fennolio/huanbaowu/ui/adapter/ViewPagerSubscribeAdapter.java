package com.fennolio.huanbaowu.ui.adapter;

import android.support.v4.app.FragmentManager;

import com.fennolio.huanbaowu.ui.fragment.FragmentSubscribeItem;

import java.util.List;

/**
 * Pages the booking-status lists; the fragments stay the same instances the caller keeps, so it
 * can refresh the current one.
 */
public class ViewPagerSubscribeAdapter extends ViewPagerAdapter {

    public ViewPagerSubscribeAdapter(FragmentManager fm, List<String> titles, List<FragmentSubscribeItem> fragments) {
        super(fm, titles, fragments);
    }
}
