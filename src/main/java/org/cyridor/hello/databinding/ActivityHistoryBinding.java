/*
 * Binds the activity_history layout: a LinearLayout root holding a RecyclerView, a
 * SwipeRefreshLayout and an included action bar, which is exposed through its own
 * ActivityChatLayoutActionbarBinding. The inflate overloads build the tree and call bind. bind
 * searches for the three children in order and wraps the action bar's root in the nested binding
 * before moving on. It throws a NullPointerException naming the first child it cannot find.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;

public final class ActivityHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView activityHistoryRecycle;

  /**
   * A nested binding rather than a View, so the included layout's children are reached through it.
   */
  @NonNull
  public final ActivityChatLayoutActionbarBinding historyActionbar;

  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  private ActivityHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView activityHistoryRecycle,
      @NonNull ActivityChatLayoutActionbarBinding historyActionbar,
      @NonNull SwipeRefreshLayout pullToRefresh) {
    this.rootView = rootView;
    this.activityHistoryRecycle = activityHistoryRecycle;
    this.historyActionbar = historyActionbar;
    this.pullToRefresh = pullToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attachToParent true requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHistoryBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.activity_history_recycle;
      RecyclerView activityHistoryRecycle = ViewBindings.findChildViewById(rootView, id);
      if (activityHistoryRecycle == null) {
        break missingId;
      }

      id = R.id.history_actionbar;
      // Looked up as a plain View first, so a missing include is reported by this ID before the
      // nested bind runs on it.
      View historyActionbar = ViewBindings.findChildViewById(rootView, id);
      if (historyActionbar == null) {
        break missingId;
      }
      // Built before pullToRefresh is searched; only this binding, not the raw View, is passed to
      // the constructor.
      ActivityChatLayoutActionbarBinding binding_historyActionbar = ActivityChatLayoutActionbarBinding.bind(historyActionbar);

      id = R.id.pullToRefresh;
      SwipeRefreshLayout pullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (pullToRefresh == null) {
        break missingId;
      }

      return new ActivityHistoryBinding((LinearLayout) rootView, activityHistoryRecycle,
          binding_historyActionbar, pullToRefresh);
    }
    // Example: with the list and action bar present but no pullToRefresh, id is R.id.pullToRefresh
    // and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
