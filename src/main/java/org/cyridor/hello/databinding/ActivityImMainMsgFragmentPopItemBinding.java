/*
 * Gives typed access to the views of the activity_im_main_msg_fragment_pop_item layout. Both
 * inflate overloads inflate that layout and pass its root to bind. bind looks up fourteen child
 * views by ID and hands them to the private constructor, and it can also be called directly on a
 * view inflated elsewhere. The constructor is private and reached only from bind after every
 * lookup has succeeded, so each public field of an instance is non-null. A missing child makes
 * bind throw rather than return a partial binding.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityImMainMsgFragmentPopItemBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot. bind casts the root to
   * ConstraintLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View firstLine;

  @NonNull
  public final ImageView imPopIvContact;

  @NonNull
  public final TextView imPopIvContactDot;

  @NonNull
  public final ImageView imPopIvNewGroup;

  @NonNull
  public final ImageView imPopIvNewUser;

  @NonNull
  public final ImageView imPopIvScan;

  @NonNull
  public final LinearLayout imPopLayoutContact;

  @NonNull
  public final LinearLayout imPopLayoutNewGroup;

  @NonNull
  public final LinearLayout imPopLayoutNewUser;

  @NonNull
  public final LinearLayout imPopLayoutScan;

  @NonNull
  public final TextView imPopTvContact;

  @NonNull
  public final TextView imPopTvNewGroup;

  @NonNull
  public final TextView imPopTvNewUser;

  @NonNull
  public final TextView imPopTvScan;

  /**
   * Stores the views without checking them, relying on bind having already rejected every null.
   */
  private ActivityImMainMsgFragmentPopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View firstLine, @NonNull ImageView imPopIvContact,
      @NonNull TextView imPopIvContactDot, @NonNull ImageView imPopIvNewGroup,
      @NonNull ImageView imPopIvNewUser, @NonNull ImageView imPopIvScan,
      @NonNull LinearLayout imPopLayoutContact, @NonNull LinearLayout imPopLayoutNewGroup,
      @NonNull LinearLayout imPopLayoutNewUser, @NonNull LinearLayout imPopLayoutScan,
      @NonNull TextView imPopTvContact, @NonNull TextView imPopTvNewGroup,
      @NonNull TextView imPopTvNewUser, @NonNull TextView imPopTvScan) {
    this.rootView = rootView;
    this.firstLine = firstLine;
    this.imPopIvContact = imPopIvContact;
    this.imPopIvContactDot = imPopIvContactDot;
    this.imPopIvNewGroup = imPopIvNewGroup;
    this.imPopIvNewUser = imPopIvNewUser;
    this.imPopIvScan = imPopIvScan;
    this.imPopLayoutContact = imPopLayoutContact;
    this.imPopLayoutNewGroup = imPopLayoutNewGroup;
    this.imPopLayoutNewUser = imPopLayoutNewUser;
    this.imPopLayoutScan = imPopLayoutScan;
    this.imPopTvContact = imPopTvContact;
    this.imPopTvNewGroup = imPopTvNewGroup;
    this.imPopTvNewUser = imPopTvNewUser;
    this.imPopTvScan = imPopTvScan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container from which to build layout params for the
   * top element, and the returned root stays unattached.
   */
  @NonNull
  public static ActivityImMainMsgFragmentPopItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build matching layout params. attachToRoot
   * stays false and any attaching is done by the addView below, so the layout is inflated the same
   * way whether or not it is attached.
   */
  @NonNull
  public static ActivityImMainMsgFragmentPopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_im_main_msg_fragment_pop_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true. A null parent here fails with a
      // NullPointerException, so callers that ask for attaching must pass a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImMainMsgFragmentPopItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return, so control
    // reaches the throw below only when a view is missing. At that point id still holds the ID of
    // the failed lookup.
    missingId: {
      id = R.id.first_line;
      // Lookups run in this fixed order and stop at the first null. If first_line is found but
      // im_pop_iv_contact is not, id is left at R.id.im_pop_iv_contact and only that name reaches
      // the error, even if later views are missing too.
      View firstLine = ViewBindings.findChildViewById(rootView, id);
      if (firstLine == null) {
        break missingId;
      }

      id = R.id.im_pop_iv_contact;
      ImageView imPopIvContact = ViewBindings.findChildViewById(rootView, id);
      if (imPopIvContact == null) {
        break missingId;
      }

      id = R.id.im_pop_iv_contact_dot;
      TextView imPopIvContactDot = ViewBindings.findChildViewById(rootView, id);
      if (imPopIvContactDot == null) {
        break missingId;
      }

      id = R.id.im_pop_iv_new_group;
      ImageView imPopIvNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (imPopIvNewGroup == null) {
        break missingId;
      }

      id = R.id.im_pop_iv_new_user;
      ImageView imPopIvNewUser = ViewBindings.findChildViewById(rootView, id);
      if (imPopIvNewUser == null) {
        break missingId;
      }

      id = R.id.im_pop_iv_scan;
      ImageView imPopIvScan = ViewBindings.findChildViewById(rootView, id);
      if (imPopIvScan == null) {
        break missingId;
      }

      id = R.id.im_pop_layout_contact;
      LinearLayout imPopLayoutContact = ViewBindings.findChildViewById(rootView, id);
      if (imPopLayoutContact == null) {
        break missingId;
      }

      id = R.id.im_pop_layout_new_group;
      LinearLayout imPopLayoutNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (imPopLayoutNewGroup == null) {
        break missingId;
      }

      id = R.id.im_pop_layout_new_user;
      LinearLayout imPopLayoutNewUser = ViewBindings.findChildViewById(rootView, id);
      if (imPopLayoutNewUser == null) {
        break missingId;
      }

      id = R.id.im_pop_layout_scan;
      LinearLayout imPopLayoutScan = ViewBindings.findChildViewById(rootView, id);
      if (imPopLayoutScan == null) {
        break missingId;
      }

      id = R.id.im_pop_tv_contact;
      TextView imPopTvContact = ViewBindings.findChildViewById(rootView, id);
      if (imPopTvContact == null) {
        break missingId;
      }

      id = R.id.im_pop_tv_new_group;
      TextView imPopTvNewGroup = ViewBindings.findChildViewById(rootView, id);
      if (imPopTvNewGroup == null) {
        break missingId;
      }

      id = R.id.im_pop_tv_new_user;
      TextView imPopTvNewUser = ViewBindings.findChildViewById(rootView, id);
      if (imPopTvNewUser == null) {
        break missingId;
      }

      id = R.id.im_pop_tv_scan;
      TextView imPopTvScan = ViewBindings.findChildViewById(rootView, id);
      if (imPopTvScan == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // fourteen lookups above succeeded.
      return new ActivityImMainMsgFragmentPopItemBinding((ConstraintLayout) rootView, firstLine,
          imPopIvContact, imPopIvContactDot, imPopIvNewGroup, imPopIvNewUser, imPopIvScan,
          imPopLayoutContact, imPopLayoutNewGroup, imPopLayoutNewUser, imPopLayoutScan,
          imPopTvContact, imPopTvNewGroup, imPopTvNewUser, imPopTvScan);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, such as one
    // ending in id/first_line, so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
