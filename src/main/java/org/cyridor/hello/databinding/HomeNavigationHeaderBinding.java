/*
 * Binds the views of the home_navigation_header layout to typed fields, so callers can reach each
 * child without calling findViewById themselves. Either inflate overload inflates the layout and
 * hands the root to bind, or a caller passes an already inflated root to bind directly. bind looks
 * up each child by id in a fixed order and stops at the first absent one, throwing a
 * NullPointerException that names it. When all are found, bind passes every view to the private
 * constructor. The resulting object only holds references to views inside the root's tree, and
 * getRoot and navigationView both return that root.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;
import org.cyridor.hello.view.customview.CircleImageView;
import org.cyridor.hello.view.customview.DrawerItem;
import org.cyridor.hello.view.customview.VipFrameLayout;

/**
 * Instances exist only through bind, since the constructor is private, so every field of a
 * returned object refers to a view that was found; the fields are final and never reassigned.
 */
public final class HomeNavigationHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot; bind passes the same object again as
   * navigationView, so the two always refer to one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The declared type of each field must be the class the layout gives the view with that id, or a
   * superclass of it; otherwise the assignment in bind fails with a ClassCastException rather than
   * the missing-view exception.
   */
  @NonNull
  public final VipFrameLayout circleLayout;

  @NonNull
  public final CircleImageView circleView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final FrameLayout frameLayout0;

  /**
   * DrawerItem fields are found the same way as plain views, and nothing in this class configures
   * them, so any text, icon or listener is set by the caller after binding.
   */
  @NonNull
  public final DrawerItem iAmSeller;

  @NonNull
  public final DrawerItem itemAnchor;

  @NonNull
  public final DrawerItem itemDriver;

  @NonNull
  public final DrawerItem itemProxy;

  @NonNull
  public final ImageView ivGoldenMember;

  @NonNull
  public final ImageView ivMemberToken;

  @NonNull
  public final LinearLayout llBottomView;

  /**
   * Unlike the other fields, this one is not looked up by id: bind casts the root itself, so it is
   * identical to rootView and reading either gives the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout navigationView;

  /**
   * Each sub panel comes as a container, a divide view and a title, but all three are searched
   * from the root, not from the container, so a matching id anywhere in the tree satisfies the
   * lookup; if the layout repeated an id, the first match in depth-first order would be bound.
   */
  @NonNull
  public final ConstraintLayout subPanelDevice;

  @NonNull
  public final View subPanelDeviceDivide;

  @NonNull
  public final TextView subPanelDeviceTitle;

  @NonNull
  public final ConstraintLayout subPanelDynamic;

  @NonNull
  public final View subPanelDynamicDivide;

  @NonNull
  public final DrawerItem subPanelDynamicItem1;

  @NonNull
  public final DrawerItem subPanelDynamicItem3;

  @NonNull
  public final DrawerItem subPanelDynamicItem4;

  @NonNull
  public final TextView subPanelDynamicTitle;

  @NonNull
  public final ConstraintLayout subPanelIdentitySwitcher;

  @NonNull
  public final View subPanelIdentitySwitcherDivide;

  @NonNull
  public final TextView subPanelIdentitySwitcherTitle;

  @NonNull
  public final ConstraintLayout subPanelOther;

  @NonNull
  public final View subPanelOtherDivide;

  @NonNull
  public final TextView subPanelOtherTitle;

  @NonNull
  public final DrawerItem tvAbout;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvCloseAccount;

  @NonNull
  public final DrawerItem tvDeviceSetting;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final DrawerItem tvInviteFriend;

  @NonNull
  public final TextView tvLike;

  /**
   * tvLogout and tvSetting are typed as TextDrawable, so the views with those ids must be that
   * class or a subclass for bind to succeed.
   */
  @NonNull
  public final TextDrawable tvLogout;

  @NonNull
  public final TextView tvMemberTips;

  @NonNull
  public final DrawerItem tvMyCoupon;

  @NonNull
  public final DrawerItem tvMyWallet;

  @NonNull
  public final TextView tvNewLive;

  @NonNull
  public final TextView tvNewLive2;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPayMember;

  @NonNull
  public final DrawerItem tvRecharge;

  @NonNull
  public final TextDrawable tvSetting;

  @NonNull
  public final DrawerItem tvShop;

  @NonNull
  public final DrawerItem tvTeenagerMode;

  @NonNull
  public final DrawerItem tvUpgrade;

  /**
   * Last view checked by bind; if only this one is absent, every earlier lookup has already run
   * before the exception is thrown.
   */
  @NonNull
  public final View viewLine;

  /**
   * Takes rootView plus one argument per field, all positional. Many parameters share a type such
   * as DrawerItem or TextView, so swapping two arguments in the call from bind would still compile
   * and bind views to the wrong fields.
   */
  private HomeNavigationHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull VipFrameLayout circleLayout, @NonNull CircleImageView circleView,
      @NonNull ConstraintLayout clUserInfo, @NonNull FrameLayout frameLayout0,
      @NonNull DrawerItem iAmSeller, @NonNull DrawerItem itemAnchor, @NonNull DrawerItem itemDriver,
      @NonNull DrawerItem itemProxy, @NonNull ImageView ivGoldenMember,
      @NonNull ImageView ivMemberToken, @NonNull LinearLayout llBottomView,
      @NonNull ConstraintLayout navigationView, @NonNull ConstraintLayout subPanelDevice,
      @NonNull View subPanelDeviceDivide, @NonNull TextView subPanelDeviceTitle,
      @NonNull ConstraintLayout subPanelDynamic, @NonNull View subPanelDynamicDivide,
      @NonNull DrawerItem subPanelDynamicItem1, @NonNull DrawerItem subPanelDynamicItem3,
      @NonNull DrawerItem subPanelDynamicItem4, @NonNull TextView subPanelDynamicTitle,
      @NonNull ConstraintLayout subPanelIdentitySwitcher,
      @NonNull View subPanelIdentitySwitcherDivide,
      @NonNull TextView subPanelIdentitySwitcherTitle, @NonNull ConstraintLayout subPanelOther,
      @NonNull View subPanelOtherDivide, @NonNull TextView subPanelOtherTitle,
      @NonNull DrawerItem tvAbout, @NonNull TextView tvAttention, @NonNull TextView tvCloseAccount,
      @NonNull DrawerItem tvDeviceSetting, @NonNull TextView tvFans,
      @NonNull DrawerItem tvInviteFriend, @NonNull TextView tvLike, @NonNull TextDrawable tvLogout,
      @NonNull TextView tvMemberTips, @NonNull DrawerItem tvMyCoupon,
      @NonNull DrawerItem tvMyWallet, @NonNull TextView tvNewLive, @NonNull TextView tvNewLive2,
      @NonNull TextView tvNickname, @NonNull TextView tvPayMember, @NonNull DrawerItem tvRecharge,
      @NonNull TextDrawable tvSetting, @NonNull DrawerItem tvShop,
      @NonNull DrawerItem tvTeenagerMode, @NonNull DrawerItem tvUpgrade, @NonNull View viewLine) {
    // No null checks happen here: the @NonNull annotations are only lint hints, and the guarantee
    // comes from bind refusing to construct while any view is absent.
    this.rootView = rootView;
    this.circleLayout = circleLayout;
    this.circleView = circleView;
    this.clUserInfo = clUserInfo;
    this.frameLayout0 = frameLayout0;
    this.iAmSeller = iAmSeller;
    this.itemAnchor = itemAnchor;
    this.itemDriver = itemDriver;
    this.itemProxy = itemProxy;
    this.ivGoldenMember = ivGoldenMember;
    this.ivMemberToken = ivMemberToken;
    this.llBottomView = llBottomView;
    this.navigationView = navigationView;
    this.subPanelDevice = subPanelDevice;
    this.subPanelDeviceDivide = subPanelDeviceDivide;
    this.subPanelDeviceTitle = subPanelDeviceTitle;
    this.subPanelDynamic = subPanelDynamic;
    this.subPanelDynamicDivide = subPanelDynamicDivide;
    this.subPanelDynamicItem1 = subPanelDynamicItem1;
    this.subPanelDynamicItem3 = subPanelDynamicItem3;
    this.subPanelDynamicItem4 = subPanelDynamicItem4;
    this.subPanelDynamicTitle = subPanelDynamicTitle;
    this.subPanelIdentitySwitcher = subPanelIdentitySwitcher;
    this.subPanelIdentitySwitcherDivide = subPanelIdentitySwitcherDivide;
    this.subPanelIdentitySwitcherTitle = subPanelIdentitySwitcherTitle;
    this.subPanelOther = subPanelOther;
    this.subPanelOtherDivide = subPanelOtherDivide;
    this.subPanelOtherTitle = subPanelOtherTitle;
    this.tvAbout = tvAbout;
    this.tvAttention = tvAttention;
    this.tvCloseAccount = tvCloseAccount;
    this.tvDeviceSetting = tvDeviceSetting;
    this.tvFans = tvFans;
    this.tvInviteFriend = tvInviteFriend;
    this.tvLike = tvLike;
    this.tvLogout = tvLogout;
    this.tvMemberTips = tvMemberTips;
    this.tvMyCoupon = tvMyCoupon;
    this.tvMyWallet = tvMyWallet;
    this.tvNewLive = tvNewLive;
    this.tvNewLive2 = tvNewLive2;
    this.tvNickname = tvNickname;
    this.tvPayMember = tvPayMember;
    this.tvRecharge = tvRecharge;
    this.tvSetting = tvSetting;
    this.tvShop = tvShop;
    this.tvTeenagerMode = tvTeenagerMode;
    this.tvUpgrade = tvUpgrade;
    this.viewLine = viewLine;
  }

  /**
   * Returns the root given to bind, narrowed to ConstraintLayout; when the binding came from the
   * one-argument inflate, this view is still detached and must be added to a hierarchy by the
   * caller.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no LayoutParams from the
   * layout's layout_ attributes until some container adds it.
   */
  @NonNull
  public static HomeNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally attaches it to parent, then binds it; the returned binding is
   * the same either way, and only the root's place in the hierarchy differs.
   */
  @NonNull
  public static HomeNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams for the root
    // from parent's type while leaving the root detached. The explicit addView below is therefore
    // the only attach step, and bind always receives the layout's own root rather than parent.
    View root = inflater.inflate(R.layout.home_navigation_header, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException; when it is false, parent may be null and is used only for the
    // LayoutParams above.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here for a missing child, the root has already been added to parent when
    // attachToParent was true.
    return bind(root);
  }

  /**
   * Resolves each required child of rootView by id, in field order, and builds the binding only
   * when all are present. rootView must be a ConstraintLayout whose tree holds every id below. A
   * missing id ends with a NullPointerException and a wrong view class with a ClassCastException,
   * so no partially filled binding is ever returned.
   */
  @NonNull
  public static HomeNavigationHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every null check leaves this labeled block with break, skipping the return at its end and
    // falling through to the error code after it; the label shares its name with the String
    // declared there, which Java allows because labels and variables live in separate namespaces.
    missingId: {
      // id is set before each lookup and left unchanged on failure, so after a break it holds the
      // id that was not found. For example, if circle_view is the first absent view, the error
      // names circle_view even when later ids are also missing.
      id = R.id.circle_layout;
      // ViewBindings.findChildViewById searches the children of rootView and their descendants,
      // not rootView itself, and returns null when no child has the id or rootView is not a
      // ViewGroup; its generic result is cast to the local's type at this assignment.
      VipFrameLayout circleLayout = ViewBindings.findChildViewById(rootView, id);
      if (circleLayout == null) {
        break missingId;
      }

      id = R.id.circle_view;
      CircleImageView circleView = ViewBindings.findChildViewById(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.i_am_seller;
      DrawerItem iAmSeller = ViewBindings.findChildViewById(rootView, id);
      if (iAmSeller == null) {
        break missingId;
      }

      id = R.id.item_anchor;
      DrawerItem itemAnchor = ViewBindings.findChildViewById(rootView, id);
      if (itemAnchor == null) {
        break missingId;
      }

      id = R.id.item_driver;
      DrawerItem itemDriver = ViewBindings.findChildViewById(rootView, id);
      if (itemDriver == null) {
        break missingId;
      }

      id = R.id.item_proxy;
      DrawerItem itemProxy = ViewBindings.findChildViewById(rootView, id);
      if (itemProxy == null) {
        break missingId;
      }

      id = R.id.ivGoldenMember;
      ImageView ivGoldenMember = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldenMember == null) {
        break missingId;
      }

      id = R.id.ivMemberToken;
      ImageView ivMemberToken = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberToken == null) {
        break missingId;
      }

      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }

      // The root is bound to this field directly instead of through a lookup. If rootView is not a
      // ConstraintLayout, this throws ClassCastException, and that only happens after the eleven
      // lookups above have succeeded.
      ConstraintLayout navigationView = (ConstraintLayout) rootView;

      id = R.id.sub_panel_device;
      ConstraintLayout subPanelDevice = ViewBindings.findChildViewById(rootView, id);
      if (subPanelDevice == null) {
        break missingId;
      }

      id = R.id.sub_panel_device_divide;
      View subPanelDeviceDivide = ViewBindings.findChildViewById(rootView, id);
      if (subPanelDeviceDivide == null) {
        break missingId;
      }

      id = R.id.sub_panel_device_title;
      TextView subPanelDeviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (subPanelDeviceTitle == null) {
        break missingId;
      }

      id = R.id.sub_panel_dynamic;
      ConstraintLayout subPanelDynamic = ViewBindings.findChildViewById(rootView, id);
      if (subPanelDynamic == null) {
        break missingId;
      }

      id = R.id.sub_panel_dynamic_divide;
      View subPanelDynamicDivide = ViewBindings.findChildViewById(rootView, id);
      if (subPanelDynamicDivide == null) {
        break missingId;
      }

      id = R.id.sub_panel_dynamic_item1;
      DrawerItem subPanelDynamicItem1 = ViewBindings.findChildViewById(rootView, id);
      if (subPanelDynamicItem1 == null) {
        break missingId;
      }

      id = R.id.sub_panel_dynamic_item3;
      DrawerItem subPanelDynamicItem3 = ViewBindings.findChildViewById(rootView, id);
      if (subPanelDynamicItem3 == null) {
        break missingId;
      }

      id = R.id.sub_panel_dynamic_item4;
      DrawerItem subPanelDynamicItem4 = ViewBindings.findChildViewById(rootView, id);
      if (subPanelDynamicItem4 == null) {
        break missingId;
      }

      id = R.id.sub_panel_dynamic_title;
      TextView subPanelDynamicTitle = ViewBindings.findChildViewById(rootView, id);
      if (subPanelDynamicTitle == null) {
        break missingId;
      }

      id = R.id.sub_panel_identity_switcher;
      ConstraintLayout subPanelIdentitySwitcher = ViewBindings.findChildViewById(rootView, id);
      if (subPanelIdentitySwitcher == null) {
        break missingId;
      }

      id = R.id.sub_panel_identity_switcher_divide;
      View subPanelIdentitySwitcherDivide = ViewBindings.findChildViewById(rootView, id);
      if (subPanelIdentitySwitcherDivide == null) {
        break missingId;
      }

      id = R.id.sub_panel_identity_switcher_title;
      TextView subPanelIdentitySwitcherTitle = ViewBindings.findChildViewById(rootView, id);
      if (subPanelIdentitySwitcherTitle == null) {
        break missingId;
      }

      id = R.id.sub_panel_other;
      ConstraintLayout subPanelOther = ViewBindings.findChildViewById(rootView, id);
      if (subPanelOther == null) {
        break missingId;
      }

      id = R.id.sub_panel_other_divide;
      View subPanelOtherDivide = ViewBindings.findChildViewById(rootView, id);
      if (subPanelOtherDivide == null) {
        break missingId;
      }

      id = R.id.sub_panel_other_title;
      TextView subPanelOtherTitle = ViewBindings.findChildViewById(rootView, id);
      if (subPanelOtherTitle == null) {
        break missingId;
      }

      id = R.id.tv_about;
      DrawerItem tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_close_account;
      TextView tvCloseAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseAccount == null) {
        break missingId;
      }

      id = R.id.tv_device_setting;
      DrawerItem tvDeviceSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceSetting == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_invite_friend;
      DrawerItem tvInviteFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteFriend == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      // A view with this id but of a class other than TextDrawable fails at this assignment with
      // ClassCastException, so the missing-view message below never appears for it.
      id = R.id.tv_logout;
      TextDrawable tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tvMemberTips;
      TextView tvMemberTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberTips == null) {
        break missingId;
      }

      id = R.id.tvMyCoupon;
      DrawerItem tvMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoupon == null) {
        break missingId;
      }

      id = R.id.tv_my_wallet;
      DrawerItem tvMyWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvMyWallet == null) {
        break missingId;
      }

      id = R.id.tvNewLive;
      TextView tvNewLive = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLive == null) {
        break missingId;
      }

      id = R.id.tvNewLive2;
      TextView tvNewLive2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNewLive2 == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvPayMember;
      TextView tvPayMember = ViewBindings.findChildViewById(rootView, id);
      if (tvPayMember == null) {
        break missingId;
      }

      id = R.id.tv_recharge;
      DrawerItem tvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (tvRecharge == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextDrawable tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_shop;
      DrawerItem tvShop = ViewBindings.findChildViewById(rootView, id);
      if (tvShop == null) {
        break missingId;
      }

      id = R.id.tv_teenager_mode;
      DrawerItem tvTeenagerMode = ViewBindings.findChildViewById(rootView, id);
      if (tvTeenagerMode == null) {
        break missingId;
      }

      id = R.id.tvUpgrade;
      DrawerItem tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when no break fired, so every argument is non-null; rootView is cast again
      // here and passed twice, once as the root and once as navigationView.
      return new HomeNavigationHeaderBinding((ConstraintLayout) rootView, circleLayout, circleView,
          clUserInfo, frameLayout0, iAmSeller, itemAnchor, itemDriver, itemProxy, ivGoldenMember,
          ivMemberToken, llBottomView, navigationView, subPanelDevice, subPanelDeviceDivide,
          subPanelDeviceTitle, subPanelDynamic, subPanelDynamicDivide, subPanelDynamicItem1,
          subPanelDynamicItem3, subPanelDynamicItem4, subPanelDynamicTitle,
          subPanelIdentitySwitcher, subPanelIdentitySwitcherDivide, subPanelIdentitySwitcherTitle,
          subPanelOther, subPanelOtherDivide, subPanelOtherTitle, tvAbout, tvAttention,
          tvCloseAccount, tvDeviceSetting, tvFans, tvInviteFriend, tvLike, tvLogout, tvMemberTips,
          tvMyCoupon, tvMyWallet, tvNewLive, tvNewLive2, tvNickname, tvPayMember, tvRecharge,
          tvSetting, tvShop, tvTeenagerMode, tvUpgrade, viewLine);
    }
    // getResourceName turns the failing id into its full resource name (package, type and entry)
    // for the message; it throws Resources.NotFoundException instead if the id cannot be resolved
    // in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time rather than on some later use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
