/*
 * Inflates or wraps the activity_post_message_outer layout and holds typed references to its
 * LinearLayout root and three child views. Both inflate overloads end in bind, and bind can also
 * be called on a view the caller already inflated. bind finds each child by id in a fixed order
 * and builds the object only after all three are found, so every public field is non-null once an
 * instance exists.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

/**
 * A view binding class for the layout file {@code activity_post_message_outer.xml}.
 */
@SuppressWarnings({"all", "checkstyle:JavadocVariable"})
public final class ActivityPostMessageOuterBinding implements ViewBinding {


  // Returned by getRoot; because bind casts to LinearLayout, the layout's top element must be a
  // LinearLayout or bind throws ClassCastException.
  @NonNull
  private final LinearLayout rootView;


  @NonNull
  public final FrameLayout frameLayout0;


  @NonNull
  public final ImageView ivBack;


  @NonNull
  public final ImageView ivPost;

  private ActivityPostMessageOuterBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout0, @NonNull ImageView ivBack, @NonNull ImageView ivPost) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.ivBack = ivBack;
    this.ivPost = ivPost;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }






  @NonNull
  public static ActivityPostMessageOuterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityPostMessageOuterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout parameters and the view is
    // attached by hand below; if attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_post_message_outer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityPostMessageOuterBinding bind(@NonNull View rootView) {

    int id;
    // id always holds the last id tried, so a break out of this block leaves it set to the view
    // that was missing.
    missingId: {
      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivPost;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      return new ActivityPostMessageOuterBinding((LinearLayout) rootView, frameLayout0, ivBack,
          ivPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
