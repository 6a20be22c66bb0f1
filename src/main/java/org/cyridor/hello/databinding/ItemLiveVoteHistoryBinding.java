/*
 * Gives typed access to the seven child views of the item_live_vote_history layout, whose
 * FrameLayout root holds two Buttons and five TextViews. The inflate methods build the view tree
 * and delegate to bind. bind fetches the children in declaration order and stops at the first
 * lookup that returns null, then throws. If all are found, it wraps the root and the children in a
 * new instance.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ItemLiveVoteHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button button0;

  @NonNull
  public final Button button1;

  /**
   * Typed as a TextView. The view with id ivView in the layout must be a TextView or a subclass,
   * or the assignment in bind fails.
   */
  @NonNull
  public final TextView ivView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLabel0;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUser;

  private ItemLiveVoteHistoryBinding(@NonNull FrameLayout rootView, @NonNull Button button0,
      @NonNull Button button1, @NonNull TextView ivView, @NonNull TextView tvDate,
      @NonNull TextView tvLabel0, @NonNull TextView tvName, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.button0 = button0;
    this.button1 = button1;
    this.ivView = ivView;
    this.tvDate = tvDate;
    this.tvLabel0 = tvLabel0;
    this.tvName = tvName;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveVoteHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveVoteHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_vote_history, parent, false);
    // addView runs only when attachToParent is true, and parent must then be non-null. bind
    // receives the same root either way, so the returned binding does not depend on this flag.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveVoteHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block has a single exit for failures. Each failed lookup breaks out with id set
    // to the view that was not found, while a full match returns from inside and skips the throw.
    missingId: {
      id = R.id.button0;
      Button button0 = ViewBindings.findChildViewById(rootView, id);
      if (button0 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.ivView;
      TextView ivView = ViewBindings.findChildViewById(rootView, id);
      if (ivView == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLabel0;
      TextView tvLabel0 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel0 == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      return new ItemLiveVoteHistoryBinding((FrameLayout) rootView, button0, button1, ivView,
          tvDate, tvLabel0, tvName, tvUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
