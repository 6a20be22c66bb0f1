/*
 * Binds the layout_driver_license_stub layout, a ConstraintLayout root holding twenty-three
 * TextViews and one Barrier, to public final fields. inflate inflates the layout without attaching
 * it, optionally adds it to a parent by hand, and then calls bind. bind looks each view up by id
 * in the same order the fields are declared. It returns a binding only when every lookup succeeds.
 * The first failed lookup stops the search, and bind throws a NullPointerException that names that
 * id, so later views are never looked up.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * View binding for the {@code layout_driver_license_stub} layout.
 */
@SuppressWarnings("PMD")
public final class LayoutDriverLicenseStubBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind fills it by casting the given view to ConstraintLayout, so binding
     * a view with a different root class throws a ClassCastException after all the child lookups
     * have succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public final so callers read the view directly and cannot reassign it. It is set only by the
     * private constructor, and only bind invokes that constructor, so the field is never null once
     * a binding exists.
     */
    @NonNull
    public final TextView driverAddress;

    @NonNull
    public final TextView driverAddressValue;

    /**
     * A ConstraintLayout Barrier, a helper that draws nothing. It is still treated as a required
     * view: if it is absent from the layout, bind fails just as it would for a missing TextView.
     */
    @NonNull
    public final Barrier driverBarrier;

    @NonNull
    public final TextView driverBirthday;

    @NonNull
    public final TextView driverBirthdayValue;

    @NonNull
    public final TextView driverDateOfFirstIssue;

    @NonNull
    public final TextView driverDateOfFirstIssueValue;

    @NonNull
    public final TextView driverIssuingOrg;

    @NonNull
    public final TextView driverIssuingOrgValue;

    @NonNull
    public final TextView driverLicense;

    @NonNull
    public final TextView driverLicenseValue;

    /**
     * Fields come in pairs, a base name and a matching Value field. Each member of a pair has its
     * own id and its own required lookup in bind.
     */
    @NonNull
    public final TextView driverName;

    @NonNull
    public final TextView driverNameValue;

    @NonNull
    public final TextView driverNational;

    @NonNull
    public final TextView driverNationalValue;

    @NonNull
    public final TextView driverRecordNumber;

    @NonNull
    public final TextView driverRecordNumberValue;

    @NonNull
    public final TextView driverSex;

    @NonNull
    public final TextView driverSexValue;

    @NonNull
    public final TextView driverTimeDuration;

    @NonNull
    public final TextView driverTimeDurationValue;

    @NonNull
    public final TextView driverTitle;

    @NonNull
    public final TextView driverType;

    @NonNull
    public final TextView driverTypeValue;

    /**
     * Takes twenty-five references in a fixed order that must match the argument list in bind.
     * Most adjacent parameters are all TextView, so swapping two would still compile and would
     * silently bind the wrong views.
     */
    private LayoutDriverLicenseStubBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull TextView driverAddress,
                                           @NonNull TextView driverAddressValue,
                                           @NonNull Barrier driverBarrier,
                                           @NonNull TextView driverBirthday,
                                           @NonNull TextView driverBirthdayValue,
                                           @NonNull TextView driverDateOfFirstIssue,
                                           @NonNull TextView driverDateOfFirstIssueValue,
                                           @NonNull TextView driverIssuingOrg,
                                           @NonNull TextView driverIssuingOrgValue,
                                           @NonNull TextView driverLicense,
                                           @NonNull TextView driverLicenseValue,
                                           @NonNull TextView driverName,
                                           @NonNull TextView driverNameValue,
                                           @NonNull TextView driverNational,
                                           @NonNull TextView driverNationalValue,
                                           @NonNull TextView driverRecordNumber,
                                           @NonNull TextView driverRecordNumberValue,
                                           @NonNull TextView driverSex,
                                           @NonNull TextView driverSexValue,
                                           @NonNull TextView driverTimeDuration,
                                           @NonNull TextView driverTimeDurationValue,
                                           @NonNull TextView driverTitle,
                                           @NonNull TextView driverType,
                                           @NonNull TextView driverTypeValue) {
        // The constructor only stores references. No view is read, changed or checked here,
        // because bind has already guaranteed that none is null.
        this.rootView = rootView;
        this.driverAddress = driverAddress;
        this.driverAddressValue = driverAddressValue;
        this.driverBarrier = driverBarrier;
        this.driverBirthday = driverBirthday;
        this.driverBirthdayValue = driverBirthdayValue;
        this.driverDateOfFirstIssue = driverDateOfFirstIssue;
        this.driverDateOfFirstIssueValue = driverDateOfFirstIssueValue;
        this.driverIssuingOrg = driverIssuingOrg;
        this.driverIssuingOrgValue = driverIssuingOrgValue;
        this.driverLicense = driverLicense;
        this.driverLicenseValue = driverLicenseValue;
        this.driverName = driverName;
        this.driverNameValue = driverNameValue;
        this.driverNational = driverNational;
        this.driverNationalValue = driverNationalValue;
        this.driverRecordNumber = driverRecordNumber;
        this.driverRecordNumberValue = driverRecordNumberValue;
        this.driverSex = driverSex;
        this.driverSexValue = driverSexValue;
        this.driverTimeDuration = driverTimeDuration;
        this.driverTimeDurationValue = driverTimeDurationValue;
        this.driverTitle = driverTitle;
        this.driverType = driverType;
        this.driverTypeValue = driverTypeValue;
    }

    /**
     * Covariant override of ViewBinding.getRoot, so callers get a ConstraintLayout without
     * casting.
     */
    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflate(inflater, null, false): the result has no parent layout params and is
     * not attached anywhere.
     */
    public static @NonNull
    LayoutDriverLicenseStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent may be true only with a non-null parent; otherwise addView throws a
     * NullPointerException.
     */
    public static @NonNull
    LayoutDriverLicenseStubBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the returned view is the layout root, not the
        // parent. A given parent still supplies layout params for the root.
        View root = inflater.inflate(R.layout.layout_driver_license_stub, parent, false);
        // Attaching is done after inflation instead of through the inflater, so the view handed to
        // bind below stays the inflated root in both cases.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing view surfaces here as an exception from bind, after the view may already
        // have been added to parent.
        return bind(root);
    }

    /**
     * Accepts an already inflated root, for example one produced by inflate or inflated elsewhere.
     * It fails fast on the first required view it cannot find.
     */
    public static @NonNull
    LayoutDriverLicenseStubBinding bind(@NonNull View rootView) {
        // Assigned before every lookup so that after a break it still names the view that was not
        // found.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the throw
        // below. Finishing every lookup returns from inside the block instead.
        missingId:
        {
            // findChildViewById returns null when no view with this id exists under rootView. That
            // null is the only signal that triggers the break.
            id = R.id.driver_address;
            TextView driverAddress = ViewBindings.findChildViewById(rootView, id);
            if (driverAddress == null) {
                break missingId;
            }

            id = R.id.driver_address_value;
            TextView driverAddressValue = ViewBindings.findChildViewById(rootView, id);
            if (driverAddressValue == null) {
                break missingId;
            }

            // The result type is inferred from the variable. A view of another class registered
            // under this id would fail with a ClassCastException at this assignment, not with the
            // missing-view error.
            id = R.id.driver_barrier;
            Barrier driverBarrier = ViewBindings.findChildViewById(rootView, id);
            if (driverBarrier == null) {
                break missingId;
            }

            id = R.id.driver_birthday;
            TextView driverBirthday = ViewBindings.findChildViewById(rootView, id);
            if (driverBirthday == null) {
                break missingId;
            }

            id = R.id.driver_birthday_value;
            TextView driverBirthdayValue = ViewBindings.findChildViewById(rootView, id);
            if (driverBirthdayValue == null) {
                break missingId;
            }

            id = R.id.driver_date_of_first_issue;
            TextView driverDateOfFirstIssue = ViewBindings.findChildViewById(rootView, id);
            if (driverDateOfFirstIssue == null) {
                break missingId;
            }

            id = R.id.driver_date_of_first_issue_value;
            TextView driverDateOfFirstIssueValue = ViewBindings.findChildViewById(rootView, id);
            if (driverDateOfFirstIssueValue == null) {
                break missingId;
            }

            id = R.id.driver_issuing_org;
            TextView driverIssuingOrg = ViewBindings.findChildViewById(rootView, id);
            if (driverIssuingOrg == null) {
                break missingId;
            }

            id = R.id.driver_issuing_org_value;
            TextView driverIssuingOrgValue = ViewBindings.findChildViewById(rootView, id);
            if (driverIssuingOrgValue == null) {
                break missingId;
            }

            id = R.id.driver_license;
            TextView driverLicense = ViewBindings.findChildViewById(rootView, id);
            if (driverLicense == null) {
                break missingId;
            }

            id = R.id.driver_license_value;
            TextView driverLicenseValue = ViewBindings.findChildViewById(rootView, id);
            if (driverLicenseValue == null) {
                break missingId;
            }

            // Example: if every view up to driver_license_value is present but driver_name is
            // absent, id is R.id.driver_name when the break runs. The message then names
            // driver_name, and driver_name_value and the later views are never looked up.
            id = R.id.driver_name;
            TextView driverName = ViewBindings.findChildViewById(rootView, id);
            if (driverName == null) {
                break missingId;
            }

            id = R.id.driver_name_value;
            TextView driverNameValue = ViewBindings.findChildViewById(rootView, id);
            if (driverNameValue == null) {
                break missingId;
            }

            id = R.id.driver_national;
            TextView driverNational = ViewBindings.findChildViewById(rootView, id);
            if (driverNational == null) {
                break missingId;
            }

            id = R.id.driver_national_value;
            TextView driverNationalValue = ViewBindings.findChildViewById(rootView, id);
            if (driverNationalValue == null) {
                break missingId;
            }

            id = R.id.driver_record_number;
            TextView driverRecordNumber = ViewBindings.findChildViewById(rootView, id);
            if (driverRecordNumber == null) {
                break missingId;
            }

            id = R.id.driver_record_number_value;
            TextView driverRecordNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (driverRecordNumberValue == null) {
                break missingId;
            }

            id = R.id.driver_sex;
            TextView driverSex = ViewBindings.findChildViewById(rootView, id);
            if (driverSex == null) {
                break missingId;
            }

            id = R.id.driver_sex_value;
            TextView driverSexValue = ViewBindings.findChildViewById(rootView, id);
            if (driverSexValue == null) {
                break missingId;
            }

            id = R.id.driver_time_duration;
            TextView driverTimeDuration = ViewBindings.findChildViewById(rootView, id);
            if (driverTimeDuration == null) {
                break missingId;
            }

            id = R.id.driver_time_duration_value;
            TextView driverTimeDurationValue = ViewBindings.findChildViewById(rootView, id);
            if (driverTimeDurationValue == null) {
                break missingId;
            }

            id = R.id.driver_title;
            TextView driverTitle = ViewBindings.findChildViewById(rootView, id);
            if (driverTitle == null) {
                break missingId;
            }

            id = R.id.driver_type;
            TextView driverType = ViewBindings.findChildViewById(rootView, id);
            if (driverType == null) {
                break missingId;
            }

            // Last lookup. Passing this check means all twenty-four child views were found.
            id = R.id.driver_type_value;
            TextView driverTypeValue = ViewBindings.findChildViewById(rootView, id);
            if (driverTypeValue == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly. The root cast happens
            // here, after every lookup.
            return new LayoutDriverLicenseStubBinding((ConstraintLayout) rootView, driverAddress,
                    driverAddressValue, driverBarrier, driverBirthday, driverBirthdayValue,
                    driverDateOfFirstIssue, driverDateOfFirstIssueValue, driverIssuingOrg,
                    driverIssuingOrgValue, driverLicense, driverLicenseValue, driverName,
                    driverNameValue, driverNational, driverNationalValue, driverRecordNumber,
                    driverRecordNumberValue, driverSex, driverSexValue, driverTimeDuration,
                    driverTimeDurationValue, driverTitle, driverType, driverTypeValue);
        }
        // getResourceName turns the int id into its full resource name, in the form
        // package:type/entry, so the message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so a caller that catches it sees the same type of
        // exception a null view would cause.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
