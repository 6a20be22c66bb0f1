/*
 * Exposes the views of the fragment_home layout as typed final fields, so callers reach them
 * without repeated id lookups. Both inflate overloads inflate the layout and end in bind, and bind
 * also accepts a root that is already inflated. bind looks up each required child by id in a fixed
 * order, casts the root to DrawerLayout and builds one instance. The first absent view stops the
 * walk and becomes a NullPointerException naming that id's resource name. getRoot returns the
 * DrawerLayout that all the fields hang from.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;

import me.relex.circleindicator.CircleIndicator3;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

/**
 * Holds one reference per required view; every field is final and set once by the private
 * constructor, so an instance does not change after bind returns.
 */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * The inflated root, which bind also passes into the dlMain slot, so the two fields hold the
   * same object.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ConstraintLayout clUserInfo;

  /**
   * Not found by id lookup: bind fills it with the root itself cast to DrawerLayout, so dlMain and
   * getRoot() return the same view.
   */
  @NonNull
  public final DrawerLayout dlMain;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ImageView ivAccompany2;

  @NonNull
  public final ImageView ivChat2;

  @NonNull
  public final ImageView ivDriver;

  @NonNull
  public final ImageView ivLabel;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ImageView ivSoldier;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView ivVipBG;

  /**
   * Typed as ViewPager2 because that is the type bind's lookup is assigned to, whatever the name
   * prefix suggests; callers must use ViewPager2's adapter API on it.
   */
  @NonNull
  public final ViewPager2 llQuickAccess;

  /**
   * Looked up under the id navigation_view, so renaming that id in the layout means changing the
   * lookup in bind as well as this field.
   */
  @NonNull
  public final FrameLayout navigationView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCheck;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFangkong;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTemperature;

  /**
   * A classic ViewPager, separate from the ViewPager2 in llQuickAccess; the two pagers take
   * different adapter classes and cannot share one.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances only come from bind, which has already checked every argument; the
   * constructor only stores references.
   */
  private FragmentHomeBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CircleImageView civAvatar, @NonNull ConstraintLayout clUserInfo,
      @NonNull DrawerLayout dlMain, @NonNull CircleIndicator3 indicator,
      @NonNull ImageView ivAccompany2, @NonNull ImageView ivChat2, @NonNull ImageView ivDriver,
      @NonNull ImageView ivLabel, @NonNull ImageView ivPost, @NonNull ImageView ivSoldier,
      @NonNull ImageView ivTemperature, @NonNull ImageView ivVip, @NonNull ImageView ivVipBG,
      @NonNull ViewPager2 llQuickAccess, @NonNull FrameLayout navigationView,
      @NonNull Toolbar toolbar, @NonNull TextView tvCheck, @NonNull TextView tvDistance,
      @NonNull TextView tvFangkong, @NonNull TextView tvFans, @NonNull TextView tvFavorite,
      @NonNull TextView tvFollow, @NonNull TextView tvLocation, @NonNull TextView tvNickname,
      @NonNull TextView tvTemperature, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.civAvatar = civAvatar;
    this.clUserInfo = clUserInfo;
    this.dlMain = dlMain;
    this.indicator = indicator;
    this.ivAccompany2 = ivAccompany2;
    this.ivChat2 = ivChat2;
    this.ivDriver = ivDriver;
    this.ivLabel = ivLabel;
    this.ivPost = ivPost;
    this.ivSoldier = ivSoldier;
    this.ivTemperature = ivTemperature;
    this.ivVip = ivVip;
    this.ivVipBG = ivVipBG;
    this.llQuickAccess = llQuickAccess;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
    this.tvCheck = tvCheck;
    this.tvDistance = tvDistance;
    this.tvFangkong = tvFangkong;
    this.tvFans = tvFans;
    this.tvFavorite = tvFavorite;
    this.tvFollow = tvFollow;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
    this.tvTemperature = tvTemperature;
    this.viewpager = viewpager;
  }

  /**
   * The narrowed DrawerLayout return type spares callers a cast when they need drawer methods on
   * the root.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // the parent; bind needs that root to cast it and search below it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true, parent must be non-null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from fragment_home. The root must really be a DrawerLayout, or the
   * cast in this method throws ClassCastException.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Every successful lookup falls through to the next, and any break skips the return and lands
    // on the error path. Example: if appBarLayout and civAvatar are found but clUserInfo is not,
    // id ends as R.id.clUserInfo and the message names that resource.
    missingId: {
      id = R.id.appBarLayout;
      // findChildViewById returns null when no descendant carries the id. Its generic result is
      // cast to the declared type, so a view of a different type with that id throws
      // ClassCastException instead of breaking out.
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

      // Cast instead of looked up because findChildViewById searches only the root's descendants,
      // never the root itself.
      DrawerLayout dlMain = (DrawerLayout) rootView;

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.ivAccompany2;
      ImageView ivAccompany2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAccompany2 == null) {
        break missingId;
      }

      id = R.id.ivChat2;
      ImageView ivChat2 = ViewBindings.findChildViewById(rootView, id);
      if (ivChat2 == null) {
        break missingId;
      }

      id = R.id.ivDriver;
      ImageView ivDriver = ViewBindings.findChildViewById(rootView, id);
      if (ivDriver == null) {
        break missingId;
      }

      id = R.id.ivLabel;
      ImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.ivPost;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.ivSoldier;
      ImageView ivSoldier = ViewBindings.findChildViewById(rootView, id);
      if (ivSoldier == null) {
        break missingId;
      }

      id = R.id.ivTemperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.ivVipBG;
      ImageView ivVipBG = ViewBindings.findChildViewById(rootView, id);
      if (ivVipBG == null) {
        break missingId;
      }

      id = R.id.llQuickAccess;
      ViewPager2 llQuickAccess = ViewBindings.findChildViewById(rootView, id);
      if (llQuickAccess == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      FrameLayout navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvCheck;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvFangkong;
      TextView tvFangkong = ViewBindings.findChildViewById(rootView, id);
      if (tvFangkong == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFavorite;
      TextView tvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvFavorite == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTemperature;
      TextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast again here even though dlMain already holds the same cast, so two
      // constructor slots receive one object.
      return new FragmentHomeBinding((DrawerLayout) rootView, appBarLayout, civAvatar, clUserInfo,
          dlMain, indicator, ivAccompany2, ivChat2, ivDriver, ivLabel, ivPost, ivSoldier,
          ivTemperature, ivVip, ivVipBG, llQuickAccess, navigationView, toolbar, tvCheck,
          tvDistance, tvFangkong, tvFans, tvFavorite, tvFollow, tvLocation, tvNickname,
          tvTemperature, viewpager);
    }
    // Reached only through a break. getResourceName turns the int id into its full resource name
    // for the message, and throws Resources.NotFoundException if these resources do not know the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view therefore fails at bind time rather than at the first
    // use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
