/*
 * Gives typed access to the views of the activity_im_report_user layout, whose top element is a
 * LinearLayout. Its views are a bar layout, a back image, a centre text, five RoundTextView
 * entries and a submit text. Both inflate overloads inflate the layout and pass its root to bind,
 * which finds each child by ID in a fixed order and hands them to the private constructor. Any
 * missing child aborts with an exception naming its ID, so a constructed binding never holds a
 * null view.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundTextView;

public final class ActivityImReportUserBinding implements ViewBinding {
    /**
     * Top of the inflated tree, returned by getRoot. bind casts the root to LinearLayout, so a
     * layout with another top element cannot be bound.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout activityImGroupUserListLayoutBar;

    @NonNull
    public final ImageView activityImReportBack;

    @NonNull
    public final TextView activityImReportCenter;

    /**
     * reportUser1 to reportUser5 are five separate fields, each found by its own ID from
     * report_user_1 to report_user_5. There is no array, so code treating them alike has to name
     * each one.
     */
    @NonNull
    public final RoundTextView reportUser1;

    @NonNull
    public final RoundTextView reportUser2;

    @NonNull
    public final RoundTextView reportUser3;

    @NonNull
    public final RoundTextView reportUser4;

    @NonNull
    public final RoundTextView reportUser5;

    @NonNull
    public final TextView reportUserSubmit;

    /**
     * Private, so bind is its only caller. It copies the views into fields without checking them
     * because bind has already rejected nulls.
     */
    private ActivityImReportUserBinding(@NonNull LinearLayout rootView,
                                        @NonNull LinearLayout activityImGroupUserListLayoutBar, @NonNull ImageView activityImReportBack,
                                        @NonNull TextView activityImReportCenter, @NonNull RoundTextView reportUser1,
                                        @NonNull RoundTextView reportUser2, @NonNull RoundTextView reportUser3,
                                        @NonNull RoundTextView reportUser4, @NonNull RoundTextView reportUser5,
                                        @NonNull TextView reportUserSubmit) {
        this.rootView = rootView;
        this.activityImGroupUserListLayoutBar = activityImGroupUserListLayoutBar;
        this.activityImReportBack = activityImReportBack;
        this.activityImReportCenter = activityImReportCenter;
        this.reportUser1 = reportUser1;
        this.reportUser2 = reportUser2;
        this.reportUser3 = reportUser3;
        this.reportUser4 = reportUser4;
        this.reportUser5 = reportUser5;
        this.reportUserSubmit = reportUserSubmit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImReportUserBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and attachToParent false, so the returned root is unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImReportUserBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root, which bind needs.
        // With true it would return the parent instead, and bind would search the wrong view.
        View root = inflater.inflate(R.layout.activity_im_report_user, parent, false);
        if (attachToParent) {
            // Only runs when attachToParent is true; the parent must then be non-null or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImReportUserBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one is reported by its resource name.
        int id;
        // A failed lookup breaks out of this block past the return, leaving id set to the ID that
        // was not found.
        missingId: {
            id = R.id.activity_im_group_user_list_layout_bar;
            LinearLayout activityImGroupUserListLayoutBar = ViewBindings.findChildViewById(rootView, id);
            if (activityImGroupUserListLayoutBar == null) {
                break missingId;
            }

            id = R.id.activity_im_report_back;
            ImageView activityImReportBack = ViewBindings.findChildViewById(rootView, id);
            if (activityImReportBack == null) {
                break missingId;
            }

            id = R.id.activity_im_report_center;
            TextView activityImReportCenter = ViewBindings.findChildViewById(rootView, id);
            if (activityImReportCenter == null) {
                break missingId;
            }

            // The five report_user lookups run in order from 1 to 5. If report_user_3 is missing,
            // id names it and report_user_4 and report_user_5 are never checked.
            id = R.id.report_user_1;
            RoundTextView reportUser1 = ViewBindings.findChildViewById(rootView, id);
            if (reportUser1 == null) {
                break missingId;
            }

            id = R.id.report_user_2;
            RoundTextView reportUser2 = ViewBindings.findChildViewById(rootView, id);
            if (reportUser2 == null) {
                break missingId;
            }

            id = R.id.report_user_3;
            RoundTextView reportUser3 = ViewBindings.findChildViewById(rootView, id);
            if (reportUser3 == null) {
                break missingId;
            }

            id = R.id.report_user_4;
            RoundTextView reportUser4 = ViewBindings.findChildViewById(rootView, id);
            if (reportUser4 == null) {
                break missingId;
            }

            id = R.id.report_user_5;
            RoundTextView reportUser5 = ViewBindings.findChildViewById(rootView, id);
            if (reportUser5 == null) {
                break missingId;
            }

            id = R.id.report_user_submit;
            TextView reportUserSubmit = ViewBindings.findChildViewById(rootView, id);
            if (reportUserSubmit == null) {
                break missingId;
            }

            // Root cast to LinearLayout to match the field and getRoot's return type. Another top
            // element makes this throw ClassCastException.
            return new ActivityImReportUserBinding((LinearLayout) rootView,
                    activityImGroupUserListLayoutBar, activityImReportBack, activityImReportCenter,
                    reportUser1, reportUser2, reportUser3, reportUser4, reportUser5, reportUserSubmit);
        }
        // Resolves the ID to its resource name for the message. The exception type is
        // NullPointerException, which callers catching this failure must expect.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
