/*
 * Gives typed access to the views of the dialog_chat_user_info layout: a FrameLayout root with
 * fifteen required children. These include the app's CircleImageView, a ConstraintLayout, several
 * ImageViews and TextViews, and one untyped View. inflate builds the view tree and passes its root
 * to bind. bind resolves each id in declaration order and either returns a fully populated binding
 * or throws naming the first id it could not find.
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

public final class DialogChatUserInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView chat;

  /**
   * Declared as the app's CircleImageView, so the layout must use that class under this id, or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final TextView homepage;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivGender;

  @NonNull
  public final ImageView ivMore;

  /**
   * A ConstraintLayout, not a LinearLayout. The cast in bind enforces this type.
   */
  @NonNull
  public final ConstraintLayout llPanel;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvSignature;

  /**
   * Typed only as View, so any view class carrying this id is accepted.
   */
  @NonNull
  public final View view0;

  /**
   * Reached only from bind, so every argument has already been null-checked.
   */
  private DialogChatUserInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView chat,
      @NonNull CircleImageView civAvatar, @NonNull TextView homepage, @NonNull ImageView ivFollow,
      @NonNull ImageView ivGender, @NonNull ImageView ivMore, @NonNull ConstraintLayout llPanel,
      @NonNull TextView tv0, @NonNull TextView tvBalance, @NonNull TextView tvDistance,
      @NonNull TextView tvLocation, @NonNull TextView tvNickname, @NonNull TextView tvOnline,
      @NonNull TextView tvSignature, @NonNull View view0) {
    this.rootView = rootView;
    this.chat = chat;
    this.civAvatar = civAvatar;
    this.homepage = homepage;
    this.ivFollow = ivFollow;
    this.ivGender = ivGender;
    this.ivMore = ivMore;
    this.llPanel = llPanel;
    this.tv0 = tv0;
    this.tvBalance = tvBalance;
    this.tvDistance = tvDistance;
    this.tvLocation = tvLocation;
    this.tvNickname = tvNickname;
    this.tvOnline = tvOnline;
    this.tvSignature = tvSignature;
    this.view0 = view0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps only its own layout attributes and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only. Attaching happens on the next lines when
    // requested.
    View root = inflater.inflate(R.layout.dialog_chat_user_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatUserInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Checks go from chat down to view0. For example, if every view up to tvDistance exists but
      // tvLocation does not, id is R.id.tvLocation when the block exits.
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

      id = R.id.homepage;
      TextView homepage = ViewBindings.findChildViewById(rootView, id);
      if (homepage == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivGender;
      ImageView ivGender = ViewBindings.findChildViewById(rootView, id);
      if (ivGender == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.tvSignature;
      TextView tvSignature = ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.view0;
      // Because the target type is plain View, only absence can fail this step, never a class
      // mismatch.
      View view0 = ViewBindings.findChildViewById(rootView, id);
      if (view0 == null) {
        break missingId;
      }

      // The passed root must be a FrameLayout, and getRoot returns it unchanged.
      return new DialogChatUserInfoBinding((FrameLayout) rootView, chat, civAvatar, homepage,
          ivFollow, ivGender, ivMore, llPanel, tv0, tvBalance, tvDistance, tvLocation, tvNickname,
          tvOnline, tvSignature, view0);
    }
    // The full resource name is reported, e.g. "org.cyridor.hello:id/tvBalance" when that view is
    // the first one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
