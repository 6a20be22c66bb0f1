/*
 * Inflates or wraps the dialog_join_fans layout and holds typed references to its avatar,
 * nickname, title, unfollow text, join button, the rbAutoPay checkbox, a list and the llPanel
 * container. Both inflate overloads end in bind. bind finds eight required children one at a time
 * and builds the holder only if none is missing. Otherwise it throws a NullPointerException naming
 * the first missing id, so later ids go unchecked.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.CircleImageView;

public final class DialogJoinFansBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to FrameLayout, so the layout must start
   * with one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnJoin;

  @NonNull
  public final CircleImageView civAvatar;

  /**
   * Named llPanel but typed as ConstraintLayout, so the view under that id must be a
   * ConstraintLayout or the assignment in bind fails.
   */
  @NonNull
  public final ConstraintLayout llPanel;

  /**
   * Typed as CheckBox, so the view under rbAutoPay must be a CheckBox or one of its subclasses.
   */
  @NonNull
  public final CheckBox rbAutoPay;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnfollow;

  private DialogJoinFansBinding(@NonNull FrameLayout rootView, @NonNull Button btnJoin,
      @NonNull CircleImageView civAvatar, @NonNull ConstraintLayout llPanel,
      @NonNull CheckBox rbAutoPay, @NonNull RecyclerView recyclerview,
      @NonNull TextView tvNickname, @NonNull TextView tvTitle, @NonNull TextView tvUnfollow) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.civAvatar = civAvatar;
    this.llPanel = llPanel;
    this.rbAutoPay = rbAutoPay;
    this.recyclerview = recyclerview;
    this.tvNickname = tvNickname;
    this.tvTitle = tvTitle;
    this.tvUnfollow = tvUnfollow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogJoinFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJoinFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that root is the layout itself and not parent. parent
    // only supplies LayoutParams unless attachToParent asks for addView, which then needs it
    // non-null.
    View root = inflater.inflate(R.layout.dialog_join_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJoinFansBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup. If btnJoin and tvTitle were both absent, the break at
      // btnJoin would report btnJoin.
      id = R.id.btnJoin;
      Button btnJoin = ViewBindings.findChildViewById(rootView, id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.llPanel;
      ConstraintLayout llPanel = ViewBindings.findChildViewById(rootView, id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.rbAutoPay;
      CheckBox rbAutoPay = ViewBindings.findChildViewById(rootView, id);
      if (rbAutoPay == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUnfollow;
      TextView tvUnfollow = ViewBindings.findChildViewById(rootView, id);
      if (tvUnfollow == null) {
        break missingId;
      }

      // All eight lookups succeeded, and the holder keeps these references for its lifetime.
      return new DialogJoinFansBinding((FrameLayout) rootView, btnJoin, civAvatar, llPanel,
          rbAutoPay, recyclerview, tvNickname, tvTitle, tvUnfollow);
    }
    // Maps the failing id to its resource name, e.g. one ending in id/tvUnfollow, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
