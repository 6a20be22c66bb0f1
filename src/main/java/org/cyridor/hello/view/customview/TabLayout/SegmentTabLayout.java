/*
 * Builds a horizontal row of equal-width text tabs from an array of titles. The selected tab is
 * filled blue with white text; the others are outlined in blue with blue text. currentTab carries
 * over through setTabData, clamped to the new last index, and setCurrentTab restyles every child
 * each time it is called.
 */
package org.cyridor.hello.view.customview.TabLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.cyridor.hello.view.customview.TabLayout.listener.OnTabSelectListener;

/**
 * A row of segment tabs, one per title; the selected one is filled. A tap selects its tab and tells
 * the listener; setCurrentTab selects without telling it.
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int SELECTED = Color.rgb(0x3F, 0x8C, 0xFF);
    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(String[] titles) {
        // The old tabs are removed first, so calling this again replaces the row instead of adding
        // to it.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            int pad = (int) (8 * getResources().getDisplayMetrics().density);
            tab.setPadding(pad, pad / 2, pad, pad / 2);
            // A final copy of the index is needed for the click lambda.
            final int position = i;
            tab.setOnClickListener(v -> {
                // Tapping the tab that is already selected only reports a reselect and restyles
                // nothing.
                if (position == currentTab) {
                    if (listener != null) {
                        listener.onTabReselect(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                }
            });
            // A width of 0 with weight 1 gives each tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // This keeps the current index within the new tabs: a current tab of 4 with 3 titles
        // becomes 2, and an empty array gives 0.
        setCurrentTab(Math.min(currentTab, Math.max(titles.length - 1, 0)));
    }

    public void setCurrentTab(int position) {
        // The position is stored as given; a position that has no tab leaves every tab styled as
        // unselected.
        currentTab = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == position;
            // Each tab gets its own drawable. The 2px stroke outlines every tab, and only the fill
            // differs.
            GradientDrawable background = new GradientDrawable();
            background.setStroke(2, SELECTED);
            background.setColor(selected ? SELECTED : Color.TRANSPARENT);
            tab.setBackground(background);
            tab.setTextColor(selected ? Color.WHITE : SELECTED);
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }
}
