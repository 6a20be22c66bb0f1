/*
 * Ties the views of the dialog_member_benefits layout to typed fields so callers reach each child
 * without repeated lookups. Both inflate overloads build the view tree and hand its root to bind,
 * which finds all seventeen required children by id and either returns a binding holding them or
 * throws naming the first absent id. The binding never changes after construction; getRoot returns
 * the LinearLayout that callers show or attach, and every public field points to a view found
 * beneath that same root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.WrapGridView;

public final class DialogMemberBenefitsBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot; bind casts the passed
   * view to LinearLayout, so a root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final ConstraintLayout clProfit0;

  @NonNull
  public final ConstraintLayout clProfit1;

  @NonNull
  public final FrameLayout frameLayout0;

  /**
   * bind assigns the looked-up view straight to this declared type, so a view of another class
   * under this id fails with ClassCastException rather than with the missing-view error.
   */
  @NonNull
  public final WrapGridView gridView;

  @NonNull
  public final ImageView ivBottom;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivProfit0;

  @NonNull
  public final ImageView ivProfit1;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfit0;

  @NonNull
  public final TextView tvProfit1;

  @NonNull
  public final TextView tvProfitDesc0;

  @NonNull
  public final TextView tvProfitDesc1;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DialogMemberBenefitsBinding(@NonNull LinearLayout rootView, @NonNull Button btnPay,
      @NonNull ConstraintLayout clProfit0, @NonNull ConstraintLayout clProfit1,
      @NonNull FrameLayout frameLayout0, @NonNull WrapGridView gridView,
      @NonNull ImageView ivBottom, @NonNull ImageView ivClose, @NonNull ImageView ivMiddle,
      @NonNull ImageView ivProfit0, @NonNull ImageView ivProfit1, @NonNull TextView tvDesc1,
      @NonNull TextView tvHistory, @NonNull TextView tvName, @NonNull TextView tvProfit0,
      @NonNull TextView tvProfit1, @NonNull TextView tvProfitDesc0,
      @NonNull TextView tvProfitDesc1) {
    this.rootView = rootView;
    this.btnPay = btnPay;
    this.clProfit0 = clProfit0;
    this.clProfit1 = clProfit1;
    this.frameLayout0 = frameLayout0;
    this.gridView = gridView;
    this.ivBottom = ivBottom;
    this.ivClose = ivClose;
    this.ivMiddle = ivMiddle;
    this.ivProfit0 = ivProfit0;
    this.ivProfit1 = ivProfit1;
    this.tvDesc1 = tvDesc1;
    this.tvHistory = tvHistory;
    this.tvName = tvName;
    this.tvProfit0 = tvProfit0;
    this.tvProfit1 = tvProfit1;
    this.tvProfitDesc0 = tvProfitDesc0;
    this.tvProfitDesc1 = tvProfitDesc1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemberBenefitsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberBenefitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated detached; the parent, when given, only supplies layout
    // parameters, and inflating detached makes the returned view the layout's own root rather than
    // the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.dialog_member_benefits, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, since addView is
    // called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds the required ids; ViewBindings.findChildViewById searches
   * the children of rootView and their descendants, not rootView itself.
   */
  @NonNull
  public static DialogMemberBenefitsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // The labeled block lets any failed lookup skip the remaining ones and the constructor in one
    // jump, so only a full pass reaches the return. Checks run in a fixed order, so the reported
    // id is the earliest missing one: if btnPay and tvName are both absent, the error names
    // btnPay.
    missingId: {
      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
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

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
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

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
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

      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      // Reached only when every lookup succeeded, so each constructor argument meets its non-null
      // annotation.
      return new DialogMemberBenefitsBinding((LinearLayout) rootView, btnPay, clProfit0, clProfit1,
          frameLayout0, gridView, ivBottom, ivClose, ivMiddle, ivProfit0, ivProfit1, tvDesc1,
          tvHistory, tvName, tvProfit0, tvProfit1, tvProfitDesc0, tvProfitDesc1);
    }
    // id still holds the value set just before the failed lookup; getResourceName turns it into
    // the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view that is absent ends binding here; callers never receive a partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
