/*
 * Binds the views of the dialog_live_receive_image layout to typed fields so callers can reach
 * them without their own lookups. Both inflate methods end in bind, and bind can also take a tree
 * that was inflated elsewhere. bind resolves six child views by id and builds the binding only
 * when all six are found, so every field is final and non-null afterwards. getRoot hands back the
 * top FrameLayout for use as the dialog's content.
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

public final class DialogLiveReceiveImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout llOK;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvText;

  private DialogLiveReceiveImageBinding(@NonNull FrameLayout rootView, @NonNull Button btnConfirm,
      @NonNull ImageView ivImage, @NonNull LinearLayout llOK, @NonNull TextView tvCountDown,
      @NonNull TextView tvDismiss, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivImage = ivImage;
    this.llOK = llOK;
    this.tvCountDown = tvCountDown;
    this.tvDismiss = tvDismiss;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveReceiveImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes are not turned into layout params; use the three-argument form when a parent
    // exists.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveReceiveImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can make matching layout params, and attaching is
    // done by hand below, so root is always the inflated layout and never the parent. A true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_live_receive_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveReceiveImageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its id before searching, so a break leaves id naming the first view not
    // found; e.g. with btnConfirm and ivImage present but llOK absent, id ends as R.id.llOK.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.llOK;
      LinearLayout llOK = ViewBindings.findChildViewById(rootView, id);
      if (llOK == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvDismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException after all six
      // lookups have passed.
      return new DialogLiveReceiveImageBinding((FrameLayout) rootView, btnConfirm, ivImage, llOK,
          tvCountDown, tvDismiss, tvText);
    }
    // getResourceName gives the package:id/name form, used here only to build the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
