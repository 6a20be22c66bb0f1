/*
 * Gives typed access to the views of the dialog_comment layout, whose root is a ConstraintLayout.
 * The root is exposed both through getRoot and as commentConstraintLayout. The inflate overloads
 * inflate the layout and delegate to bind. bind casts the root, then looks up six children in
 * order, throwing on the first missing id.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

public final class DialogCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView; bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout commentConstraintLayout;

  @NonNull
  public final EditText etComment;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvFabiao;

  @NonNull
  public final TextView tvLine;

  /**
   * Private, so every instance has passed the lookups in bind.
   */
  private DialogCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout commentConstraintLayout, @NonNull EditText etComment,
      @NonNull ImageView ivClose, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvCommentTitle,
      @NonNull TextView tvFabiao, @NonNull TextView tvLine) {
    this.rootView = rootView;
    this.commentConstraintLayout = commentConstraintLayout;
    this.etComment = etComment;
    this.ivClose = ivClose;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvCommentTitle = tvCommentTitle;
    this.tvFabiao = tvFabiao;
    this.tvLine = tvLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root with no parent-derived layout params and detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only to build layout params. Adding to it is done explicitly below.
    View root = inflater.inflate(R.layout.dialog_comment, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // No id lookup is needed, since this is the root itself. The cast happens before any child
      // search, so a root of another class fails with ClassCastException rather than a
      // missing-view error.
      ConstraintLayout commentConstraintLayout = (ConstraintLayout) rootView;

      // Example: with et_comment present and iv_close absent, id equals R.id.iv_close at the
      // break, and that resource name is reported.
      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_title;
      TextView tvCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTitle == null) {
        break missingId;
      }

      id = R.id.tv_fabiao;
      TextView tvFabiao = ViewBindings.findChildViewById(rootView, id);
      if (tvFabiao == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      // rootView is cast again here, so the first two constructor arguments are the same instance.
      return new DialogCommentBinding((ConstraintLayout) rootView, commentConstraintLayout,
          etComment, ivClose, recyclerView, refreshLayout, tvCommentTitle, tvFabiao, tvLine);
    }
    // The full resource name is reported, e.g. "org.cyridor.hello:id/tv_fabiao" when that view is
    // the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
