/*
 * Binds the teenager_mode_dia tree: a LinearLayout root holding two TextViews, a MaxHeightTextView
 * and an ImageView. inflate creates the tree and passes it to bind. bind looks the four children
 * up by id in a fixed order and hands them to the private constructor, so a binding exists only
 * once all four are found.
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
import org.cyridor.hello.view.customview.MaxHeightTextView;

public final class TeenagerModeDiaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmTeenMode;

  @NonNull
  public final TextView enterTeenMode;

  @NonNull
  public final MaxHeightTextView teenModeDesc;

  @NonNull
  public final ImageView teenModePic;

  private TeenagerModeDiaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmTeenMode, @NonNull TextView enterTeenMode,
      @NonNull MaxHeightTextView teenModeDesc, @NonNull ImageView teenModePic) {
    this.rootView = rootView;
    this.confirmTeenMode = confirmTeenMode;
    this.enterTeenMode = enterTeenMode;
    this.teenModeDesc = teenModeDesc;
    this.teenModePic = teenModePic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TeenagerModeDiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TeenagerModeDiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off lets the parent shape the root's layout params without adding it;
    // the add happens below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.teenager_mode_dia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TeenagerModeDiaBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The first miss in order wins. For example, if confirm_teen_mode and enter_teen_mode are
    // found but teen_mode_desc is not, id is left at R.id.teen_mode_desc and teen_mode_pic is
    // never looked up.
    missingId: {
      id = R.id.confirm_teen_mode;
      TextView confirmTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (confirmTeenMode == null) {
        break missingId;
      }

      id = R.id.enter_teen_mode;
      TextView enterTeenMode = ViewBindings.findChildViewById(rootView, id);
      if (enterTeenMode == null) {
        break missingId;
      }

      id = R.id.teen_mode_desc;
      MaxHeightTextView teenModeDesc = ViewBindings.findChildViewById(rootView, id);
      if (teenModeDesc == null) {
        break missingId;
      }

      id = R.id.teen_mode_pic;
      ImageView teenModePic = ViewBindings.findChildViewById(rootView, id);
      if (teenModePic == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TeenagerModeDiaBinding((LinearLayout) rootView, confirmTeenMode, enterTeenMode,
          teenModeDesc, teenModePic);
    }
    // Reached only through a break; id is the failed lookup and is turned into a resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
