/*
 * Gives typed access to the three TextViews of the dialog_chat_userinfo_more layout under a
 * FrameLayout root. inflate creates the view tree, and bind fetches tvCancel, tvFollow and
 * tvReport in that order, throwing on the first one absent.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogChatUserinfoMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvReport;

  /**
   * Private; only bind constructs instances, after all three views are found.
   */
  private DialogChatUserinfoMoreBinding(@NonNull FrameLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvFollow, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvFollow = tvFollow;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatUserinfoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: layout params come only from the root's own attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatUserinfoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually below and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.dialog_chat_userinfo_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatUserinfoMoreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // If tvCancel exists but tvFollow does not, id still holds R.id.tvFollow at the break.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      // A root that is not a FrameLayout makes this cast throw ClassCastException.
      return new DialogChatUserinfoMoreBinding((FrameLayout) rootView, tvCancel, tvFollow,
          tvReport);
    }
    // The full name is reported, e.g. "org.cyridor.hello:id/tvFollow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
