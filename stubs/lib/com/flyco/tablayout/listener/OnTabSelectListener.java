// Stand-in for FlycoTabLayout (com.flyco.tablayout), not served by any registry: the tab listener this app implements.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
