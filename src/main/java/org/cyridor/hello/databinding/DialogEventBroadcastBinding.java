/*
 * Holds typed references to the thirteen child views of the dialog_event_broadcast layout under
 * its ConstraintLayout root, among them a search row, three RecyclerViews and a
 * SmartRefreshLayout. The layout is either created by inflate or supplied to bind. bind resolves
 * the views one at a time, in alphabetical order of their IDs, and the private constructor runs
 * only after all thirteen are found. Field names are camelCase forms of the snake_case IDs, for
 * example edSearch for R.id.ed_search.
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

public final class DialogEventBroadcastBinding implements ViewBinding {
  /**
   * The view handed to bind, stored after the cast to ConstraintLayout and returned unchanged by
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edSearch;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as the SmartRefreshLayout library class; the view with R.id.refresh in this layout must
   * be that class, or the assignment in bind fails its cast.
   */
  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvColor;

  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final RecyclerView rvType;

  /**
   * Found beneath the root, never the root itself, because the lookup searches only the root's
   * children and their descendants; so it is a different view from rootView even though both are
   * ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout searchGroup;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private DialogEventBroadcastBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edSearch,
      @NonNull ImageView ivClose, @NonNull SmartRefreshLayout refresh,
      @NonNull RecyclerView rvColor, @NonNull RecyclerView rvEvents,
      @NonNull RecyclerView rvType, @NonNull ConstraintLayout searchGroup,
      @NonNull ImageView searchIcon, @NonNull TextView tvAdd, @NonNull TextView tvColor,
      @NonNull TextView tvSearch, @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.edSearch = edSearch;
    this.ivClose = ivClose;
    this.refresh = refresh;
    this.rvColor = rvColor;
    this.rvEvents = rvEvents;
    this.rvType = rvType;
    this.searchGroup = searchGroup;
    this.searchIcon = searchIcon;
    this.tvAdd = tvAdd;
    this.tvColor = tvColor;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEventBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEventBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root, not parent, because attachToRoot is false here even when
    // the caller asked to attach.
    View root = inflater.inflate(R.layout.dialog_event_broadcast, parent, false);
    if (attachToParent) {
      // Attachment happens here instead, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEventBroadcastBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    missingId: {
      // These checks run top to bottom, so a layout missing both ed_search and tv_title reports
      // only ed_search.
      id = R.id.ed_search;
      EditText edSearch = ViewBindings.findChildViewById(rootView, id);
      if (edSearch == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_color;
      RecyclerView rvColor = ViewBindings.findChildViewById(rootView, id);
      if (rvColor == null) {
        break missingId;
      }

      id = R.id.rv_events;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.rv_type;
      RecyclerView rvType = ViewBindings.findChildViewById(rootView, id);
      if (rvType == null) {
        break missingId;
      }

      id = R.id.search_group;
      ConstraintLayout searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = R.id.tv_color;
      TextView tvColor = ViewBindings.findChildViewById(rootView, id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast then requires the root
      // to be a ConstraintLayout.
      return new DialogEventBroadcastBinding((ConstraintLayout) rootView, edSearch, ivClose,
          refresh, rvColor, rvEvents, rvType, searchGroup, searchIcon, tvAdd, tvColor, tvSearch,
          tvTitle, tvType);
    }
    // The name comes from the resource table, so the message shows the snake_case ID, such as
    // tv_type, rather than the field name tvType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
