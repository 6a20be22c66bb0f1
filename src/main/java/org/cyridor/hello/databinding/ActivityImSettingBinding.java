/*
 * Gives typed access to the views of the activity_im_setting layout: a back image, a bar layout, a
 * loading area with a ProgressImageView and a text, a RecyclerView and another text. inflate
 * builds the tree and passes its root to bind. bind looks up seven children by ID and builds the
 * instance through the private constructor. The root appears twice, as rootView and
 * activityImSettingLayoutRoot, both the same ConstraintLayout. Any missing child makes bind throw
 * before an instance exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.ProgressImageView;

public final class ActivityImSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView activityImSettingBack;

  @NonNull
  public final ConstraintLayout activityImSettingLayoutBar;

  /**
   * Same object as rootView: bind takes it from the root by cast, since
   * ViewBindings.findChildViewById only searches below the root.
   */
  @NonNull
  public final ConstraintLayout activityImSettingLayoutRoot;

  @NonNull
  public final ConstraintLayout activityImSettingLoad;

  @NonNull
  public final ProgressImageView activityImSettingLoadIv;

  @NonNull
  public final TextView activityImSettingLoadText;

  @NonNull
  public final RecyclerView activityImSettingRv;

  @NonNull
  public final TextView activityImSettingText;

  private ActivityImSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView activityImSettingBack,
      @NonNull ConstraintLayout activityImSettingLayoutBar,
      @NonNull ConstraintLayout activityImSettingLayoutRoot,
      @NonNull ConstraintLayout activityImSettingLoad,
      @NonNull ProgressImageView activityImSettingLoadIv,
      @NonNull TextView activityImSettingLoadText, @NonNull RecyclerView activityImSettingRv,
      @NonNull TextView activityImSettingText) {
    this.rootView = rootView;
    this.activityImSettingBack = activityImSettingBack;
    this.activityImSettingLayoutBar = activityImSettingLayoutBar;
    this.activityImSettingLayoutRoot = activityImSettingLayoutRoot;
    this.activityImSettingLoad = activityImSettingLoad;
    this.activityImSettingLoadIv = activityImSettingLoadIv;
    this.activityImSettingLoadText = activityImSettingLoadText;
    this.activityImSettingRv = activityImSettingRv;
    this.activityImSettingText = activityImSettingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root for bind. Attaching
    // is done by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_im_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImSettingBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Labelled block: a null lookup breaks out past the return, and id then names the view that
    // was missing.
    missingId: {
      id = R.id.activity_im_setting_back;
      ImageView activityImSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (activityImSettingBack == null) {
        break missingId;
      }

      id = R.id.activity_im_setting_layout_bar;
      ConstraintLayout activityImSettingLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (activityImSettingLayoutBar == null) {
        break missingId;
      }

      // Taken without a lookup, so id keeps R.id.activity_im_setting_layout_bar until the next
      // step. A root that is not a ConstraintLayout throws ClassCastException here rather than the
      // missing-ID exception.
      ConstraintLayout activityImSettingLayoutRoot = (ConstraintLayout) rootView;

      id = R.id.activity_im_setting_load;
      ConstraintLayout activityImSettingLoad = ViewBindings.findChildViewById(rootView, id);
      if (activityImSettingLoad == null) {
        break missingId;
      }

      id = R.id.activity_im_setting_load_iv;
      ProgressImageView activityImSettingLoadIv = ViewBindings.findChildViewById(rootView, id);
      if (activityImSettingLoadIv == null) {
        break missingId;
      }

      id = R.id.activity_im_setting_load_text;
      TextView activityImSettingLoadText = ViewBindings.findChildViewById(rootView, id);
      if (activityImSettingLoadText == null) {
        break missingId;
      }

      // Returned as found. bind sets no adapter or layout manager, so the caller has to supply
      // them before the list can show items.
      id = R.id.activity_im_setting_rv;
      RecyclerView activityImSettingRv = ViewBindings.findChildViewById(rootView, id);
      if (activityImSettingRv == null) {
        break missingId;
      }

      id = R.id.activity_im_setting_text;
      TextView activityImSettingText = ViewBindings.findChildViewById(rootView, id);
      if (activityImSettingText == null) {
        break missingId;
      }

      // All seven lookups succeeded. The root is cast again for rootView, giving the same object
      // as activityImSettingLayoutRoot.
      return new ActivityImSettingBinding((ConstraintLayout) rootView, activityImSettingBack,
          activityImSettingLayoutBar, activityImSettingLayoutRoot, activityImSettingLoad,
          activityImSettingLoadIv, activityImSettingLoadText, activityImSettingRv,
          activityImSettingText);
    }
    // For example, a layout without activity_im_setting_load_iv ends here with id set to that ID,
    // and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
