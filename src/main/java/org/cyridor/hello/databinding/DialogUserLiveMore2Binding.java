/*
 * Wraps the dialog_user_live_more2 layout, rooted at a FrameLayout, in an object holding final
 * references to a close image and a set of TextDrawable children. Both inflate overloads inflate
 * without attaching and pass the new view to bind, which may also be called alone on an existing
 * view. bind looks each id up in a fixed order. When all are found it builds the object through
 * the private constructor; otherwise it throws, naming the first missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

/**
 * The private constructor leaves bind as the only way to obtain an instance.
 */
public final class DialogUserLiveMore2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextDrawable ivAccidentCertification;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextDrawable ivMore21;

  @NonNull
  public final TextDrawable ivMore22;

  @NonNull
  public final TextDrawable ivMore23;

  @NonNull
  public final TextDrawable ivMore24;

  @NonNull
  public final TextDrawable ivMore25;

  @NonNull
  public final TextDrawable ivMore26;

  /**
   * bind looks up exactly the ids of these fields, so the layout is not required to hold views
   * named ivMore27 or ivMore29.
   */
  @NonNull
  public final TextDrawable ivMore28;

  @NonNull
  public final TextDrawable ivMore30;

  @NonNull
  public final TextDrawable ivMoreDraw;

  @NonNull
  public final TextDrawable ivMoreShareLocation;

  @NonNull
  public final TextDrawable ivMoreShareLocation1;

  /**
   * Stores the views without checks. Every parameter after ivClose is a TextDrawable, so argument
   * order in bind must match this list, or views land in the wrong fields without a compile error.
   */
  private DialogUserLiveMore2Binding(@NonNull FrameLayout rootView,
      @NonNull TextDrawable ivAccidentCertification, @NonNull ImageView ivClose,
      @NonNull TextDrawable ivMore21, @NonNull TextDrawable ivMore22,
      @NonNull TextDrawable ivMore23, @NonNull TextDrawable ivMore24,
      @NonNull TextDrawable ivMore25, @NonNull TextDrawable ivMore26,
      @NonNull TextDrawable ivMore28, @NonNull TextDrawable ivMore30,
      @NonNull TextDrawable ivMoreDraw, @NonNull TextDrawable ivMoreShareLocation,
      @NonNull TextDrawable ivMoreShareLocation1) {
    this.rootView = rootView;
    this.ivAccidentCertification = ivAccidentCertification;
    this.ivClose = ivClose;
    this.ivMore21 = ivMore21;
    this.ivMore22 = ivMore22;
    this.ivMore23 = ivMore23;
    this.ivMore24 = ivMore24;
    this.ivMore25 = ivMore25;
    this.ivMore26 = ivMore26;
    this.ivMore28 = ivMore28;
    this.ivMore30 = ivMore30;
    this.ivMoreDraw = ivMoreDraw;
    this.ivMoreShareLocation = ivMoreShareLocation;
    this.ivMoreShareLocation1 = ivMoreShareLocation1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserLiveMore2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserLiveMore2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns the new view, not the parent; when attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_user_live_more2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLiveMore2Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be reported by name.
    int id;
    // Each step writes id before searching and breaks out on null, so id names the first view not
    // found. With ivClose missing, for example, the block stops at the second lookup and the error
    // names ivClose.
    missingId: {
      id = R.id.ivAccidentCertification;
      TextDrawable ivAccidentCertification = ViewBindings.findChildViewById(rootView, id);
      if (ivAccidentCertification == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMore21;
      TextDrawable ivMore21 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore21 == null) {
        break missingId;
      }

      id = R.id.ivMore22;
      TextDrawable ivMore22 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore22 == null) {
        break missingId;
      }

      id = R.id.ivMore23;
      TextDrawable ivMore23 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore23 == null) {
        break missingId;
      }

      id = R.id.ivMore24;
      TextDrawable ivMore24 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore24 == null) {
        break missingId;
      }

      id = R.id.ivMore25;
      TextDrawable ivMore25 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore25 == null) {
        break missingId;
      }

      id = R.id.ivMore26;
      TextDrawable ivMore26 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore26 == null) {
        break missingId;
      }

      id = R.id.ivMore28;
      TextDrawable ivMore28 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore28 == null) {
        break missingId;
      }

      id = R.id.ivMore30;
      TextDrawable ivMore30 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore30 == null) {
        break missingId;
      }

      id = R.id.ivMoreDraw;
      TextDrawable ivMoreDraw = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreDraw == null) {
        break missingId;
      }

      id = R.id.ivMoreShareLocation;
      TextDrawable ivMoreShareLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreShareLocation == null) {
        break missingId;
      }

      // The id carries a trailing underscore while the field ends in 1; this line is the only
      // place the two are paired.
      id = R.id.ivMoreShareLocation_;
      TextDrawable ivMoreShareLocation1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreShareLocation1 == null) {
        break missingId;
      }

      // The FrameLayout cast comes only after every lookup succeeds, so a root of another class
      // fails with ClassCastException at this point rather than at the first lookup.
      return new DialogUserLiveMore2Binding((FrameLayout) rootView, ivAccidentCertification,
          ivClose, ivMore21, ivMore22, ivMore23, ivMore24, ivMore25, ivMore26, ivMore28, ivMore30,
          ivMoreDraw, ivMoreShareLocation, ivMoreShareLocation1);
    }
    // getResourceName gives the full name of the first missing id for the message; an id absent
    // from the resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
