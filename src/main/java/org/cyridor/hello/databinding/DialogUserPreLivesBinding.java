/*
 * Holds typed references to the views of the dialog_user_pre_lives layout so callers can reach
 * them without their own findViewById calls. Both inflate overloads build the view tree from that
 * layout and hand it to bind. bind looks up fifteen child views by ID and passes them, with the
 * FrameLayout root, to the private constructor. A binding is either complete or not made at all:
 * the first ID that cannot be found stops bind with a NullPointerException naming that ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.RoundAppTextView;
import org.cyridor.hello.view.customview.CircleImageView;

public final class DialogUserPreLivesBinding implements ViewBinding {
  /**
   * The view bind received, cast to FrameLayout; getRoot returns it, and every other field points
   * to a view inside it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final CircleImageView civAvatar;

  @NonNull
  public final CircleImageView civBlurAvatar;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final ImageView ivAudioStart;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTonearm;

  @NonNull
  public final LinearLayout linearLayout0;

  @NonNull
  public final LinearLayout llTopics;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RoundAppTextView tvTopic;

  @NonNull
  public final TextView tvTryListen;

  /**
   * Private, so bind is the only way to make an instance; the constructor only stores references
   * that bind has already checked for null.
   */
  private DialogUserPreLivesBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull CircleImageView civAvatar, @NonNull CircleImageView civBlurAvatar,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView imageView0,
      @NonNull ImageView ivAudioStart, @NonNull ImageView ivClose, @NonNull ImageView ivTonearm,
      @NonNull LinearLayout linearLayout0, @NonNull LinearLayout llTopics, @NonNull TextView tvDesc,
      @NonNull TextView tvTips, @NonNull TextView tvTitle, @NonNull RoundAppTextView tvTopic,
      @NonNull TextView tvTryListen) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.civAvatar = civAvatar;
    this.civBlurAvatar = civBlurAvatar;
    this.frameLayout0 = frameLayout0;
    this.imageView0 = imageView0;
    this.ivAudioStart = ivAudioStart;
    this.ivClose = ivClose;
    this.ivTonearm = ivTonearm;
    this.linearLayout0 = linearLayout0;
    this.llTopics = llTopics;
    this.tvDesc = tvDesc;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
    this.tvTryListen = tvTryListen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserPreLivesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout root's layout_* attributes have no parent to become
    // LayoutParams, so whoever adds the root later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserPreLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root and not
    // parent; parent is still passed so the root gets LayoutParams that fit it.
    View root = inflater.inflate(R.layout.dialog_user_pre_lives, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserPreLivesBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, when a lookup fails and the block is left, id still holds
    // the ID that was missing.
    int id;
    // A break skips the return at the end of this labeled block and falls through to the error
    // path below it.
    missingId: {
      id = R.id.btnConfirm;
      // Searches the views under rootView, not rootView itself. Lookups run in a fixed order, so
      // if both btnConfirm and tvTips were missing, the message would name btnConfirm.
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.civAvatar;
      CircleImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.civBlurAvatar;
      CircleImageView civBlurAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civBlurAvatar == null) {
        break missingId;
      }

      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.ivAudioStart;
      ImageView ivAudioStart = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioStart == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivTonearm;
      ImageView ivTonearm = ViewBindings.findChildViewById(rootView, id);
      if (ivTonearm == null) {
        break missingId;
      }

      id = R.id.linearLayout0;
      LinearLayout linearLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout0 == null) {
        break missingId;
      }

      id = R.id.llTopics;
      LinearLayout llTopics = ViewBindings.findChildViewById(rootView, id);
      if (llTopics == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopic;
      RoundAppTextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      id = R.id.tvTryListen;
      TextView tvTryListen = ViewBindings.findChildViewById(rootView, id);
      if (tvTryListen == null) {
        break missingId;
      }

      // Casting rootView to FrameLayout throws ClassCastException when bind is handed a root of
      // another class.
      return new DialogUserPreLivesBinding((FrameLayout) rootView, btnConfirm, civAvatar,
          civBlurAvatar, frameLayout0, imageView0, ivAudioStart, ivClose, ivTonearm, linearLayout0,
          llTopics, tvDesc, tvTips, tvTitle, tvTopic, tvTryListen);
    }
    // Turns the numeric ID into its resource name, e.g. "org.cyridor.hello:id/tvTips", so the
    // message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
