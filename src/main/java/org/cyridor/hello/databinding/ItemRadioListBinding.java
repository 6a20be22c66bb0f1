/*
 * Binds the item_radio_list layout, whose LinearLayout root holds an image and three text views
 * looked up by id. inflate creates the tree and calls bind, which resolves image_head,
 * radio_amount, radio_describe and radio_title in that order and throws naming the first one
 * missing. linRoot is the root itself rather than a child, so linRoot and getRoot() refer to one
 * object.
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

public final class ItemRadioListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageHead;

  /**
   * Same object as rootView; bind sets it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout linRoot;

  @NonNull
  public final TextView radioAmount;

  @NonNull
  public final TextView radioDescribe;

  @NonNull
  public final TextView radioTitle;

  private ItemRadioListBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageHead,
      @NonNull LinearLayout linRoot, @NonNull TextView radioAmount,
      @NonNull TextView radioDescribe, @NonNull TextView radioTitle) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.linRoot = linRoot;
    this.radioAmount = radioAmount;
    this.radioDescribe = radioDescribe;
    this.radioTitle = radioTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRadioListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRadioListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, supplies the root's layout params; attaching happens only through
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_radio_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRadioListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.image_head;
      ImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      // There is no lookup and no null check here: the root is cast directly. If the layout root
      // is not a LinearLayout, this throws ClassCastException before the later text views are
      // checked.
      LinearLayout linRoot = (LinearLayout) rootView;

      id = R.id.radio_amount;
      TextView radioAmount = ViewBindings.findChildViewById(rootView, id);
      if (radioAmount == null) {
        break missingId;
      }

      id = R.id.radio_describe;
      TextView radioDescribe = ViewBindings.findChildViewById(rootView, id);
      if (radioDescribe == null) {
        break missingId;
      }

      id = R.id.radio_title;
      TextView radioTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioTitle == null) {
        break missingId;
      }

      return new ItemRadioListBinding((LinearLayout) rootView, imageHead, linRoot, radioAmount,
          radioDescribe, radioTitle);
    }
    // id still holds whichever lookup failed, e.g. R.id.radio_amount if that view is absent, so
    // the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
