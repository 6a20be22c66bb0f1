/*
 * Maps the views of the fragment_no_grouped_member_home layout onto final typed fields, so the
 * rest of the program reads them directly instead of searching by id. The two inflate methods
 * inflate that layout and pass its root to bind, which can also be called on a root inflated
 * elsewhere. bind finds the 28 required children one by one in declaration order, starting with
 * btnPay. It creates the binding only if none is missing and otherwise throws with the name of the
 * first id not found. Apart from these references and the root behind getRoot, the class holds no
 * state.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * The private constructor is called only from bind, so bind is the single way to obtain an
 * instance and every field is fixed from then on.
 */
public final class FragmentNoGroupedMemberHomeBinding implements ViewBinding {
  /**
   * bind casts its argument to FrameLayout before storing it here, so a root of any other class
   * ends in a ClassCastException instead of a binding.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field here, btnPay is guaranteed non-null because bind reaches the
   * constructor only after all 28 lookups returned a view.
   */
  @NonNull
  public final Button btnPay;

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
  public final LinearLayout llExpired;

  @NonNull
  public final LinearLayout llExpired2;

  @NonNull
  public final RecyclerView rvMember;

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
   * Assigns references without validation, trusting bind's null checks. Arguments are matched by
   * position, so a new view needs its field, parameter, lookup and argument in bind kept in the
   * same order.
   */
  private FragmentNoGroupedMemberHomeBinding(@NonNull FrameLayout rootView, @NonNull Button btnPay,
      @NonNull org.cyridor.hello.view.customview.CircleImageView civAvatar,
      @NonNull ConstraintLayout clMemberInfo, @NonNull ConstraintLayout clProfit0,
      @NonNull ConstraintLayout clProfit1, @NonNull WrapGridView gridView,
      @NonNull ImageView ivBottom, @NonNull ImageView ivMiddle, @NonNull ImageView ivProfit0,
      @NonNull ImageView ivProfit1, @NonNull ImageView ivService, @NonNull ImageView ivVip,
      @NonNull LinearLayout llExpired, @NonNull LinearLayout llExpired2,
      @NonNull RecyclerView rvMember, @NonNull TextView tvDesc1, @NonNull TextView tvExpired,
      @NonNull TextView tvExpired2, @NonNull TextView tvMemberType,
      @NonNull TextView tvMemberType2, @NonNull TextView tvName, @NonNull TextView tvNotVip,
      @NonNull TextView tvProfit0, @NonNull TextView tvProfit1, @NonNull TextView tvProfitDesc0,
      @NonNull TextView tvProfitDesc1, @NonNull TextView tvWelfare,
      @NonNull VipFrameLayout vflAvatar) {
    this.rootView = rootView;
    this.btnPay = btnPay;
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
    this.llExpired = llExpired;
    this.llExpired2 = llExpired2;
    this.rvMember = rvMember;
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
    // Returns the FrameLayout given to bind, the ancestor of every view held by this binding.
    return rootView;
  }

  @NonNull
  public static FragmentNoGroupedMemberHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater has no container to derive layout params from, and the
    // returned root is left unattached for the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoGroupedMemberHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than parent, while
    // parent still shapes its layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_no_grouped_member_home, parent, false);
    // A true attachToParent needs a non-null parent, because addView is invoked on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attaching, so the fields refer to views already placed in parent
    // when that was requested.
    return bind(root);
  }

  @NonNull
  public static FragmentNoGroupedMemberHomeBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the throw after it can name the id whose lookup broke out.
    int id;
    // Any null lookup breaks out of this block, jumping past the constructor call to the throw
    // below. Since btnPay is tried first, a layout lacking both btnPay and rvMember is reported as
    // missing btnPay, because id holds R.id.btnPay at that break.
    missingId: {
      id = R.id.btnPay;
      // findChildViewById returns null when no descendant of rootView has this id; the assignment
      // casts the generic result, so a view of another class under this id throws a
      // ClassCastException here.
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.civAvatar;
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

      id = R.id.rvMember;
      RecyclerView rvMember = ViewBindings.findChildViewById(rootView, id);
      if (rvMember == null) {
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

      // Final lookup of the chain; getting past it means all 28 required views were found.
      id = R.id.vflAvatar;
      VipFrameLayout vflAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vflAvatar == null) {
        break missingId;
      }

      // The root cast happens here, after all lookups, so a missing view is reported ahead of a
      // wrong root type.
      return new FragmentNoGroupedMemberHomeBinding((FrameLayout) rootView, btnPay, civAvatar,
          clMemberInfo, clProfit0, clProfit1, gridView, ivBottom, ivMiddle, ivProfit0, ivProfit1,
          ivService, ivVip, llExpired, llExpired2, rvMember, tvDesc1, tvExpired, tvExpired2,
          tvMemberType, tvMemberType2, tvName, tvNotVip, tvProfit0, tvProfit1, tvProfitDesc0,
          tvProfitDesc1, tvWelfare, vflAvatar);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name; for
    // example, an absent rvMember produces a message ending in id/rvMember.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's result always non-null, as its @NonNull annotation promises.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
