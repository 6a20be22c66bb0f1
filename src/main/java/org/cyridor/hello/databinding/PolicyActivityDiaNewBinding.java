/*
 * Binds the policy_activity_dia_new layout: a LinearLayout root, two TextViews and a
 * MaxHeightTextView. inflate creates the tree and bind looks up the three children. bind returns a
 * binding only if all of them exist, and otherwise throws a NullPointerException that names the
 * first missing ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.MaxHeightTextView;

public final class PolicyActivityDiaNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * permPolicyConfirm is typed as TextView, not Button. Click handling depends on how the layout
   * and the callers set it up.
   */
  @NonNull
  public final TextView permPolicyConfirm;

  /**
   * This view is bound as a MaxHeightTextView, so the view with this ID must be that type or bind
   * throws ClassCastException.
   */
  @NonNull
  public final MaxHeightTextView permPolicyDesc;

  @NonNull
  public final TextView permPolicyTitle;

  private PolicyActivityDiaNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView permPolicyConfirm, @NonNull MaxHeightTextView permPolicyDesc,
      @NonNull TextView permPolicyTitle) {
    this.rootView = rootView;
    this.permPolicyConfirm = permPolicyConfirm;
    this.permPolicyDesc = permPolicyDesc;
    this.permPolicyTitle = permPolicyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PolicyActivityDiaNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PolicyActivityDiaNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false. Any attaching happens in the addView below, which throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.policy_activity_dia_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PolicyActivityDiaNewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups go confirm, description, title. id keeps the ID of the current lookup, so a
    // break reports exactly the one that failed.
    missingId: {
      id = R.id.perm_policy_confirm;
      TextView permPolicyConfirm = ViewBindings.findChildViewById(rootView, id);
      if (permPolicyConfirm == null) {
        break missingId;
      }

      id = R.id.perm_policy_desc;
      MaxHeightTextView permPolicyDesc = ViewBindings.findChildViewById(rootView, id);
      if (permPolicyDesc == null) {
        break missingId;
      }

      id = R.id.perm_policy_title;
      TextView permPolicyTitle = ViewBindings.findChildViewById(rootView, id);
      if (permPolicyTitle == null) {
        break missingId;
      }

      // This is reached only when all three views were found. The root must be a LinearLayout for
      // the cast to succeed.
      return new PolicyActivityDiaNewBinding((LinearLayout) rootView, permPolicyConfirm,
          permPolicyDesc, permPolicyTitle);
    }
    // The message carries the full resource name of the missing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
