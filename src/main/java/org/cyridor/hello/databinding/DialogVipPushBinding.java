/*
 * Gives typed access to the views of the dialog_vip_push layout: a LinearLayout root plus eleven
 * ImageViews and eleven TextViews found by ID. inflate builds the tree from that layout and hands
 * it to bind. bind either returns a binding with every field set or throws a NullPointerException
 * naming the first ID it could not find. Unlike the other fields, itemBack is not searched for:
 * bind takes it from the root view, so itemBack and getRoot refer to the same object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogVipPushBinding implements ViewBinding {
  /**
   * The same object as itemBack, kept as the root that getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by ID: bind assigns the root view itself here. Any change made through itemBack,
   * such as a click listener or a background, applies to the whole layout.
   */
  @NonNull
  public final LinearLayout itemBack;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final ImageView ivFirstSend;

  @NonNull
  public final ImageView ivKing;

  @NonNull
  public final ImageView ivLocat;

  @NonNull
  public final ImageView ivLubi;

  @NonNull
  public final ImageView ivMaphead;

  @NonNull
  public final ImageView ivNoget;

  @NonNull
  public final ImageView ivQiandao;

  @NonNull
  public final ImageView ivSendtime;

  @NonNull
  public final ImageView ivShow;

  @NonNull
  public final ImageView ivSpeech;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvCrown;

  @NonNull
  public final TextView tvFirstSend;

  @NonNull
  public final TextView tvKing;

  @NonNull
  public final TextView tvLocat;

  @NonNull
  public final TextView tvLubi;

  @NonNull
  public final TextView tvMaphead;

  @NonNull
  public final TextView tvQiandao;

  @NonNull
  public final TextView tvSendtime;

  @NonNull
  public final TextView tvShow;

  /**
   * Takes the root and itemBack as separate arguments, although bind passes the same view for
   * both; it only stores references, so every check happens in bind.
   */
  private DialogVipPushBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemBack,
      @NonNull ImageView ivCrown, @NonNull ImageView ivFirstSend, @NonNull ImageView ivKing,
      @NonNull ImageView ivLocat, @NonNull ImageView ivLubi, @NonNull ImageView ivMaphead,
      @NonNull ImageView ivNoget, @NonNull ImageView ivQiandao, @NonNull ImageView ivSendtime,
      @NonNull ImageView ivShow, @NonNull ImageView ivSpeech, @NonNull TextView tv6,
      @NonNull TextView tv9, @NonNull TextView tvCrown, @NonNull TextView tvFirstSend,
      @NonNull TextView tvKing, @NonNull TextView tvLocat, @NonNull TextView tvLubi,
      @NonNull TextView tvMaphead, @NonNull TextView tvQiandao, @NonNull TextView tvSendtime,
      @NonNull TextView tvShow) {
    this.rootView = rootView;
    this.itemBack = itemBack;
    this.ivCrown = ivCrown;
    this.ivFirstSend = ivFirstSend;
    this.ivKing = ivKing;
    this.ivLocat = ivLocat;
    this.ivLubi = ivLubi;
    this.ivMaphead = ivMaphead;
    this.ivNoget = ivNoget;
    this.ivQiandao = ivQiandao;
    this.ivSendtime = ivSendtime;
    this.ivShow = ivShow;
    this.ivSpeech = ivSpeech;
    this.tv6 = tv6;
    this.tv9 = tv9;
    this.tvCrown = tvCrown;
    this.tvFirstSend = tvFirstSend;
    this.tvKing = tvKing;
    this.tvLocat = tvLocat;
    this.tvLubi = tvLubi;
    this.tvMaphead = tvMaphead;
    this.tvQiandao = tvQiandao;
    this.tvSendtime = tvSendtime;
    this.tvShow = tvShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipPushBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_* attributes are not turned into LayoutParams;
    // whoever adds the root to a parent must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When asked to attach, the method adds root itself, so
    // bind still receives the layout root and not parent.
    View root = inflater.inflate(R.layout.dialog_vip_push, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipPushBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path after the block knows which one
    // failed.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than a missing-ID error.
      LinearLayout itemBack = (LinearLayout) rootView;

      id = R.id.iv_crown;
      // Lookups search the views below rootView in field order, and the first null leaves the
      // block. Only one missing ID is reported even when several are absent: if iv_crown and
      // tv_show were both missing, the message would name iv_crown.
      ImageView ivCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.iv_first_send;
      ImageView ivFirstSend = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstSend == null) {
        break missingId;
      }

      id = R.id.iv_king;
      ImageView ivKing = ViewBindings.findChildViewById(rootView, id);
      if (ivKing == null) {
        break missingId;
      }

      id = R.id.iv_locat;
      ImageView ivLocat = ViewBindings.findChildViewById(rootView, id);
      if (ivLocat == null) {
        break missingId;
      }

      id = R.id.iv_lubi;
      ImageView ivLubi = ViewBindings.findChildViewById(rootView, id);
      if (ivLubi == null) {
        break missingId;
      }

      id = R.id.iv_maphead;
      ImageView ivMaphead = ViewBindings.findChildViewById(rootView, id);
      if (ivMaphead == null) {
        break missingId;
      }

      id = R.id.iv_noget;
      ImageView ivNoget = ViewBindings.findChildViewById(rootView, id);
      if (ivNoget == null) {
        break missingId;
      }

      id = R.id.iv_qiandao;
      ImageView ivQiandao = ViewBindings.findChildViewById(rootView, id);
      if (ivQiandao == null) {
        break missingId;
      }

      id = R.id.iv_sendtime;
      ImageView ivSendtime = ViewBindings.findChildViewById(rootView, id);
      if (ivSendtime == null) {
        break missingId;
      }

      id = R.id.iv_show;
      ImageView ivShow = ViewBindings.findChildViewById(rootView, id);
      if (ivShow == null) {
        break missingId;
      }

      id = R.id.iv_speech;
      ImageView ivSpeech = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeech == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextView tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv9;
      TextView tv9 = ViewBindings.findChildViewById(rootView, id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tv_crown;
      TextView tvCrown = ViewBindings.findChildViewById(rootView, id);
      if (tvCrown == null) {
        break missingId;
      }

      id = R.id.tv_first_send;
      TextView tvFirstSend = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstSend == null) {
        break missingId;
      }

      id = R.id.tv_king;
      TextView tvKing = ViewBindings.findChildViewById(rootView, id);
      if (tvKing == null) {
        break missingId;
      }

      id = R.id.tv_locat;
      TextView tvLocat = ViewBindings.findChildViewById(rootView, id);
      if (tvLocat == null) {
        break missingId;
      }

      id = R.id.tv_lubi;
      TextView tvLubi = ViewBindings.findChildViewById(rootView, id);
      if (tvLubi == null) {
        break missingId;
      }

      id = R.id.tv_maphead;
      TextView tvMaphead = ViewBindings.findChildViewById(rootView, id);
      if (tvMaphead == null) {
        break missingId;
      }

      id = R.id.tv_qiandao;
      TextView tvQiandao = ViewBindings.findChildViewById(rootView, id);
      if (tvQiandao == null) {
        break missingId;
      }

      id = R.id.tv_sendtime;
      TextView tvSendtime = ViewBindings.findChildViewById(rootView, id);
      if (tvSendtime == null) {
        break missingId;
      }

      id = R.id.tv_show;
      TextView tvShow = ViewBindings.findChildViewById(rootView, id);
      if (tvShow == null) {
        break missingId;
      }

      // Reached only when all 22 lookups have succeeded. The root is cast again for the
      // constructor, and this cast cannot fail because the same cast already passed above.
      return new DialogVipPushBinding((LinearLayout) rootView, itemBack, ivCrown, ivFirstSend,
          ivKing, ivLocat, ivLubi, ivMaphead, ivNoget, ivQiandao, ivSendtime, ivShow, ivSpeech,
          tv6, tv9, tvCrown, tvFirstSend, tvKing, tvLocat, tvLubi, tvMaphead, tvQiandao, tvSendtime,
          tvShow);
    }
    // getResourceName turns the numeric ID into a readable name such as
    // "org.cyridor.hello:id/iv_crown". It throws Resources.NotFoundException if these resources do
    // not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
