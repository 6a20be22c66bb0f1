/*
 * Maps the dialog_event_broadcast_detail layout onto thirteen typed fields under a
 * ConstraintLayout root. Among them are a SwipeRefreshLayout, a nested ConstraintLayout and a view
 * of the TextDrawable class. Both inflate overloads build the view tree and pass its root to bind.
 * bind resolves each ID in order and either returns a complete binding or throws, naming the first
 * missing ID. No state is shared between instances; each binding holds only the views of the tree
 * it was built from.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

public final class DialogEventBroadcastDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView eventDetail;

  @NonNull
  public final TextView eventEndTime;

  @NonNull
  public final TextView eventEndTimeDesc;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final TextView eventType;

  @NonNull
  public final TextView eventTypeDesc;

  /**
   * TextDrawable comes from org.cyridor.hello.chat.customview; bind accepts the view only if it is
   * an instance of that class.
   */
  @NonNull
  public final TextDrawable loc;

  @NonNull
  public final ConstraintLayout locGroup;

  @NonNull
  public final TextView locStr;

  /**
   * In DialogEventBroadcastBinding, R.id.refresh names a SmartRefreshLayout; here the same ID must
   * resolve to a SwipeRefreshLayout. The ID can be reused because each bind searches only its own
   * tree.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView title;

  /**
   * Every argument has already been null-checked by bind, the only caller of this private
   * constructor.
   */
  private DialogEventBroadcastDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull TextView delete, @NonNull TextView eventDetail,
      @NonNull TextView eventEndTime, @NonNull TextView eventEndTimeDesc,
      @NonNull TextView eventTitle, @NonNull TextView eventType, @NonNull TextView eventTypeDesc,
      @NonNull TextDrawable loc, @NonNull ConstraintLayout locGroup, @NonNull TextView locStr,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.delete = delete;
    this.eventDetail = eventDetail;
    this.eventEndTime = eventEndTime;
    this.eventEndTimeDesc = eventEndTimeDesc;
    this.eventTitle = eventTitle;
    this.eventType = eventType;
    this.eventTypeDesc = eventTypeDesc;
    this.loc = loc;
    this.locGroup = locGroup;
    this.locStr = locStr;
    this.refresh = refresh;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventBroadcastDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned tree is detached and its
    // root carries no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventBroadcastDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent here only lets the inflater derive LayoutParams; attachToRoot stays false, so
    // inflate returns the layout root for bind.
    View root = inflater.inflate(R.layout.dialog_event_broadcast_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventBroadcastDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, close first and title last, and the first one that returns
      // null stops the search.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.event_detail;
      TextView eventDetail = ViewBindings.findChildViewById(rootView, id);
      if (eventDetail == null) {
        break missingId;
      }

      id = R.id.event_end_time;
      TextView eventEndTime = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTime == null) {
        break missingId;
      }

      id = R.id.event_end_time_desc;
      TextView eventEndTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTimeDesc == null) {
        break missingId;
      }

      id = R.id.event_title;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.event_type;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      id = R.id.event_type_desc;
      TextView eventTypeDesc = ViewBindings.findChildViewById(rootView, id);
      if (eventTypeDesc == null) {
        break missingId;
      }

      id = R.id.loc;
      // The generic lookup result is cast to TextDrawable on assignment, so a view of another
      // class with this ID throws ClassCastException rather than reaching the missing-view error.
      TextDrawable loc = ViewBindings.findChildViewById(rootView, id);
      if (loc == null) {
        break missingId;
      }

      id = R.id.loc_group;
      ConstraintLayout locGroup = ViewBindings.findChildViewById(rootView, id);
      if (locGroup == null) {
        break missingId;
      }

      id = R.id.loc_str;
      TextView locStr = ViewBindings.findChildViewById(rootView, id);
      if (locStr == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // At this point all thirteen children exist; casting the root to ConstraintLayout is the
      // last check.
      return new DialogEventBroadcastDetailBinding((ConstraintLayout) rootView, close, delete,
          eventDetail, eventEndTime, eventEndTimeDesc, eventTitle, eventType, eventTypeDesc, loc,
          locGroup, locStr, refresh, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that lacks loc_group but has every earlier ID fails with the resource
    // name of R.id.loc_group.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
