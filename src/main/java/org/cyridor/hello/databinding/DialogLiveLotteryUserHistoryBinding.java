/*
 * Binds the lottery user-history dialog layout to an object holding a FrameLayout root, a close
 * icon, a title, a SmartRefreshLayout, a RecyclerView and a nested LayoutNoProductBinding for an
 * included block. inflate loads R.layout.dialog_live_lottery_user_history and calls bind. bind
 * resolves the views in declaration order, wrapping the included block through
 * LayoutNoProductBinding.bind as it goes. Any missing ID stops the process with a
 * NullPointerException naming that ID.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;

public final class DialogLiveLotteryUserHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout0;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds a nested binding rather than a raw view, so callers reach the included block's views
   * through noData's own fields.
   */
  @NonNull
  public final LayoutNoProductBinding noData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind supplies already-checked, non-null views and the nested binding.
   */
  private DialogLiveLotteryUserHistoryBinding(@NonNull FrameLayout rootView,
                                              @NonNull FrameLayout frameLayout0, @NonNull ImageView ivClose,
                                              @NonNull LayoutNoProductBinding noData, @NonNull SmartRefreshLayout refreshLayout,
                                              @NonNull RecyclerView rv, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.frameLayout0 = frameLayout0;
    this.ivClose = ivClose;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLiveLotteryUserHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveLotteryUserHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; a parent, if given, only shapes the root's layout params before
    // the optional addView below.
    View root = inflater.inflate(R.layout.dialog_live_lottery_user_history, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveLotteryUserHistoryBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.frameLayout0;
      FrameLayout frameLayout0 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout0 == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.noData;
      // Looked up as a plain View because only its presence is checked here; the typed access
      // comes from the nested binding built next.
      View noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      // The nested bind runs before refreshLayout, rv and tvTitle are looked up. Whatever it
      // throws therefore surfaces before those three are checked.
      LayoutNoProductBinding binding_noData = LayoutNoProductBinding.bind(noData);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new DialogLiveLotteryUserHistoryBinding((FrameLayout) rootView, frameLayout0, ivClose,
          binding_noData, refreshLayout, rv, tvTitle);
    }
    // The resource name of the failed ID is used in the message in place of the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
