/*
 * Holds the display data for one channel row as public mutable fields and builds a styled two-line
 * label from it. format puts the name and user count on separate lines and colours the whole text.
 * It then shrinks the name and enlarges the count.
 */
package org.cyridor.hello.chat.channnel;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import java.util.Comparator;

/**
 * compare treats every pair as equal, so a stable sort with this comparator leaves the list order
 * unchanged.
 */
public class ChannelAdatperItem implements Comparator<ChannelAdatperItem> {
    public String tag;
    public String channelName;
    public String channelDetailName;
    public String channelTile;
    public String userCount;
    public int notificationCount = 0;
    public String order;
    public String tip;
    public int color;

    public ChannelAdatperItem(String tag, String channelName, String channelDetailName, String channelTile, String userCount, int notificationCount, int color, String order, String tip) {
        this.tag = tag;
        this.channelName = channelName;
        this.channelDetailName = channelDetailName;
        this.channelTile = channelTile;
        this.userCount = userCount;
        this.notificationCount = notificationCount;
        this.color = color;
        this.order = order;
        this.tip = tip;
    }

    /**
     * Example: channelName "Ab" and userCount "12" give "Ab\n12" (length 5). Colour covers [0,5),
     * the name span covers [0,2) at 0.7x, the newline sits at index 2, and the count span covers
     * [3,5) at 1.45x.
     */
    public Spannable format() {
        String target = channelName + "\n" +userCount;
        Spannable spanTarget = new SpannableString(target);
        spanTarget.setSpan(new ForegroundColorSpan(color), 0, target.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTarget.setSpan(new StyleSpan(Typeface.NORMAL), 0, channelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTarget.setSpan(new RelativeSizeSpan(0.7f), 0, channelName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The +1 skips the newline, so count styling starts on the second line.
        spanTarget.setSpan(new StyleSpan(Typeface.NORMAL), channelName.length() + 1, channelName.length() + 1 + userCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanTarget.setSpan(new RelativeSizeSpan(1.45f), channelName.length() + 1, channelName.length() + 1 + userCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanTarget;
    }

    @Override
    public int compare(ChannelAdatperItem lhs, ChannelAdatperItem rhs) {
        return 0;
    }
}
