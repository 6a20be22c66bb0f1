/*
 * Exposes the views of the fragment_identification_detail layout as typed final fields. Both
 * inflate overloads inflate the layout and then call bind. bind checks the children by id in a
 * fixed order, treats the RelativeLayout root as identityRoot, and throws a NullPointerException
 * naming the first id it cannot find. Three of the fields are ViewStub placeholders that the
 * caller inflates on demand.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * All fields are final and set once by the private constructor; getRoot and identityRoot return
 * the same RelativeLayout.
 */
public final class FragmentIdentificationDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView activityIdentificationBack;

  @NonNull
  public final TextView activityIdentificationCancel;

  @NonNull
  public final TextView activityIdentificationCenter;

  @NonNull
  public final TextView activityIdentificationCurrPageTip;

  @NonNull
  public final ConstraintLayout activityIdentificationLayoutBar;

  @NonNull
  public final ConstraintLayout activityIdentificationLayoutTip;

  @NonNull
  public final TextView activityIdentificationSubmit;

  @NonNull
  public final ScrollView activityScrollview;

  /**
   * Typed as plain View, so any view class in the layout with this id satisfies the lookup.
   */
  @NonNull
  public final View divideLine1;

  @NonNull
  public final View divideLine2;

  /**
   * Holds the ViewStub itself. Calling inflate() on it removes the stub from the hierarchy and
   * returns the new view, so after that this field refers to a detached stub, and callers must
   * keep inflate's return value.
   */
  @NonNull
  public final ViewStub driverLicense;

  @NonNull
  public final ViewStub idCard;

  /**
   * The root cast to RelativeLayout, not a separate child view.
   */
  @NonNull
  public final RelativeLayout identityRoot;

  @NonNull
  public final ViewStub vehicleLicense;

  /**
   * Private, so every instance comes through bind with all fifteen references already checked.
   */
  private FragmentIdentificationDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView activityIdentificationBack,
      @NonNull TextView activityIdentificationCancel,
      @NonNull TextView activityIdentificationCenter,
      @NonNull TextView activityIdentificationCurrPageTip,
      @NonNull ConstraintLayout activityIdentificationLayoutBar,
      @NonNull ConstraintLayout activityIdentificationLayoutTip,
      @NonNull TextView activityIdentificationSubmit, @NonNull ScrollView activityScrollview,
      @NonNull View divideLine1, @NonNull View divideLine2, @NonNull ViewStub driverLicense,
      @NonNull ViewStub idCard, @NonNull RelativeLayout identityRoot,
      @NonNull ViewStub vehicleLicense) {
    this.rootView = rootView;
    this.activityIdentificationBack = activityIdentificationBack;
    this.activityIdentificationCancel = activityIdentificationCancel;
    this.activityIdentificationCenter = activityIdentificationCenter;
    this.activityIdentificationCurrPageTip = activityIdentificationCurrPageTip;
    this.activityIdentificationLayoutBar = activityIdentificationLayoutBar;
    this.activityIdentificationLayoutTip = activityIdentificationLayoutTip;
    this.activityIdentificationSubmit = activityIdentificationSubmit;
    this.activityScrollview = activityScrollview;
    this.divideLine1 = divideLine1;
    this.divideLine2 = divideLine2;
    this.driverLicense = driverLicense;
    this.idCard = idCard;
    this.identityRoot = identityRoot;
    this.vehicleLicense = vehicleLicense;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIdentificationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentIdentificationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the returned view the layout's root, which is the
    // view bind casts and searches.
    View root = inflater.inflate(R.layout.fragment_identification_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout, or the cast in this method throws ClassCastException.
   */
  @NonNull
  public static FragmentIdentificationDetailBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Example: when the very first lookup fails, id still holds R.id.activity_identification_back
    // and the exception names that resource.
    missingId: {
      id = R.id.activity_identification_back;
      // Returns null when no descendant has the id; a view of another type under the id throws
      // ClassCastException on assignment instead of breaking out.
      ImageView activityIdentificationBack = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationBack == null) {
        break missingId;
      }

      id = R.id.activity_identification_cancel;
      TextView activityIdentificationCancel = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationCancel == null) {
        break missingId;
      }

      id = R.id.activity_identification_center;
      TextView activityIdentificationCenter = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationCenter == null) {
        break missingId;
      }

      id = R.id.activity_identification_curr_page_tip;
      TextView activityIdentificationCurrPageTip = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationCurrPageTip == null) {
        break missingId;
      }

      id = R.id.activity_identification_layout_bar;
      ConstraintLayout activityIdentificationLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationLayoutBar == null) {
        break missingId;
      }

      id = R.id.activity_identification_layout_tip;
      ConstraintLayout activityIdentificationLayoutTip = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationLayoutTip == null) {
        break missingId;
      }

      id = R.id.activity_identification_submit;
      TextView activityIdentificationSubmit = ViewBindings.findChildViewById(rootView, id);
      if (activityIdentificationSubmit == null) {
        break missingId;
      }

      id = R.id.activity_scrollview;
      ScrollView activityScrollview = ViewBindings.findChildViewById(rootView, id);
      if (activityScrollview == null) {
        break missingId;
      }

      id = R.id.divide_line_1;
      View divideLine1 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine1 == null) {
        break missingId;
      }

      id = R.id.divide_line_2;
      View divideLine2 = ViewBindings.findChildViewById(rootView, id);
      if (divideLine2 == null) {
        break missingId;
      }

      id = R.id.driver_license;
      // findChildViewById finds the ViewStub only while it has not been inflated, because
      // inflating it removes it from the hierarchy; binding a root after inflating a stub reaches
      // the error path.
      ViewStub driverLicense = ViewBindings.findChildViewById(rootView, id);
      if (driverLicense == null) {
        break missingId;
      }

      id = R.id.id_card;
      ViewStub idCard = ViewBindings.findChildViewById(rootView, id);
      if (idCard == null) {
        break missingId;
      }

      // Cast instead of looked up, since findChildViewById never matches the root itself.
      RelativeLayout identityRoot = (RelativeLayout) rootView;

      id = R.id.vehicle_license;
      ViewStub vehicleLicense = ViewBindings.findChildViewById(rootView, id);
      if (vehicleLicense == null) {
        break missingId;
      }

      return new FragmentIdentificationDetailBinding((RelativeLayout) rootView,
          activityIdentificationBack, activityIdentificationCancel, activityIdentificationCenter,
          activityIdentificationCurrPageTip, activityIdentificationLayoutBar,
          activityIdentificationLayoutTip, activityIdentificationSubmit, activityScrollview,
          divideLine1, divideLine2, driverLicense, idCard, identityRoot, vehicleLicense);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know,
    // and that exception would replace the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
