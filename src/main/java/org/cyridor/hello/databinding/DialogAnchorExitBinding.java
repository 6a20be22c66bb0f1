/*
 * Gives typed references to the two buttons, the title and the clMemberAdv container of the
 * anchor-exit dialog layout, whose root is a ConstraintLayout. The inflate overloads build the
 * layout and delegate to bind, which looks up the four children by id and fails on the first one
 * absent.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class DialogAnchorExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final Button btnWait;

  @NonNull
  public final ConstraintLayout clMemberAdv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so instances come only from bind, after all four lookups succeeded.
   */
  private DialogAnchorExitBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGo,
      @NonNull Button btnWait, @NonNull ConstraintLayout clMemberAdv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.btnWait = btnWait;
    this.clMemberAdv = clMemberAdv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnchorExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnchorExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the branch below so the
    // returned root is this layout, not the parent.
    View root = inflater.inflate(R.layout.dialog_anchor_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnchorExitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search so the error path after this block can name whichever view
    // was not found; a missing btnGo stops the walk before btnWait is searched.
    missingId: {
      id = R.id.btnGo;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.btnWait;
      Button btnWait = ViewBindings.findChildViewById(rootView, id);
      if (btnWait == null) {
        break missingId;
      }

      id = R.id.clMemberAdv;
      ConstraintLayout clMemberAdv = ViewBindings.findChildViewById(rootView, id);
      if (clMemberAdv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new DialogAnchorExitBinding((ConstraintLayout) rootView, btnGo, btnWait, clMemberAdv,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
