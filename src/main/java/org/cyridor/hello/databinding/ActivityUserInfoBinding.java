/*
 * Binds the activity_user_info layout, rooted at a CoordinatorLayout, and exposes twenty required
 * child views as final fields. Among them are an app bar, a toolbar, a tab strip, a pager and
 * several image and text views. inflate creates the view tree and forwards it to bind. bind
 * resolves the child IDs one after another and either passes them all to the private constructor
 * or throws NullPointerException naming the first one it could not find. Every public field comes
 * from a child lookup, so none of them is the same object as getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.view.RoundAppTextView;
import org.cyridor.hello.view.customview.CircleImageView;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivInfo1;

  @NonNull
  public final ImageView ivSoldier;

  @NonNull
  public final ImageView ivVip;

  /**
   * Typed as plain View, so bind accepts any view type under this ID, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View ivVipBG;

  @NonNull
  public final LinearLayout llInfo0;

  @NonNull
  public final LinearLayout llInfo1;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvInfo0;

  @NonNull
  public final TextView tvLevel;

  /**
   * Declared as the project's RoundAppTextView. The generic result of findChildViewById is cast to
   * it on assignment, so a plain TextView under this ID makes bind throw ClassCastException.
   */
  @NonNull
  public final RoundAppTextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null. The constructor itself does no checks.
   */
  private ActivityUserInfoBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CircleImageView civAvatar,
      @NonNull ConstraintLayout clUserInfo, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull ImageView ivGender, @NonNull ImageView ivInfo1, @NonNull ImageView ivSoldier,
      @NonNull ImageView ivVip, @NonNull View ivVipBG, @NonNull LinearLayout llInfo0,
      @NonNull LinearLayout llInfo1, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvInfo0, @NonNull TextView tvLevel, @NonNull RoundAppTextView tvLocation,
      @NonNull TextView tvNickname, @NonNull TextView tvSignature, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.civAvatar = civAvatar;
    this.clUserInfo = clUserInfo;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivGender = ivGender;
    this.ivInfo1 = ivInfo1;
    this.ivSoldier = ivSoldier;
    this.ivVip = ivVip;
    this.ivVipBG = ivVipBG;
    this.llInfo0 = llInfo0;
    this.llInfo1 = llInfo1;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvInfo0 = tvInfo0;
    this.tvLevel = tvLevel;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
    this.tvSignature = tvSignature;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are dropped and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params for
    // that parent. Attachment is left to the explicit addView, which requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Lookups run in the constructor's field order, and the first failure is the one reported.
      // For example, a layout missing both ivEdit and toolbar is reported as missing ivEdit, since
      // ivEdit is checked at step five and toolbar at step fourteen.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.clUserInfo;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivInfo1;
      ImageView ivInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivInfo1 == null) {
        break missingId;
      }

      id = R.id.ivSoldier;
      ImageView ivSoldier = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldier == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivVipBG;
      View ivVipBG = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBG == null) {
        break missingId;
      }

      id = R.id.llInfo0;
      LinearLayout llInfo0 = ViewBindings.findChildViewById(rootView, id);
      if (llInfo0 == null) {
        break missingId;
      }

      id = R.id.llInfo1;
      LinearLayout llInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (llInfo1 == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvInfo0;
      TextView tvInfo0 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo0 == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      RoundAppTextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The pager is the last lookup; reaching the return below means all twenty IDs resolved.
      ViewPager2 viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast happens only after every lookup has succeeded. A root that is not a
      // CoordinatorLayout therefore surfaces as ClassCastException and never goes through the
      // missing-ID path.
      return new ActivityUserInfoBinding((CoordinatorLayout) rootView, appBarLayout, civAvatar,
          clUserInfo, ivBack, ivEdit, ivGender, ivInfo1, ivSoldier, ivVip, ivVipBG, llInfo0,
          llInfo1, tabLayout, toolbar, tvInfo0, tvLevel, tvLocation, tvNickname, tvSignature,
          viewpager);
    }
    // getResourceName returns the full package:type/entry form, e.g. "org.cyridor.hello:id/toolbar",
    // so the message identifies the view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    // This throw ends bind on the failure path, so no partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
