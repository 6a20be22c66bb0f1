/*
 * Binds a ConstraintLayout-rooted layout that holds a Barrier and many TextViews to final fields,
 * so callers can fill the text views without looking up ids. inflate creates the view tree from
 * the layout resource and, if asked, adds it to a parent before calling bind. bind can also be
 * used alone on a view inflated elsewhere. bind checks each required child in a fixed order and
 * throws on the first one it cannot find, so a returned binding always has every field set.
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

public final class LayoutVehicleLicenseStubBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting, which requires the bound view to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper, yet it is still a required child here. If it is
   * absent, bind fails just as it would for a missing TextView.
   */
  @NonNull
  public final Barrier vehicleBarrier;

  /**
   * Field names are camelCase forms of the layout's underscored ids; for example,
   * vehicleEngineNumber comes from R.id.vehicle_engine_number. Searches in the layout resource
   * need the underscored form.
   */
  @NonNull
  public final TextView vehicleEngineNumber;

  /**
   * Like the other public fields, this is final and non-null after construction, since bind calls
   * the constructor only once every lookup has succeeded.
   */
  @NonNull
  public final TextView vehicleEngineNumberValue;

  @NonNull
  public final TextView vehicleIssueBy;

  @NonNull
  public final TextView vehicleIssueByValue;

  @NonNull
  public final TextView vehicleModel;

  @NonNull
  public final TextView vehicleModelValue;

  @NonNull
  public final TextView vehicleOwner;

  @NonNull
  public final TextView vehicleOwnerAddress;

  @NonNull
  public final TextView vehicleOwnerAddressValue;

  @NonNull
  public final TextView vehicleOwnerValue;

  @NonNull
  public final TextView vehiclePlateNumber;

  @NonNull
  public final TextView vehiclePlateNumberValue;

  @NonNull
  public final TextView vehicleRegTime;

  @NonNull
  public final TextView vehicleRegTimeValue;

  @NonNull
  public final TextView vehicleTitle;

  @NonNull
  public final TextView vehicleType;

  @NonNull
  public final TextView vehicleTypeValue;

  @NonNull
  public final TextView vehicleUseCharacter;

  @NonNull
  public final TextView vehicleUseCharacterValue;

  @NonNull
  public final TextView vehicleVin;

  @NonNull
  public final TextView vehicleVinValue;

  /**
   * Private, so bind is the only caller. It supplies the root and then each child in field
   * declaration order. Most parameters are TextView, so swapping two of them would still compile
   * and would bind views to the wrong fields with no error at run time.
   */
  private LayoutVehicleLicenseStubBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier vehicleBarrier, @NonNull TextView vehicleEngineNumber,
      @NonNull TextView vehicleEngineNumberValue, @NonNull TextView vehicleIssueBy,
      @NonNull TextView vehicleIssueByValue, @NonNull TextView vehicleModel,
      @NonNull TextView vehicleModelValue, @NonNull TextView vehicleOwner,
      @NonNull TextView vehicleOwnerAddress, @NonNull TextView vehicleOwnerAddressValue,
      @NonNull TextView vehicleOwnerValue, @NonNull TextView vehiclePlateNumber,
      @NonNull TextView vehiclePlateNumberValue, @NonNull TextView vehicleRegTime,
      @NonNull TextView vehicleRegTimeValue, @NonNull TextView vehicleTitle,
      @NonNull TextView vehicleType, @NonNull TextView vehicleTypeValue,
      @NonNull TextView vehicleUseCharacter, @NonNull TextView vehicleUseCharacterValue,
      @NonNull TextView vehicleVin, @NonNull TextView vehicleVinValue) {
    this.rootView = rootView;
    this.vehicleBarrier = vehicleBarrier;
    this.vehicleEngineNumber = vehicleEngineNumber;
    this.vehicleEngineNumberValue = vehicleEngineNumberValue;
    this.vehicleIssueBy = vehicleIssueBy;
    this.vehicleIssueByValue = vehicleIssueByValue;
    this.vehicleModel = vehicleModel;
    this.vehicleModelValue = vehicleModelValue;
    this.vehicleOwner = vehicleOwner;
    this.vehicleOwnerAddress = vehicleOwnerAddress;
    this.vehicleOwnerAddressValue = vehicleOwnerAddressValue;
    this.vehicleOwnerValue = vehicleOwnerValue;
    this.vehiclePlateNumber = vehiclePlateNumber;
    this.vehiclePlateNumberValue = vehiclePlateNumberValue;
    this.vehicleRegTime = vehicleRegTime;
    this.vehicleRegTimeValue = vehicleRegTimeValue;
    this.vehicleTitle = vehicleTitle;
    this.vehicleType = vehicleType;
    this.vehicleTypeValue = vehicleTypeValue;
    this.vehicleUseCharacter = vehicleUseCharacter;
    this.vehicleUseCharacterValue = vehicleUseCharacterValue;
    this.vehicleVin = vehicleVin;
    this.vehicleVinValue = vehicleVinValue;
  }

  /**
   * Gives the root as its concrete ConstraintLayout type rather than as a plain View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with a null parent and no attaching.
   */
  @NonNull
  public static LayoutVehicleLicenseStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVehicleLicenseStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. With true, the inflater would return
    // the parent, and bind would then search and cast that parent instead of the layout root.
    View root = inflater.inflate(R.layout.layout_vehicle_license_stub, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a failing lookup throws while the root is already inside
    // parent.
    return bind(root);
  }

  /**
   * Can be called on a view inflated by other code, as long as its subtree holds every id below
   * and the view itself is a ConstraintLayout.
   */
  @NonNull
  public static LayoutVehicleLicenseStubBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A break anywhere inside skips the constructor call and continues at the error path. There,
    // id still holds the resource of the lookup that failed, and it is definitely assigned because
    // the first step sets it before any break.
    missingId: {
      // The Barrier is checked first. If it and some TextViews are all missing, the message names
      // only vehicle_barrier.
      id = R.id.vehicle_barrier;
      Barrier vehicleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (vehicleBarrier == null) {
        break missingId;
      }

      // Example: with the barrier present but vehicle_engine_number absent, id equals
      // R.id.vehicle_engine_number at the break, and no later ids are looked up at all.
      id = R.id.vehicle_engine_number;
      TextView vehicleEngineNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEngineNumber == null) {
        break missingId;
      }

      // Each label and value pair is checked separately, so a layout that keeps a label but drops
      // its value view still fails at the value's id.
      id = R.id.vehicle_engine_number_value;
      TextView vehicleEngineNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEngineNumberValue == null) {
        break missingId;
      }

      id = R.id.vehicle_issue_by;
      TextView vehicleIssueBy = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIssueBy == null) {
        break missingId;
      }

      id = R.id.vehicle_issue_by_value;
      TextView vehicleIssueByValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleIssueByValue == null) {
        break missingId;
      }

      id = R.id.vehicle_model;
      TextView vehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModel == null) {
        break missingId;
      }

      id = R.id.vehicle_model_value;
      TextView vehicleModelValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleModelValue == null) {
        break missingId;
      }

      id = R.id.vehicle_owner;
      TextView vehicleOwner = ViewBindings.findChildViewById(rootView, id);
      if (vehicleOwner == null) {
        break missingId;
      }

      id = R.id.vehicle_owner_address;
      TextView vehicleOwnerAddress = ViewBindings.findChildViewById(rootView, id);
      if (vehicleOwnerAddress == null) {
        break missingId;
      }

      id = R.id.vehicle_owner_address_value;
      TextView vehicleOwnerAddressValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleOwnerAddressValue == null) {
        break missingId;
      }

      id = R.id.vehicle_owner_value;
      TextView vehicleOwnerValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleOwnerValue == null) {
        break missingId;
      }

      id = R.id.vehicle_plate_number;
      TextView vehiclePlateNumber = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlateNumber == null) {
        break missingId;
      }

      id = R.id.vehicle_plate_number_value;
      TextView vehiclePlateNumberValue = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePlateNumberValue == null) {
        break missingId;
      }

      id = R.id.vehicle_reg_time;
      TextView vehicleRegTime = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegTime == null) {
        break missingId;
      }

      id = R.id.vehicle_reg_time_value;
      TextView vehicleRegTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegTimeValue == null) {
        break missingId;
      }

      id = R.id.vehicle_title;
      TextView vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      id = R.id.vehicle_type;
      TextView vehicleType = ViewBindings.findChildViewById(rootView, id);
      if (vehicleType == null) {
        break missingId;
      }

      id = R.id.vehicle_type_value;
      TextView vehicleTypeValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTypeValue == null) {
        break missingId;
      }

      id = R.id.vehicle_use_character;
      TextView vehicleUseCharacter = ViewBindings.findChildViewById(rootView, id);
      if (vehicleUseCharacter == null) {
        break missingId;
      }

      id = R.id.vehicle_use_character_value;
      TextView vehicleUseCharacterValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleUseCharacterValue == null) {
        break missingId;
      }

      id = R.id.vehicle_vin;
      TextView vehicleVin = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVin == null) {
        break missingId;
      }

      id = R.id.vehicle_vin_value;
      TextView vehicleVinValue = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVinValue == null) {
        break missingId;
      }

      // Every argument is non-null here. The cast to ConstraintLayout is the only step that can
      // still fail.
      return new LayoutVehicleLicenseStubBinding((ConstraintLayout) rootView, vehicleBarrier,
          vehicleEngineNumber, vehicleEngineNumberValue, vehicleIssueBy, vehicleIssueByValue,
          vehicleModel, vehicleModelValue, vehicleOwner, vehicleOwnerAddress,
          vehicleOwnerAddressValue, vehicleOwnerValue, vehiclePlateNumber, vehiclePlateNumberValue,
          vehicleRegTime, vehicleRegTimeValue, vehicleTitle, vehicleType, vehicleTypeValue,
          vehicleUseCharacter, vehicleUseCharacterValue, vehicleVin, vehicleVinValue);
    }
    // Turns the numeric id of the first missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception text is a fixed prefix followed by that resource name, and it names one id
    // even if several are missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
