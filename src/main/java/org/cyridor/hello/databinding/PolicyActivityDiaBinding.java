/*
 * Binds the policy_activity_dia layout: a ConstraintLayout root, four Guidelines, a confirm
 * Button, title and description TextViews, a RecyclerView and a plain View. inflate builds the
 * tree and bind checks all nine children in declaration order. bind constructs the binding only
 * when every one is found. Otherwise it throws a NullPointerException that names the first missing
 * ID. The private constructor just stores the references, so bind is the only way to get an
 * instance, and every field of it is non-null.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class PolicyActivityDiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four Guidelines are ConstraintLayout helpers with no visible content. A layout change that
   * removes any of them makes bind throw.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Button policyConfirm;

  @NonNull
  public final TextView policyDesc;

  /**
   * Only the RecyclerView is bound here. Setting its adapter and layout manager is up to the code
   * that uses this binding.
   */
  @NonNull
  public final RecyclerView policyRecyclerView;

  @NonNull
  public final TextView policyTitle;

  /**
   * view3 is typed as plain View, so bind confirms only that it exists.
   */
  @NonNull
  public final View view3;

  private PolicyActivityDiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull Button policyConfirm, @NonNull TextView policyDesc,
      @NonNull RecyclerView policyRecyclerView, @NonNull TextView policyTitle,
      @NonNull View view3) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.policyConfirm = policyConfirm;
    this.policyDesc = policyDesc;
    this.policyRecyclerView = policyRecyclerView;
    this.policyTitle = policyTitle;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyActivityDiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Calling with a null parent means the root gets no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyActivityDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflation does not attach. When attachToParent is true, the
    // addView below does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.policy_activity_dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyActivityDiaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each of the nine lookups. When a lookup fails, id names that view,
    // and the views after it are not checked.
    missingId: {
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.policy_confirm;
      Button policyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (policyConfirm == null) {
        break missingId;
      }

      id = R.id.policy_desc;
      TextView policyDesc = ViewBindings.findChildViewById(rootView, id);
      if (policyDesc == null) {
        break missingId;
      }

      // This ID mixes underscores and camel case. The field name policyRecyclerView is derived
      // from it, so renaming the ID renames the field.
      id = R.id.policy_recyclerView;
      RecyclerView policyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (policyRecyclerView == null) {
        break missingId;
      }

      id = R.id.policy_title;
      TextView policyTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyTitle == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // This is reached only when all nine lookups succeeded. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new PolicyActivityDiaBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineLeft, guidelineRight, guidelineTop, policyConfirm, policyDesc,
          policyRecyclerView, policyTitle, view3);
    }
    // getResourceName turns the failing id into package:id/entry form for the exception text, for
    // example "<package>:id/policy_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
