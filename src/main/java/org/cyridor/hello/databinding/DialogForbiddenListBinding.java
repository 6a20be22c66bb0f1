/*
 * Inflates or wraps the dialog_forbidden_list layout and gives typed access to its title, close
 * icon, the curr_forbidden and forbidden_history text views with their Groups, the level filters
 * level1 to level5 and levelAll, a TextDrawable picker, a refresh layout and an events list.
 * inflate always funnels into bind. bind looks up sixteen child ids one after another and builds
 * the holder only if every one is found. A missing id stops the sequence at once and is reported
 * by name in a NullPointerException, so later ids are not checked.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.cyridor.hello.R;
import org.cyridor.hello.chat.customview.TextDrawable;

public final class DialogForbiddenListBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind casts its argument to ConstraintLayout, so another root type
   * throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView currForbidden;

  /**
   * A ConstraintLayout Group draws nothing itself; it holds the ids of other views so their
   * visibility can be set together. bind still treats it as a required child.
   */
  @NonNull
  public final Group currForbiddenGroup;

  @NonNull
  public final TextView forbiddenHistory;

  @NonNull
  public final Group forbiddenHistoryGroup;

  @NonNull
  public final ImageView ivClose;

  /**
   * level1 through level5 and levelAll are separate TextView fields, one per id level_1 to level_5
   * and level_all.
   */
  @NonNull
  public final TextView level1;

  @NonNull
  public final TextView level2;

  @NonNull
  public final TextView level3;

  @NonNull
  public final TextView level4;

  @NonNull
  public final TextView level5;

  @NonNull
  public final TextView levelAll;

  /**
   * Typed as the app's TextDrawable, so the view under level_time_picker must be that class or the
   * assignment in bind fails.
   */
  @NonNull
  public final TextDrawable levelTimePicker;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final RecyclerView rvEvents;

  /**
   * Held as a ConstraintLayout found inside the root, not a Group like the two group fields above.
   */
  @NonNull
  public final ConstraintLayout searchGroup;

  @NonNull
  public final TextView tvTitle;

  private DialogForbiddenListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView currForbidden, @NonNull Group currForbiddenGroup,
      @NonNull TextView forbiddenHistory, @NonNull Group forbiddenHistoryGroup,
      @NonNull ImageView ivClose, @NonNull TextView level1, @NonNull TextView level2,
      @NonNull TextView level3, @NonNull TextView level4, @NonNull TextView level5,
      @NonNull TextView levelAll, @NonNull TextDrawable levelTimePicker,
      @NonNull SmartRefreshLayout refresh, @NonNull RecyclerView rvEvents,
      @NonNull ConstraintLayout searchGroup, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.currForbidden = currForbidden;
    this.currForbiddenGroup = currForbiddenGroup;
    this.forbiddenHistory = forbiddenHistory;
    this.forbiddenHistoryGroup = forbiddenHistoryGroup;
    this.ivClose = ivClose;
    this.level1 = level1;
    this.level2 = level2;
    this.level3 = level3;
    this.level4 = level4;
    this.level5 = level5;
    this.levelAll = levelAll;
    this.levelTimePicker = levelTimePicker;
    this.refresh = refresh;
    this.rvEvents = rvEvents;
    this.searchGroup = searchGroup;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogForbiddenListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; the caller adds getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogForbiddenListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attachToParent is true, so inflate returns the
    // layout root and bind receives it. parent must then be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_forbidden_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogForbiddenListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The R ids here are snake_case while the fields are camelCase. id is set before every
      // lookup, so a break leaves it on the first missing view.
      id = R.id.curr_forbidden;
      TextView currForbidden = ViewBindings.findChildViewById(rootView, id);
      if (currForbidden == null) {
        break missingId;
      }

      id = R.id.curr_forbidden_group;
      Group currForbiddenGroup = ViewBindings.findChildViewById(rootView, id);
      if (currForbiddenGroup == null) {
        break missingId;
      }

      id = R.id.forbidden_history;
      TextView forbiddenHistory = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenHistory == null) {
        break missingId;
      }

      id = R.id.forbidden_history_group;
      Group forbiddenHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (forbiddenHistoryGroup == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.level_1;
      TextView level1 = ViewBindings.findChildViewById(rootView, id);
      if (level1 == null) {
        break missingId;
      }

      id = R.id.level_2;
      TextView level2 = ViewBindings.findChildViewById(rootView, id);
      if (level2 == null) {
        break missingId;
      }

      id = R.id.level_3;
      TextView level3 = ViewBindings.findChildViewById(rootView, id);
      if (level3 == null) {
        break missingId;
      }

      id = R.id.level_4;
      TextView level4 = ViewBindings.findChildViewById(rootView, id);
      if (level4 == null) {
        break missingId;
      }

      id = R.id.level_5;
      TextView level5 = ViewBindings.findChildViewById(rootView, id);
      if (level5 == null) {
        break missingId;
      }

      id = R.id.level_all;
      TextView levelAll = ViewBindings.findChildViewById(rootView, id);
      if (levelAll == null) {
        break missingId;
      }

      id = R.id.level_time_picker;
      TextDrawable levelTimePicker = ViewBindings.findChildViewById(rootView, id);
      if (levelTimePicker == null) {
        break missingId;
      }

      id = R.id.refresh;
      SmartRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.rv_events;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      // searchGroup is resolved as a ConstraintLayout, so a view of another class under
      // search_group fails the assignment rather than the null check.
      id = R.id.search_group;
      ConstraintLayout searchGroup = ViewBindings.findChildViewById(rootView, id);
      if (searchGroup == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached once all sixteen lookups have succeeded, in the order the fields are
      // declared.
      return new DialogForbiddenListBinding((ConstraintLayout) rootView, currForbidden,
          currForbiddenGroup, forbiddenHistory, forbiddenHistoryGroup, ivClose, level1, level2,
          level3, level4, level5, levelAll, levelTimePicker, refresh, rvEvents, searchGroup,
          tvTitle);
    }
    // Converts the id to its resource name, e.g. one ending in id/rv_events, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
