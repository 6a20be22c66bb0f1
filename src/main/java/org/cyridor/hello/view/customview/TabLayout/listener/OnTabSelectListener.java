package org.cyridor.hello.view.customview.TabLayout.listener;

/**
 * Taps on the tabs of a SegmentTabLayout: a new tab, or the one already selected.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
