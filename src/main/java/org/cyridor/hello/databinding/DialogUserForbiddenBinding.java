/*
 * Wraps the dialog_user_forbidden layout in an object that holds typed, non-null references to its
 * named child views under a ConstraintLayout root. Both inflate overloads inflate the layout and
 * hand the new view to bind, which can also be called alone on a view inflated elsewhere. bind
 * looks up each child by resource id in a fixed order. It then either builds the object through
 * the private constructor or throws, naming the first id it could not find. The references are
 * final, so callers read them directly instead of repeating findViewById, and getRoot gives back
 * the top view to display or attach.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.live.RoundLinerLayout;
import org.cyridor.hello.view.customview.CircleImageView;

/**
 * The constructor is private, so bind is the only way to create an instance, and every public
 * field therefore comes from a lookup that returned a view.
 */
public final class DialogUserForbiddenBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the view it receives to that class; a root of any
   * other class throws ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility changes the visibility
   * of the views it references in the layout.
   */
  @NonNull
  public final Group anotherNumGroup;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView commit;

  @NonNull
  public final TextView contentItem;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final RoundLinerLayout contentVoice;

  @NonNull
  public final TextView contentVoiceDuration;

  @NonNull
  public final ImageView contentVoiceIv;

  @NonNull
  public final TextView levelDetail;

  @NonNull
  public final TextView levelItem;

  @NonNull
  public final ConstraintLayout levelLayout;

  @NonNull
  public final TextView levelNum1;

  @NonNull
  public final TextView levelNum2;

  @NonNull
  public final TextView levelNum3;

  @NonNull
  public final TextView levelNum4;

  @NonNull
  public final TextView levelNum5;

  @NonNull
  public final TextView nickanme;

  @NonNull
  public final EditText reasonDetailEt;

  @NonNull
  public final TextView reasonDetailTv;

  @NonNull
  public final TextView reasonItem;

  @NonNull
  public final ConstraintLayout reasonLayout;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView timeContent;

  @NonNull
  public final TextView timeItem;

  @NonNull
  public final ConstraintLayout timeLayout;

  @NonNull
  public final TextView title;

  /**
   * Stores the views without checking them, relying on bind to have rejected null lookups. Many
   * parameters share the TextView type, so a swapped argument in bind would still compile and bind
   * the wrong view; keep the order matching the call there.
   */
  private DialogUserForbiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group anotherNumGroup, @NonNull CircleImageView avatar, @NonNull ImageView close,
      @NonNull TextView commit, @NonNull TextView contentItem,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentText,
      @NonNull RoundLinerLayout contentVoice, @NonNull TextView contentVoiceDuration,
      @NonNull ImageView contentVoiceIv, @NonNull TextView levelDetail,
      @NonNull TextView levelItem, @NonNull ConstraintLayout levelLayout,
      @NonNull TextView levelNum1, @NonNull TextView levelNum2, @NonNull TextView levelNum3,
      @NonNull TextView levelNum4, @NonNull TextView levelNum5, @NonNull TextView nickanme,
      @NonNull EditText reasonDetailEt, @NonNull TextView reasonDetailTv,
      @NonNull TextView reasonItem, @NonNull ConstraintLayout reasonLayout,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView timeContent,
      @NonNull TextView timeItem, @NonNull ConstraintLayout timeLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.anotherNumGroup = anotherNumGroup;
    this.avatar = avatar;
    this.close = close;
    this.commit = commit;
    this.contentItem = contentItem;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
    this.contentVoice = contentVoice;
    this.contentVoiceDuration = contentVoiceDuration;
    this.contentVoiceIv = contentVoiceIv;
    this.levelDetail = levelDetail;
    this.levelItem = levelItem;
    this.levelLayout = levelLayout;
    this.levelNum1 = levelNum1;
    this.levelNum2 = levelNum2;
    this.levelNum3 = levelNum3;
    this.levelNum4 = levelNum4;
    this.levelNum5 = levelNum5;
    this.nickanme = nickanme;
    this.reasonDetailEt = reasonDetailEt;
    this.reasonDetailTv = reasonDetailTv;
    this.reasonItem = reasonItem;
    this.reasonLayout = reasonLayout;
    this.refresh = refresh;
    this.timeContent = timeContent;
    this.timeItem = timeItem;
    this.timeLayout = timeLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the inflated top view itself, never the parent passed to inflate.
    return rootView;
  }

  @NonNull
  public static DialogUserForbiddenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the layout_
    // attributes on the root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserForbiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, because attaching inside
    // inflate would make it return the parent instead of the new view that bind needs; a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.dialog_user_forbidden, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserForbiddenBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be reported by name.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of this block to
    // the throw below, so the return inside is reached only when every lookup found its view.
    // Example: if another_num_group and avatar are found but close is not, id still holds
    // R.id.close at the break and the message names close.
    missingId: {
      id = R.id.another_num_group;
      // The found view is cast to the declared type on assignment, so a view with the right id but
      // the wrong class throws ClassCastException here instead of breaking out.
      Group anotherNumGroup = ViewBindings.findChildViewById(rootView, id);
      if (anotherNumGroup == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.content_item;
      TextView contentItem = ViewBindings.findChildViewById(rootView, id);
      if (contentItem == null) {
        break missingId;
      }

      id = R.id.content_layout;
      // Container layouts and the views inside them are looked up the same way against rootView,
      // since the search reaches nested descendants, not only direct children.
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.content_voice;
      RoundLinerLayout contentVoice = ViewBindings.findChildViewById(rootView, id);
      if (contentVoice == null) {
        break missingId;
      }

      id = R.id.content_voice_duration;
      TextView contentVoiceDuration = ViewBindings.findChildViewById(rootView, id);
      if (contentVoiceDuration == null) {
        break missingId;
      }

      id = R.id.content_voice_iv;
      ImageView contentVoiceIv = ViewBindings.findChildViewById(rootView, id);
      if (contentVoiceIv == null) {
        break missingId;
      }

      id = R.id.level_detail;
      TextView levelDetail = ViewBindings.findChildViewById(rootView, id);
      if (levelDetail == null) {
        break missingId;
      }

      id = R.id.level_item;
      TextView levelItem = ViewBindings.findChildViewById(rootView, id);
      if (levelItem == null) {
        break missingId;
      }

      id = R.id.level_layout;
      ConstraintLayout levelLayout = ViewBindings.findChildViewById(rootView, id);
      if (levelLayout == null) {
        break missingId;
      }

      id = R.id.level_num_1;
      TextView levelNum1 = ViewBindings.findChildViewById(rootView, id);
      if (levelNum1 == null) {
        break missingId;
      }

      id = R.id.level_num_2;
      TextView levelNum2 = ViewBindings.findChildViewById(rootView, id);
      if (levelNum2 == null) {
        break missingId;
      }

      id = R.id.level_num_3;
      TextView levelNum3 = ViewBindings.findChildViewById(rootView, id);
      if (levelNum3 == null) {
        break missingId;
      }

      id = R.id.level_num_4;
      TextView levelNum4 = ViewBindings.findChildViewById(rootView, id);
      if (levelNum4 == null) {
        break missingId;
      }

      id = R.id.level_num_5;
      TextView levelNum5 = ViewBindings.findChildViewById(rootView, id);
      if (levelNum5 == null) {
        break missingId;
      }

      id = R.id.nickanme;
      TextView nickanme = ViewBindings.findChildViewById(rootView, id);
      if (nickanme == null) {
        break missingId;
      }

      id = R.id.reason_detail_et;
      EditText reasonDetailEt = ViewBindings.findChildViewById(rootView, id);
      if (reasonDetailEt == null) {
        break missingId;
      }

      id = R.id.reason_detail_tv;
      TextView reasonDetailTv = ViewBindings.findChildViewById(rootView, id);
      if (reasonDetailTv == null) {
        break missingId;
      }

      id = R.id.reason_item;
      TextView reasonItem = ViewBindings.findChildViewById(rootView, id);
      if (reasonItem == null) {
        break missingId;
      }

      id = R.id.reason_layout;
      ConstraintLayout reasonLayout = ViewBindings.findChildViewById(rootView, id);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.time_content;
      TextView timeContent = ViewBindings.findChildViewById(rootView, id);
      if (timeContent == null) {
        break missingId;
      }

      id = R.id.time_item;
      TextView timeItem = ViewBindings.findChildViewById(rootView, id);
      if (timeItem == null) {
        break missingId;
      }

      id = R.id.time_layout;
      ConstraintLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, once every child has been found.
      return new DialogUserForbiddenBinding((ConstraintLayout) rootView, anotherNumGroup, avatar,
          close, commit, contentItem, contentLayout, contentText, contentVoice,
          contentVoiceDuration, contentVoiceIv, levelDetail, levelItem, levelLayout, levelNum1,
          levelNum2, levelNum3, levelNum4, levelNum5, nickanme, reasonDetailEt, reasonDetailTv,
          reasonItem, reasonLayout, refresh, timeContent, timeItem, timeLayout, title);
    }
    // getResourceName turns the first missing id into its full name, in package:type/entry form;
    // an id the resources do not know would raise Resources.NotFoundException instead of the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing with an exception rather than returning null means inflate and bind never hand back
    // a binding with an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
