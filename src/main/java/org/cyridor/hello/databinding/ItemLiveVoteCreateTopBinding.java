/*
 * Binds the item_live_vote_create_top layout: a LinearLayout root with a NumberIndicatorEditText,
 * an ImageView and five TextViews, exposed as public final fields. Callers either inflate the
 * layout through one of the two inflate methods or pass an already inflated root to bind. Both
 * paths end in bind, which checks all seven child ids before the private constructor runs. A
 * returned binding therefore never holds a null view.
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
import org.cyridor.hello.view.NumberIndicatorEditText;

public final class ItemLiveVoteCreateTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberIndicatorEditText etContent;

  @NonNull
  public final ImageView imageView0;

  @NonNull
  public final TextView tv15s;

  @NonNull
  public final TextView tv30s;

  @NonNull
  public final TextView tv60s;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvLabel3;

  /**
   * Private, so the only way to get an instance is through bind, which has already confirmed that
   * every argument is non-null.
   */
  private ItemLiveVoteCreateTopBinding(@NonNull LinearLayout rootView,
      @NonNull NumberIndicatorEditText etContent, @NonNull ImageView imageView0,
      @NonNull TextView tv15s, @NonNull TextView tv30s, @NonNull TextView tv60s,
      @NonNull TextView tvLabel0, @NonNull TextView tvLabel3) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.imageView0 = imageView0;
    this.tv15s = tv15s;
    this.tv30s = tv30s;
    this.tv60s = tv60s;
    this.tvLabel0 = tvLabel0;
    this.tvLabel3 = tvLabel3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoteCreateTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the one combination in which the
    // absent parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoteCreateTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with false lets the inflater apply the root's layout attributes
    // for that parent type while still returning the layout root itself. addView then attaches the
    // root when asked.
    View root = inflater.inflate(R.layout.item_live_vote_create_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoteCreateTopBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.etContent;
      NumberIndicatorEditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.imageView0;
      ImageView imageView0 = ViewBindings.findChildViewById(rootView, id);
      if (imageView0 == null) {
        break missingId;
      }

      id = R.id.tv15s;
      TextView tv15s = ViewBindings.findChildViewById(rootView, id);
      if (tv15s == null) {
        break missingId;
      }

      id = R.id.tv30s;
      TextView tv30s = ViewBindings.findChildViewById(rootView, id);
      if (tv30s == null) {
        break missingId;
      }

      id = R.id.tv60s;
      TextView tv60s = ViewBindings.findChildViewById(rootView, id);
      if (tv60s == null) {
        break missingId;
      }

      id = R.id.tvLabel0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tvLabel3;
      TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel3 == null) {
        break missingId;
      }

      return new ItemLiveVoteCreateTopBinding((LinearLayout) rootView, etContent, imageView0, tv15s,
          tv30s, tv60s, tvLabel0, tvLabel3);
    }
    // Reached only through a break. getResourceName turns the saved id into a package:type/entry
    // string; for example, a missing tv30s yields a message ending in id/tv30s after the package
    // prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
