/*
 * Inflates or wraps the dialog_fleet_receive_position layout and holds typed references to its
 * avatar, nickname, two address lines, close icon and two RoundAppTextView views. inflate
 * delegates to bind, which checks eight child ids in field order. bind constructs the holder only
 * when all eight are present; otherwise it throws with the missing id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.RoundAppTextView;
import org.cyridor.hello.view.customview.CircleImageView;

public final class DialogFleetReceivePositionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming view to FrameLayout, so the layout's top element
   * must be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout linearLayout0;

  @NonNull
  public final TextView tvAddress1;

  @NonNull
  public final TextView tvAddress2;

  /**
   * tvNavi and tvView are typed as RoundAppTextView, so the views under those ids must be that
   * class for the assignments in bind to succeed.
   */
  @NonNull
  public final RoundAppTextView tvNavi;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final RoundAppTextView tvView;

  private DialogFleetReceivePositionBinding(@NonNull FrameLayout rootView,
      @NonNull CircleImageView civAvatar, @NonNull ImageView ivClose,
      @NonNull LinearLayout linearLayout0, @NonNull TextView tvAddress1,
      @NonNull TextView tvAddress2, @NonNull RoundAppTextView tvNavi,
      @NonNull TextView tvNickname, @NonNull RoundAppTextView tvView) {
    this.rootView = rootView;
    this.civAvatar = civAvatar;
    this.ivClose = ivClose;
    this.linearLayout0 = linearLayout0;
    this.tvAddress1 = tvAddress1;
    this.tvAddress2 = tvAddress2;
    this.tvNavi = tvNavi;
    this.tvNickname = tvNickname;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFleetReceivePositionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not turned into LayoutParams and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFleetReceivePositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here regardless of the flag, so the returned view is the layout root.
    // Adding it to parent happens separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_fleet_receive_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFleetReceivePositionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves id on the first absent view in this
      // order: civAvatar first, tvView last.
      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.linearLayout0;
      LinearLayout linearLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout0 == null) {
        break missingId;
      }

      id = R.id.tvAddress1;
      TextView tvAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress1 == null) {
        break missingId;
      }

      id = R.id.tvAddress2;
      TextView tvAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress2 == null) {
        break missingId;
      }

      id = R.id.tvNavi;
      RoundAppTextView tvNavi = ViewBindings.findChildViewById(rootView, id);
      if (tvNavi == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvView;
      RoundAppTextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null.
      return new DialogFleetReceivePositionBinding((FrameLayout) rootView, civAvatar, ivClose,
          linearLayout0, tvAddress1, tvAddress2, tvNavi, tvNickname, tvView);
    }
    // Resolves the numeric id to its resource name so the NullPointerException message says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
