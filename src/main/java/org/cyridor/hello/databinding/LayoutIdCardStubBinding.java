/*
 * Binds the layout_id_card_stub layout, a ConstraintLayout root holding seventeen TextViews and
 * one Barrier, to public fields. Either inflate overload inflates the layout without attaching it,
 * optionally adds it to a parent, then calls bind. bind looks each view up by id in the order the
 * fields are declared and returns a binding only when every lookup succeeds. The first failed
 * lookup stops the search and raises a NullPointerException carrying that id's resource name.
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
 * View binding for the {@code layout_id_card_stub} layout.
 */
@SuppressWarnings("PMD")
public final class LayoutIdCardStubBinding implements ViewBinding {
    /**
     * Filled by casting the view given to bind. A root that is not a ConstraintLayout makes bind
     * throw a ClassCastException, even when every child lookup succeeded.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Public final and assigned only in the private constructor, so each field is non-null for as
     * long as the binding exists.
     */
    @NonNull
    public final TextView idCardAddress;

    @NonNull
    public final TextView idCardAddressValue;

    /**
     * A ConstraintLayout helper that draws nothing. It is looked up and required exactly like the
     * text views, so removing it from the layout breaks bind.
     */
    @NonNull
    public final Barrier idCardBarrier;

    @NonNull
    public final TextView idCardBirthday;

    @NonNull
    public final TextView idCardBirthdayValue;

    @NonNull
    public final TextView idCardIssuingOrg;

    @NonNull
    public final TextView idCardIssuingOrgValue;

    @NonNull
    public final TextView idCardName;

    @NonNull
    public final TextView idCardNameValue;

    @NonNull
    public final TextView idCardNationality;

    @NonNull
    public final TextView idCardNationalityValue;

    @NonNull
    public final TextView idCardNumber;

    @NonNull
    public final TextView idCardNumberValue;

    @NonNull
    public final TextView idCardSex;

    @NonNull
    public final TextView idCardSexValue;

    @NonNull
    public final TextView idCardTimeDuration;

    @NonNull
    public final TextView idCardTimeDurationValue;

    @NonNull
    public final TextView idCardTitle;

    /**
     * The constructor only copies references, and its parameter order must match the call in bind.
     * Adjacent TextView parameters would still compile if swapped and would then bind the wrong
     * views.
     */
    private LayoutIdCardStubBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView idCardAddress,
                                    @NonNull TextView idCardAddressValue,
                                    @NonNull Barrier idCardBarrier,
                                    @NonNull TextView idCardBirthday,
                                    @NonNull TextView idCardBirthdayValue,
                                    @NonNull TextView idCardIssuingOrg,
                                    @NonNull TextView idCardIssuingOrgValue,
                                    @NonNull TextView idCardName,
                                    @NonNull TextView idCardNameValue,
                                    @NonNull TextView idCardNationality,
                                    @NonNull TextView idCardNationalityValue,
                                    @NonNull TextView idCardNumber,
                                    @NonNull TextView idCardNumberValue,
                                    @NonNull TextView idCardSex,
                                    @NonNull TextView idCardSexValue,
                                    @NonNull TextView idCardTimeDuration,
                                    @NonNull TextView idCardTimeDurationValue,
                                    @NonNull TextView idCardTitle) {
        this.rootView = rootView;
        this.idCardAddress = idCardAddress;
        this.idCardAddressValue = idCardAddressValue;
        this.idCardBarrier = idCardBarrier;
        this.idCardBirthday = idCardBirthday;
        this.idCardBirthdayValue = idCardBirthdayValue;
        this.idCardIssuingOrg = idCardIssuingOrg;
        this.idCardIssuingOrgValue = idCardIssuingOrgValue;
        this.idCardName = idCardName;
        this.idCardNameValue = idCardNameValue;
        this.idCardNationality = idCardNationality;
        this.idCardNationalityValue = idCardNationalityValue;
        this.idCardNumber = idCardNumber;
        this.idCardNumberValue = idCardNumberValue;
        this.idCardSex = idCardSex;
        this.idCardSexValue = idCardSexValue;
        this.idCardTimeDuration = idCardTimeDuration;
        this.idCardTimeDurationValue = idCardTimeDurationValue;
        this.idCardTitle = idCardTitle;
    }

    /**
     * Covariant return of ViewBinding.getRoot, so callers get a ConstraintLayout without casting.
     */
    @Override
    public @NonNull
    ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false): a detached view with no parent layout params.
     */
    public static @NonNull
    LayoutIdCardStubBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull
    LayoutIdCardStubBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns the new view itself. A given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.layout_id_card_stub, parent, false);
        // Requires a non-null parent whenever attachToParent is true; the view is added manually
        // after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull
    LayoutIdCardStubBinding bind(@NonNull View rootView) {
        // Written before each lookup so that, after a break, it holds the id that failed.
        int id;
        // Any break leaves this block early and reaches the throw. Completing all eighteen lookups
        // returns from inside it.
        missingId:
        {
            id = R.id.id_card_address;
            TextView idCardAddress = ViewBindings.findChildViewById(rootView, id);
            if (idCardAddress == null) {
                break missingId;
            }

            id = R.id.id_card_address_value;
            TextView idCardAddressValue = ViewBindings.findChildViewById(rootView, id);
            if (idCardAddressValue == null) {
                break missingId;
            }

            // The generic result is cast to Barrier at this assignment, so a different view class
            // under this id throws a ClassCastException rather than the missing-view error.
            id = R.id.id_card_barrier;
            Barrier idCardBarrier = ViewBindings.findChildViewById(rootView, id);
            if (idCardBarrier == null) {
                break missingId;
            }

            id = R.id.id_card_birthday;
            TextView idCardBirthday = ViewBindings.findChildViewById(rootView, id);
            if (idCardBirthday == null) {
                break missingId;
            }

            id = R.id.id_card_birthday_value;
            TextView idCardBirthdayValue = ViewBindings.findChildViewById(rootView, id);
            if (idCardBirthdayValue == null) {
                break missingId;
            }

            id = R.id.id_card_issuing_org;
            TextView idCardIssuingOrg = ViewBindings.findChildViewById(rootView, id);
            if (idCardIssuingOrg == null) {
                break missingId;
            }

            id = R.id.id_card_issuing_org_value;
            TextView idCardIssuingOrgValue = ViewBindings.findChildViewById(rootView, id);
            if (idCardIssuingOrgValue == null) {
                break missingId;
            }

            id = R.id.id_card_name;
            TextView idCardName = ViewBindings.findChildViewById(rootView, id);
            if (idCardName == null) {
                break missingId;
            }

            id = R.id.id_card_name_value;
            TextView idCardNameValue = ViewBindings.findChildViewById(rootView, id);
            if (idCardNameValue == null) {
                break missingId;
            }

            id = R.id.id_card_nationality;
            TextView idCardNationality = ViewBindings.findChildViewById(rootView, id);
            if (idCardNationality == null) {
                break missingId;
            }

            id = R.id.id_card_nationality_value;
            TextView idCardNationalityValue = ViewBindings.findChildViewById(rootView, id);
            if (idCardNationalityValue == null) {
                break missingId;
            }

            // Example: if idCardNumber is absent, id is R.id.id_card_number at the break. The
            // error names it, and the remaining five views are never looked up.
            id = R.id.id_card_number;
            TextView idCardNumber = ViewBindings.findChildViewById(rootView, id);
            if (idCardNumber == null) {
                break missingId;
            }

            id = R.id.id_card_number_value;
            TextView idCardNumberValue = ViewBindings.findChildViewById(rootView, id);
            if (idCardNumberValue == null) {
                break missingId;
            }

            id = R.id.id_card_sex;
            TextView idCardSex = ViewBindings.findChildViewById(rootView, id);
            if (idCardSex == null) {
                break missingId;
            }

            id = R.id.id_card_sex_value;
            TextView idCardSexValue = ViewBindings.findChildViewById(rootView, id);
            if (idCardSexValue == null) {
                break missingId;
            }

            id = R.id.id_card_time_duration;
            TextView idCardTimeDuration = ViewBindings.findChildViewById(rootView, id);
            if (idCardTimeDuration == null) {
                break missingId;
            }

            id = R.id.id_card_time_duration_value;
            TextView idCardTimeDurationValue = ViewBindings.findChildViewById(rootView, id);
            if (idCardTimeDurationValue == null) {
                break missingId;
            }

            // Final lookup. Getting past it means every required view was found.
            id = R.id.id_card_title;
            TextView idCardTitle = ViewBindings.findChildViewById(rootView, id);
            if (idCardTitle == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order one for one, with the root cast
            // last of all.
            return new LayoutIdCardStubBinding((ConstraintLayout) rootView, idCardAddress,
                    idCardAddressValue, idCardBarrier, idCardBirthday, idCardBirthdayValue,
                    idCardIssuingOrg, idCardIssuingOrgValue, idCardName, idCardNameValue,
                    idCardNationality, idCardNationalityValue, idCardNumber, idCardNumberValue,
                    idCardSex, idCardSexValue, idCardTimeDuration, idCardTimeDurationValue,
                    idCardTitle);
        }
        // getResourceName expands the int id into a name of the form package:id/entry, for example
        // ending in id/id_card_title, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
