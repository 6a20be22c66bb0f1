/*
 * Binds the item_chat_info layout to typed view references. Both inflate overloads build the view
 * tree and hand its root to bind, which finds 26 child views by id, in a fixed order, and passes
 * them with the root to the private constructor. Every one of those views is required: the first
 * id that cannot be found stops the lookups and raises a NullPointerException naming that id.
 * Callers then read views through the public final fields, and getRoot gives back the LinearLayout
 * that bind was given.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * The constructor is private, so instances come only from bind, directly or through inflate, and
 * every instance holds a complete set of views.
 */
public final class ItemChatInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its declared type is LinearLayout rather than View, so callers get the
   * layout type without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set once from a lookup in bind that succeeded, so none is
   * null and a binding keeps the same views for its whole life.
   */
  @NonNull
  public final LinearLayout mapClick;

  @NonNull
  public final FrameLayout mapContent;

  @NonNull
  public final RelativeLayout mapLeft;

  @NonNull
  public final TextView mapNickname;

  @NonNull
  public final ImageView mapPicture;

  @NonNull
  public final ImageView pictureContent;

  @NonNull
  public final RelativeLayout pictureLeft;

  @NonNull
  public final TextView pictureNickname;

  @NonNull
  public final ImageView picturePicture;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final RelativeLayout textLeft;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final ImageView textPicture;

  @NonNull
  public final RelativeLayout textRight;

  @NonNull
  public final LinearLayout voiceContent;

  @NonNull
  public final LinearLayout voiceContentRight;

  @NonNull
  public final RelativeLayout voiceLeft;

  @NonNull
  public final TextView voiceNickname;

  @NonNull
  public final TextView voiceNicknameRight;

  @NonNull
  public final ImageView voicePicture;

  @NonNull
  public final ImageView voicePictureRight;

  @NonNull
  public final RelativeLayout voiceRight;

  @NonNull
  public final TextView voiceSecond;

  @NonNull
  public final TextView voiceSecondRight;

  @NonNull
  public final LinearLayout welcomeLin;

  @NonNull
  public final TextView welcomeText;

  /**
   * Does no checks of its own and relies on bind having found every view. The parameter order
   * matches the field order and the argument list in bind, so adding or removing a view means
   * changing all three together.
   */
  private ItemChatInfoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout mapClick,
      @NonNull FrameLayout mapContent, @NonNull RelativeLayout mapLeft,
      @NonNull TextView mapNickname, @NonNull ImageView mapPicture,
      @NonNull ImageView pictureContent, @NonNull RelativeLayout pictureLeft,
      @NonNull TextView pictureNickname, @NonNull ImageView picturePicture,
      @NonNull TextView textContent, @NonNull RelativeLayout textLeft,
      @NonNull TextView textNickname, @NonNull ImageView textPicture,
      @NonNull RelativeLayout textRight, @NonNull LinearLayout voiceContent,
      @NonNull LinearLayout voiceContentRight, @NonNull RelativeLayout voiceLeft,
      @NonNull TextView voiceNickname, @NonNull TextView voiceNicknameRight,
      @NonNull ImageView voicePicture, @NonNull ImageView voicePictureRight,
      @NonNull RelativeLayout voiceRight, @NonNull TextView voiceSecond,
      @NonNull TextView voiceSecondRight, @NonNull LinearLayout welcomeLin,
      @NonNull TextView welcomeText) {
    this.rootView = rootView;
    this.mapClick = mapClick;
    this.mapContent = mapContent;
    this.mapLeft = mapLeft;
    this.mapNickname = mapNickname;
    this.mapPicture = mapPicture;
    this.pictureContent = pictureContent;
    this.pictureLeft = pictureLeft;
    this.pictureNickname = pictureNickname;
    this.picturePicture = picturePicture;
    this.textContent = textContent;
    this.textLeft = textLeft;
    this.textNickname = textNickname;
    this.textPicture = textPicture;
    this.textRight = textRight;
    this.voiceContent = voiceContent;
    this.voiceContentRight = voiceContentRight;
    this.voiceLeft = voiceLeft;
    this.voiceNickname = voiceNickname;
    this.voiceNicknameRight = voiceNicknameRight;
    this.voicePicture = voicePicture;
    this.voicePictureRight = voicePictureRight;
    this.voiceRight = voiceRight;
    this.voiceSecond = voiceSecond;
    this.voiceSecondRight = voiceSecondRight;
    this.welcomeLin = welcomeLin;
    this.welcomeText = welcomeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object passed to bind. With inflate it is the layout's own root, never the
    // parent it was attached to.
    return rootView;
  }

  @NonNull
  public static ItemChatInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater creates no layout params from the layout root's layout_*
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that it can create layout params for the root. Passing false
    // makes inflate return the layout's root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.item_chat_info, parent, false);
    // Callers must pass a non-null parent when attachToParent is true. The root is added after
    // inflation and keeps the params made above.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatInfoBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // The block is left either by the return at its end, when all lookups succeed, or by a break.
    // So the code after the block runs only when a view is missing.
    missingId: {
      // Lookups follow field order and stop at the first one that is missing. If voice_second and
      // welcome_text are both absent, the message names only voice_second.
      id = R.id.map_click;
      // findChildViewById searches below rootView, not rootView itself, and gives null when the id
      // is absent. If the view found is not of the declared type, the assignment throws
      // ClassCastException instead of taking the missing-view path.
      LinearLayout mapClick = ViewBindings.findChildViewById(rootView, id);
      if (mapClick == null) {
        break missingId;
      }

      id = R.id.map_content;
      FrameLayout mapContent = ViewBindings.findChildViewById(rootView, id);
      if (mapContent == null) {
        break missingId;
      }

      id = R.id.map_left;
      RelativeLayout mapLeft = ViewBindings.findChildViewById(rootView, id);
      if (mapLeft == null) {
        break missingId;
      }

      id = R.id.map_nickname;
      TextView mapNickname = ViewBindings.findChildViewById(rootView, id);
      if (mapNickname == null) {
        break missingId;
      }

      id = R.id.map_picture;
      ImageView mapPicture = ViewBindings.findChildViewById(rootView, id);
      if (mapPicture == null) {
        break missingId;
      }

      id = R.id.picture_content;
      ImageView pictureContent = ViewBindings.findChildViewById(rootView, id);
      if (pictureContent == null) {
        break missingId;
      }

      id = R.id.picture_left;
      RelativeLayout pictureLeft = ViewBindings.findChildViewById(rootView, id);
      if (pictureLeft == null) {
        break missingId;
      }

      id = R.id.picture_nickname;
      TextView pictureNickname = ViewBindings.findChildViewById(rootView, id);
      if (pictureNickname == null) {
        break missingId;
      }

      id = R.id.picture_picture;
      ImageView picturePicture = ViewBindings.findChildViewById(rootView, id);
      if (picturePicture == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_left;
      RelativeLayout textLeft = ViewBindings.findChildViewById(rootView, id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.text_picture;
      ImageView textPicture = ViewBindings.findChildViewById(rootView, id);
      if (textPicture == null) {
        break missingId;
      }

      id = R.id.text_right;
      RelativeLayout textRight = ViewBindings.findChildViewById(rootView, id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.voice_content;
      LinearLayout voiceContent = ViewBindings.findChildViewById(rootView, id);
      if (voiceContent == null) {
        break missingId;
      }

      id = R.id.voice_content_right;
      LinearLayout voiceContentRight = ViewBindings.findChildViewById(rootView, id);
      if (voiceContentRight == null) {
        break missingId;
      }

      id = R.id.voice_left;
      RelativeLayout voiceLeft = ViewBindings.findChildViewById(rootView, id);
      if (voiceLeft == null) {
        break missingId;
      }

      id = R.id.voice_nickname;
      TextView voiceNickname = ViewBindings.findChildViewById(rootView, id);
      if (voiceNickname == null) {
        break missingId;
      }

      id = R.id.voice_nickname_right;
      TextView voiceNicknameRight = ViewBindings.findChildViewById(rootView, id);
      if (voiceNicknameRight == null) {
        break missingId;
      }

      id = R.id.voice_picture;
      ImageView voicePicture = ViewBindings.findChildViewById(rootView, id);
      if (voicePicture == null) {
        break missingId;
      }

      id = R.id.voice_picture_right;
      ImageView voicePictureRight = ViewBindings.findChildViewById(rootView, id);
      if (voicePictureRight == null) {
        break missingId;
      }

      id = R.id.voice_right;
      RelativeLayout voiceRight = ViewBindings.findChildViewById(rootView, id);
      if (voiceRight == null) {
        break missingId;
      }

      id = R.id.voice_second;
      TextView voiceSecond = ViewBindings.findChildViewById(rootView, id);
      if (voiceSecond == null) {
        break missingId;
      }

      id = R.id.voice_second_right;
      TextView voiceSecondRight = ViewBindings.findChildViewById(rootView, id);
      if (voiceSecondRight == null) {
        break missingId;
      }

      id = R.id.welcome_lin;
      LinearLayout welcomeLin = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLin == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // This is reached only after all 26 lookups succeed. If rootView is not a LinearLayout, the
      // cast throws ClassCastException.
      return new ItemChatInfoBinding((LinearLayout) rootView, mapClick, mapContent, mapLeft,
          mapNickname, mapPicture, pictureContent, pictureLeft, pictureNickname, picturePicture,
          textContent, textLeft, textNickname, textPicture, textRight, voiceContent,
          voiceContentRight, voiceLeft, voiceNickname, voiceNicknameRight, voicePicture,
          voicePictureRight, voiceRight, voiceSecond, voiceSecondRight, welcomeLin, welcomeText);
    }
    // id is always assigned here, because the block exits only by a break that comes after an
    // assignment. getResourceName gives "package:type/name", e.g.
    // "org.cyridor.hello:id/voice_second".
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null. Callers get either a full binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
