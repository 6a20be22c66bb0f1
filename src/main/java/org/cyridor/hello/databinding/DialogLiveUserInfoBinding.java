/*
 * Wraps the inflated dialog_live_user_info layout, whose root is a FrameLayout, and gives typed
 * access to 24 child views found by id. Callers either use one of the two inflate overloads, which
 * both end in bind, or call bind on a view they already inflated. bind checks the children one at
 * a time and throws on the first one it cannot find, so a binding that is returned has every field
 * set. The only other state is the root view, which getRoot returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class DialogLiveUserInfoBinding implements ViewBinding {
  /**
   * Private root of the layout, returned by getRoot. bind casts the passed view to FrameLayout, so
   * a root of another type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is set once by the private constructor. It holds the view that bind
   * found under the root with the id of the same name, so it is never null on a constructed
   * binding.
   */
  @NonNull
  public final TextView chat;

  /**
   * Typed as the project's CircleImageView, so the result of the generic lookup is cast to that
   * class. A layout that puts another view type under this id fails at this assignment in bind.
   */
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ConstraintLayout cl0;

  @NonNull
  public final ConstraintLayout cl1;

  @NonNull
  public final TextView homepage;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivLevelJ;

  @NonNull
  public final ImageView ivLevelL;

  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvLevelJ;

  @NonNull
  public final TextView tvLevelJ2;

  @NonNull
  public final TextView tvLevelL;

  @NonNull
  public final TextView tvLevelL2;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final View view0;

  @NonNull
  public final View viewMask0;

  @NonNull
  public final View viewMask1;

  /**
   * Private, so every instance comes from bind, and bind calls it only after all 24 lookups
   * succeeded.
   */
  private DialogLiveUserInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView chat,
      @NonNull CircleImageView civAvatar, @NonNull ConstraintLayout cl0, @NonNull ConstraintLayout cl1,
      @NonNull TextView homepage, @NonNull ImageView ivGender, @NonNull ImageView ivLevelJ,
      @NonNull ImageView ivLevelL, @NonNull ConstraintLayout llPanel, @NonNull TextView tv0,
      @NonNull TextView tvBalance, @NonNull TextView tvDistance, @NonNull TextView tvFollow,
      @NonNull TextView tvLevelJ, @NonNull TextView tvLevelJ2, @NonNull TextView tvLevelL,
      @NonNull TextView tvLevelL2, @NonNull TextView tvLocation, @NonNull TextView tvNickname,
      @NonNull TextView tvOnline, @NonNull TextView tvReport, @NonNull View view0,
      @NonNull View viewMask0, @NonNull View viewMask1) {
    this.rootView = rootView;
    this.chat = chat;
    this.civAvatar = civAvatar;
    this.cl0 = cl0;
    this.cl1 = cl1;
    this.homepage = homepage;
    this.ivGender = ivGender;
    this.ivLevelJ = ivLevelJ;
    this.ivLevelL = ivLevelL;
    this.llPanel = llPanel;
    this.tv0 = tv0;
    this.tvBalance = tvBalance;
    this.tvDistance = tvDistance;
    this.tvFollow = tvFollow;
    this.tvLevelJ = tvLevelJ;
    this.tvLevelJ2 = tvLevelJ2;
    this.tvLevelL = tvLevelL;
    this.tvLevelL2 = tvLevelL2;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
    this.tvOnline = tvOnline;
    this.tvReport = tvReport;
    this.view0 = view0;
    this.viewMask0 = viewMask0;
    this.viewMask1 = viewMask1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so no parent is available to turn the root's layout
   * attributes into layout params. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static DialogLiveUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is always false, so the layout root comes back, not the parent, and that root is what bind
    // searches.
    View root = inflater.inflate(R.layout.dialog_live_user_info, parent, false);
    // Attaching is done by hand after inflation. parent must be non-null whenever attachToParent
    // is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so when a child is missing the exception comes after
    // the root is already inside parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere. rootView must be the root of this layout, since the
   * final step casts it to FrameLayout.
   */
  @NonNull
  public static DialogLiveUserInfoBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block: every failed lookup breaks out of it and skips the return, so the code after
    // the block runs only on failure.
    missingId: {
      id = R.id.chat;
      TextView chat = ViewBindings.findChildViewById(rootView, id);
      if (chat == null) {
        break missingId;
      }

      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.cl0;
      ConstraintLayout cl0 = ViewBindings.findChildViewById(rootView, id);
      if (cl0 == null) {
        break missingId;
      }

      id = R.id.cl1;
      ConstraintLayout cl1 = ViewBindings.findChildViewById(rootView, id);
      if (cl1 == null) {
        break missingId;
      }

      id = R.id.homepage;
      TextView homepage = ViewBindings.findChildViewById(rootView, id);
      if (homepage == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivLevelJ;
      ImageView ivLevelJ = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelJ == null) {
        break missingId;
      }

      id = R.id.ivLevelL;
      ImageView ivLevelL = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelL == null) {
        break missingId;
      }

      id = R.id.llPanel;
      ConstraintLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.tv0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      // Lookups run in a fixed order and stop at the first miss. If both tvFollow and tvReport
      // were missing, the break here leaves id as R.id.tvFollow, and tvReport is never searched.
      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvLevelJ;
      TextView tvLevelJ = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelJ == null) {
        break missingId;
      }

      id = R.id.tvLevelJ2;
      TextView tvLevelJ2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelJ2 == null) {
        break missingId;
      }

      id = R.id.tvLevelL;
      TextView tvLevelL = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelL == null) {
        break missingId;
      }

      id = R.id.tvLevelL2;
      TextView tvLevelL2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelL2 == null) {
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

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.view0;
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      id = R.id.viewMask0;
      View viewMask0 = ViewBindings.findChildViewById(rootView, id);
      if (viewMask0 == null) {
        break missingId;
      }

      id = R.id.viewMask1;
      View viewMask1 = ViewBindings.findChildViewById(rootView, id);
      if (viewMask1 == null) {
        break missingId;
      }

      // Reached only when all 24 lookups found a view. The cast throws ClassCastException if the
      // root passed to bind is not a FrameLayout.
      return new DialogLiveUserInfoBinding((FrameLayout) rootView, chat, civAvatar, cl0, cl1,
          homepage, ivGender, ivLevelJ, ivLevelL, llPanel, tv0, tvBalance, tvDistance, tvFollow,
          tvLevelJ, tvLevelJ2, tvLevelL, tvLevelL2, tvLocation, tvNickname, tvOnline, tvReport,
          view0, viewMask0, viewMask1);
    }
    // Reached only by a break, so id still holds the missing view's resource id and the message
    // names it, e.g. "org.cyridor.hello:id/chat".
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking one of these ids fails here, at bind time, instead of producing a binding
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
