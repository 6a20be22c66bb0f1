/*
 * Binds the policy_dia_item layout: a ConstraintLayout root, title and description TextViews, and
 * a plain View. inflate builds the tree and passes it to bind. bind finds the three children and
 * creates the binding only if all are present. Otherwise it throws a NullPointerException that
 * names the first missing ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class PolicyDiaItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView policyDiaItemDesc;

  @NonNull
  public final TextView policyDiaItemTitle;

  /**
   * view2 is bound only as View, so bind checks that it exists and nothing about its type.
   */
  @NonNull
  public final View view2;

  private PolicyDiaItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView policyDiaItemDesc, @NonNull TextView policyDiaItemTitle,
      @NonNull View view2) {
    this.rootView = rootView;
    this.policyDiaItemDesc = policyDiaItemDesc;
    this.policyDiaItemTitle = policyDiaItemTitle;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyDiaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload gives the root no container layout params and leaves attaching to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyDiaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params without
    // attaching it. The conditional addView below attaches it instead.
    View root = inflater.inflate(R.layout.policy_dia_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyDiaItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, in the order description, title, view2. On a break it
    // identifies the first view that was not found.
    missingId: {
      id = R.id.policy_dia_item_desc;
      TextView policyDiaItemDesc = ViewBindings.findChildViewById(rootView, id);
      if (policyDiaItemDesc == null) {
        break missingId;
      }

      id = R.id.policy_dia_item_title;
      TextView policyDiaItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (policyDiaItemTitle == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // This is reached only when all three lookups succeeded. A root other than ConstraintLayout
      // throws ClassCastException.
      return new PolicyDiaItemBinding((ConstraintLayout) rootView, policyDiaItemDesc,
          policyDiaItemTitle, view2);
    }
    // getResourceName turns the failing id into a readable name, for example "<package>:id/view2",
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
