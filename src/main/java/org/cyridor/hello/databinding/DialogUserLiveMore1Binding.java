/*
 * Wraps the dialog_user_live_more1 layout, rooted at a FrameLayout, in an object holding final
 * references to its close image and its TextDrawable children. The inflate overloads inflate the
 * layout without attaching and pass the view to bind. bind looks up each id in order and either
 * builds the object or throws, naming the first id it did not find.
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
 * Only bind can create an instance, since the constructor is private.
 */
public final class DialogUserLiveMore1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * The six TextDrawable fields share one type and differ only by id, so a swapped id or argument
   * in bind would compile and bind the wrong view.
   */
  @NonNull
  public final TextDrawable ivMore1;

  @NonNull
  public final TextDrawable ivMore2;

  @NonNull
  public final TextDrawable ivMore3;

  @NonNull
  public final TextDrawable ivMore4;

  @NonNull
  public final TextDrawable ivMore5;

  @NonNull
  public final TextDrawable ivMore6;

  private DialogUserLiveMore1Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextDrawable ivMore1, @NonNull TextDrawable ivMore2, @NonNull TextDrawable ivMore3,
      @NonNull TextDrawable ivMore4, @NonNull TextDrawable ivMore5, @NonNull TextDrawable ivMore6) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivMore1 = ivMore1;
    this.ivMore2 = ivMore2;
    this.ivMore3 = ivMore3;
    this.ivMore4 = ivMore4;
    this.ivMore5 = ivMore5;
    this.ivMore6 = ivMore6;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserLiveMore1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserLiveMore1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false inside inflate so it returns the new view rather than the parent;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_user_live_more1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserLiveMore1Binding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing child can be reported by name.
    int id;
    // id is set before each search, so on a null result the break leaves it pointing at the
    // missing view. For example, a missing ivMore3 yields a message naming ivMore3 even though
    // ivClose, ivMore1 and ivMore2 were found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivMore1;
      TextDrawable ivMore1 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore1 == null) {
        break missingId;
      }

      id = R.id.ivMore2;
      TextDrawable ivMore2 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore2 == null) {
        break missingId;
      }

      id = R.id.ivMore3;
      TextDrawable ivMore3 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore3 == null) {
        break missingId;
      }

      id = R.id.ivMore4;
      TextDrawable ivMore4 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore4 == null) {
        break missingId;
      }

      id = R.id.ivMore5;
      TextDrawable ivMore5 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore5 == null) {
        break missingId;
      }

      id = R.id.ivMore6;
      TextDrawable ivMore6 = ViewBindings.findChildViewById(rootView, id);
      if (ivMore6 == null) {
        break missingId;
      }

      // The cast of rootView to FrameLayout runs only after all seven lookups succeed, and throws
      // ClassCastException for a root of another class.
      return new DialogUserLiveMore1Binding((FrameLayout) rootView, ivClose, ivMore1, ivMore2,
          ivMore3, ivMore4, ivMore5, ivMore6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a returned binding always has every view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
