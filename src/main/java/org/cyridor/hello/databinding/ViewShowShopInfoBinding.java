/*
 * Collects the views of view_show_shop_info, a ConstraintLayout root, into final fields: shop
 * header texts, a RecyclerView, three ConstraintLayout Groups with their texts, action controls
 * and a close image. Both inflate overloads lead to bind. bind looks up all 24 required children
 * in declaration order, stops at the first missing one and throws with its resource name. Only
 * when every lookup succeeds does it cast the root and call the private constructor, whose
 * positional arguments fill the fields. Nothing here sets text, adapters or visibility; callers do
 * that through the fields.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

/**
 * Binding for R.layout.view_show_shop_info, the shop card on the map. The voucher, package and
 * activity groups show their rows together.
 */
public final class ViewShowShopInfoBinding implements ViewBinding {
  /**
   * Cast at the end of bind, so the layout root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvVerifiedShop;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressDesc;

  @NonNull
  public final TextView tvBusinessHours;

  /**
   * Only the reference is held; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvScope;

  /**
   * A ConstraintLayout Group: setting its visibility applies to the views it references in the
   * layout, so the voucher texts can be shown or hidden in one call.
   */
  @NonNull
  public final Group tvVoucherGroup;

  @NonNull
  public final TextView tvVoucherPrice;

  @NonNull
  public final TextView tvVoucherDiscount;

  @NonNull
  public final TextView tvVoucherDesc;

  /**
   * Works like the voucher group, for the views the layout lists under the package group.
   */
  @NonNull
  public final Group tvPackageGroup;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvPackageDiscount;

  @NonNull
  public final TextView tvPackageDesc;

  /**
   * Group for the activity views; its visibility change carries to every view it references.
   */
  @NonNull
  public final Group tvActivityGroup;

  @NonNull
  public final TextView tvActivityDesc;

  /**
   * Typed as the app's TextDrawable rather than TextView, so the view with this id must be that
   * class or the lookup's assignment fails with ClassCastException.
   */
  @NonNull
  public final TextDrawable btnCollect;

  /**
   * A TextView despite the button-style name; click handling and text are left to the caller.
   */
  @NonNull
  public final TextView btnContact;

  @NonNull
  public final TextView btnShare;

  @NonNull
  public final TextView btnShowRoute;

  @NonNull
  public final TextView btnNavigation;

  @NonNull
  public final ImageView ivClose;

  /**
   * Parameters are positional, and many share the TextView type, so swapping two in bind's call
   * still compiles but wires views to the wrong fields. Keep this order and the call below in
   * step.
   */
  private ViewShowShopInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon,
      @NonNull TextView tvName,
      @NonNull TextView tvVerifiedShop,
      @NonNull TextView tvDistance,
      @NonNull TextView tvAddress,
      @NonNull TextView tvAddressDesc,
      @NonNull TextView tvBusinessHours,
      @NonNull RecyclerView rvScope,
      @NonNull Group tvVoucherGroup,
      @NonNull TextView tvVoucherPrice,
      @NonNull TextView tvVoucherDiscount,
      @NonNull TextView tvVoucherDesc,
      @NonNull Group tvPackageGroup,
      @NonNull TextView tvPackagePrice,
      @NonNull TextView tvPackageDiscount,
      @NonNull TextView tvPackageDesc,
      @NonNull Group tvActivityGroup,
      @NonNull TextView tvActivityDesc,
      @NonNull TextDrawable btnCollect,
      @NonNull TextView btnContact,
      @NonNull TextView btnShare,
      @NonNull TextView btnShowRoute,
      @NonNull TextView btnNavigation,
      @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvVerifiedShop = tvVerifiedShop;
    this.tvDistance = tvDistance;
    this.tvAddress = tvAddress;
    this.tvAddressDesc = tvAddressDesc;
    this.tvBusinessHours = tvBusinessHours;
    this.rvScope = rvScope;
    this.tvVoucherGroup = tvVoucherGroup;
    this.tvVoucherPrice = tvVoucherPrice;
    this.tvVoucherDiscount = tvVoucherDiscount;
    this.tvVoucherDesc = tvVoucherDesc;
    this.tvPackageGroup = tvPackageGroup;
    this.tvPackagePrice = tvPackagePrice;
    this.tvPackageDiscount = tvPackageDiscount;
    this.tvPackageDesc = tvPackageDesc;
    this.tvActivityGroup = tvActivityGroup;
    this.tvActivityDesc = tvActivityDesc;
    this.btnCollect = btnCollect;
    this.btnContact = btnContact;
    this.btnShare = btnShare;
    this.btnShowRoute = btnShowRoute;
    this.btnNavigation = btnNavigation;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewShowShopInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewShowShopInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root. When attachToParent is true the
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_show_shop_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewShowShopInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it names the first view, in this order,
    // that is missing. For example, with rvScope absent, the voucher views are never looked up and
    // the message names rv_scope.
    missingId: {
      // Resource ids are snake_case while fields are camelCase, e.g. iv_icon becomes ivIcon;
      // renaming an id in the layout means changing it here too.
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_verified_shop;
      TextView tvVerifiedShop = ViewBindings.findChildViewById(rootView, id);
      if (tvVerifiedShop == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_address_desc;
      TextView tvAddressDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressDesc == null) {
        break missingId;
      }

      id = R.id.tv_business_hours;
      TextView tvBusinessHours = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessHours == null) {
        break missingId;
      }

      id = R.id.rv_scope;
      RecyclerView rvScope = ViewBindings.findChildViewById(rootView, id);
      if (rvScope == null) {
        break missingId;
      }

      // Looked up like any view; a Group is a View subclass, so it is found by id and must be a
      // Group to satisfy the inferred type.
      id = R.id.tv_voucher_group;
      Group tvVoucherGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherGroup == null) {
        break missingId;
      }

      id = R.id.tv_voucher_price;
      TextView tvVoucherPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherPrice == null) {
        break missingId;
      }

      id = R.id.tv_voucher_discount;
      TextView tvVoucherDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDiscount == null) {
        break missingId;
      }

      id = R.id.tv_voucher_desc;
      TextView tvVoucherDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucherDesc == null) {
        break missingId;
      }

      id = R.id.tv_package_group;
      Group tvPackageGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageGroup == null) {
        break missingId;
      }

      id = R.id.tv_package_price;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = R.id.tv_package_discount;
      TextView tvPackageDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDiscount == null) {
        break missingId;
      }

      id = R.id.tv_package_desc;
      TextView tvPackageDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageDesc == null) {
        break missingId;
      }

      id = R.id.tv_activity_group;
      Group tvActivityGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityGroup == null) {
        break missingId;
      }

      id = R.id.tv_activity_desc;
      TextView tvActivityDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityDesc == null) {
        break missingId;
      }

      // The only lookup typed TextDrawable; a plain TextView with this id would throw
      // ClassCastException instead of breaking out.
      id = R.id.btn_collect;
      TextDrawable btnCollect = ViewBindings.findChildViewById(rootView, id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_contact;
      TextView btnContact = ViewBindings.findChildViewById(rootView, id);
      if (btnContact == null) {
        break missingId;
      }

      id = R.id.btn_share;
      TextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_show_route;
      TextView btnShowRoute = ViewBindings.findChildViewById(rootView, id);
      if (btnShowRoute == null) {
        break missingId;
      }

      id = R.id.btn_navigation;
      TextView btnNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btnNavigation == null) {
        break missingId;
      }

      // Last of the 24 checks; passing it means every field below will be non-null.
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The root cast happens only now, so any missing child is reported before a wrong root type
      // would throw ClassCastException.
      return new ViewShowShopInfoBinding((ConstraintLayout) rootView, ivIcon, tvName,
          tvVerifiedShop, tvDistance, tvAddress,
          tvAddressDesc, tvBusinessHours, rvScope, tvVoucherGroup, tvVoucherPrice,
          tvVoucherDiscount, tvVoucherDesc, tvPackageGroup, tvPackagePrice, tvPackageDiscount,
          tvPackageDesc, tvActivityGroup, tvActivityDesc, btnCollect, btnContact, btnShare,
          btnShowRoute, btnNavigation, ivClose);
    }
    // Reached only through a break, so id always refers to a view that was not found, turned into
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
