/*
 * Gives typed access to the views of the fragment_member_home layout through final fields, so
 * callers avoid repeated id lookups. Both inflate methods inflate that layout and hand its root to
 * bind, and a caller with an already inflated root may call bind directly. bind resolves every
 * required child by resource id in a fixed order and builds the binding only when all are found;
 * otherwise it throws, naming the first absent id. No state is kept besides these view references
 * and the root returned by getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.WrapGridView;
import org.cyridor.hello.view.customview.VipFrameLayout;

/**
 * Instances come only from bind, since the constructor is private and every field is final and
 * assigned once.
 */
public final class FragmentMemberHomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot; bind casts the received root to FrameLayout, so a layout whose top
   * view has another class fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public view field is non-null once an instance exists, because bind throws before
   * reaching the constructor whenever a lookup returns null, so callers need no null checks.
   */
  @NonNull
  public final org.cyridor.hello.view.customview.CircleImageView civAvatar;

  @NonNull
  public final ConstraintLayout clMemberInfo;

  @NonNull
  public final ConstraintLayout clProfit0;

  @NonNull
  public final ConstraintLayout clProfit1;

  @NonNull
  public final WrapGridView gridView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivProfit0;

  @NonNull
  public final ImageView ivProfit1;

  @NonNull
  public final ImageView ivService;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final LinearLayout llBenefits;

  @NonNull
  public final LinearLayout llExpired;

  @NonNull
  public final LinearLayout llExpired2;

  @NonNull
  public final LinearLayout llMembers;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvExpired2;

  @NonNull
  public final TextView tvMemberType;

  @NonNull
  public final TextView tvMemberType2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNotVip;

  @NonNull
  public final TextView tvProfit0;

  @NonNull
  public final TextView tvProfit1;

  @NonNull
  public final TextView tvProfitDesc0;

  @NonNull
  public final TextView tvProfitDesc1;

  @NonNull
  public final TextView tvWelfare;

  @NonNull
  public final VipFrameLayout vflAvatar;

  /**
   * Only stores the references and does no checking of its own. Adding a view needs a field, a
   * parameter here, and a matching lookup and argument in bind, all in the same order, since the
   * arguments are matched by position.
   */
  private FragmentMemberHomeBinding(@NonNull FrameLayout rootView,
      @NonNull org.cyridor.hello.view.customview.CircleImageView civAvatar,
      @NonNull ConstraintLayout clMemberInfo, @NonNull ConstraintLayout clProfit0,
      @NonNull ConstraintLayout clProfit1, @NonNull WrapGridView gridView,
      @NonNull ImageView ivBottom, @NonNull ImageView ivMiddle, @NonNull ImageView ivProfit0,
      @NonNull ImageView ivProfit1, @NonNull ImageView ivService, @NonNull ImageView ivVip,
      @NonNull LinearLayout llBenefits, @NonNull LinearLayout llExpired,
      @NonNull LinearLayout llExpired2, @NonNull LinearLayout llMembers,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvDesc1, @NonNull TextView tvExpired,
      @NonNull TextView tvExpired2, @NonNull TextView tvMemberType,
      @NonNull TextView tvMemberType2, @NonNull TextView tvName, @NonNull TextView tvNotVip,
      @NonNull TextView tvProfit0, @NonNull TextView tvProfit1, @NonNull TextView tvProfitDesc0,
      @NonNull TextView tvProfitDesc1, @NonNull TextView tvWelfare,
      @NonNull VipFrameLayout vflAvatar) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.clMemberInfo = clMemberInfo;
    this.clProfit0 = clProfit0;
    this.clProfit1 = clProfit1;
    this.gridView = gridView;
    this.ivBottom = ivBottom;
    this.ivMiddle = ivMiddle;
    this.ivProfit0 = ivProfit0;
    this.ivProfit1 = ivProfit1;
    this.ivService = ivService;
    this.ivVip = ivVip;
    this.llBenefits = llBenefits;
    this.llExpired = llExpired;
    this.llExpired2 = llExpired2;
    this.llMembers = llMembers;
    this.recyclerView = recyclerView;
    this.tvDesc1 = tvDesc1;
    this.tvExpired = tvExpired;
    this.tvExpired2 = tvExpired2;
    this.tvMemberType = tvMemberType;
    this.tvMemberType2 = tvMemberType2;
    this.tvName = tvName;
    this.tvNotVip = tvNotVip;
    this.tvProfit0 = tvProfit0;
    this.tvProfit1 = tvProfit1;
    this.tvProfitDesc0 = tvProfitDesc0;
    this.tvProfitDesc1 = tvProfitDesc1;
    this.tvWelfare = tvWelfare;
    this.vflAvatar = vflAvatar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the root handed to bind, the top of the inflated tree from which all bound views
    // descend.
    return rootView;
  }

  @NonNull
  public static FragmentMemberHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and the caller must
    // attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemberHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build layout params suited to
    // parent while still returning the inflated root; with true it would return parent instead,
    // and the binding's root would be parent rather than the layout.
    View root = inflater.inflate(R.layout.fragment_member_home, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after attaching means the returned fields point at views already inside parent when
    // attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static FragmentMemberHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the last id
    // tried.
    int id;
    // The labeled block gives every failed lookup one exit: a break skips the constructor call and
    // lands on the throw below. Lookups run in field order, so with several views absent only the
    // first is reported; for example, if civAvatar is found but clMemberInfo is not, id still
    // holds R.id.clMemberInfo at the break.
    missingId: {
      id = R.id.civAvatar;
      // findChildViewById searches the descendants of rootView and yields null when none has this
      // id; its generic result is cast on assignment, so a view with this id but an unrelated
      // class fails here with a ClassCastException.
      org.cyridor.hello.view.customview.CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.clMemberInfo;
      ConstraintLayout clMemberInfo = ViewBindings.findChildViewById(rootView, id);
      if (clMemberInfo == null) {
        break missingId;
      }

      id = R.id.clProfit0;
      ConstraintLayout clProfit0 = ViewBindings.findChildViewById(rootView, id);
      if (clProfit0 == null) {
        break missingId;
      }

      id = R.id.clProfit1;
      ConstraintLayout clProfit1 = ViewBindings.findChildViewById(rootView, id);
      if (clProfit1 == null) {
        break missingId;
      }

      id = R.id.gridView;
      WrapGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      ImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivMiddle;
      ImageView ivMiddle = ViewBindings.findChildViewById(rootView, id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.ivProfit0;
      ImageView ivProfit0 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfit0 == null) {
        break missingId;
      }

      id = R.id.ivProfit1;
      ImageView ivProfit1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfit1 == null) {
        break missingId;
      }

      id = R.id.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.llBenefits;
      LinearLayout llBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llBenefits == null) {
        break missingId;
      }

      id = R.id.llExpired;
      LinearLayout llExpired = ViewBindings.findChildViewById(rootView, id);
      if (llExpired == null) {
        break missingId;
      }

      id = R.id.llExpired2;
      LinearLayout llExpired2 = ViewBindings.findChildViewById(rootView, id);
      if (llExpired2 == null) {
        break missingId;
      }

      id = R.id.llMembers;
      LinearLayout llMembers = ViewBindings.findChildViewById(rootView, id);
      if (llMembers == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvExpired;
      TextView tvExpired = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tvExpired2;
      TextView tvExpired2 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpired2 == null) {
        break missingId;
      }

      id = R.id.tvMemberType;
      TextView tvMemberType = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberType == null) {
        break missingId;
      }

      id = R.id.tvMemberType2;
      TextView tvMemberType2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberType2 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNotVip;
      TextView tvNotVip = ViewBindings.findChildViewById(rootView, id);
      if (tvNotVip == null) {
        break missingId;
      }

      id = R.id.tvProfit0;
      TextView tvProfit0 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit0 == null) {
        break missingId;
      }

      id = R.id.tvProfit1;
      TextView tvProfit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfit1 == null) {
        break missingId;
      }

      id = R.id.tvProfitDesc0;
      TextView tvProfitDesc0 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitDesc0 == null) {
        break missingId;
      }

      id = R.id.tvProfitDesc1;
      TextView tvProfitDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvProfitDesc1 == null) {
        break missingId;
      }

      id = R.id.tvWelfare;
      TextView tvWelfare = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfare == null) {
        break missingId;
      }

      // The last of the 29 lookups; passing it means every required view exists.
      id = R.id.vflAvatar;
      VipFrameLayout vflAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vflAvatar == null) {
        break missingId;
      }

      // The root is cast only after all lookups succeed, so an absent view is reported before a
      // wrong root type is.
      return new FragmentMemberHomeBinding((FrameLayout) rootView, civAvatar, clMemberInfo,
          clProfit0, clProfit1, gridView, ivBottom, ivMiddle, ivProfit0, ivProfit1, ivService,
          ivVip, llBenefits, llExpired, llExpired2, llMembers, recyclerView, tvDesc1, tvExpired,
          tvExpired2, tvMemberType, tvMemberType2, tvName, tvNotVip, tvProfit0, tvProfit1,
          tvProfitDesc0, tvProfitDesc1, tvWelfare, vflAvatar);
    }
    // getResourceName maps the numeric id back to its full name in package:type/entry form; for
    // example, a missing tvName gives a message ending in id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
