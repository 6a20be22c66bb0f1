/*
 * Builds typed, final references to the views of the activity_teenager layout. A caller either
 * inflates the layout through inflate, which hands the new tree to bind, or passes an already
 * inflated tree straight to bind. bind resolves the required child IDs in a fixed order. It then
 * either builds the instance through the private constructor or throws NullPointerException naming
 * the first ID it could not find. Once constructed, none of the references can change, since every
 * field is final.
 */
package org.cyridor.hello.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.cyridor.hello.R;
import org.cyridor.hello.view.customview.ProgressImageView;

public final class ActivityTeenagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind casts the layout root itself into this field instead of looking
   * up a child, so the root is also exposed publicly under this name.
   */
  @NonNull
  public final ConstraintLayout activityFriendDetailLayout;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ConstraintLayout fullLoading;

  @NonNull
  public final ProgressImageView fullLoadingIv;

  @NonNull
  public final TextView fullLoadingText;

  @NonNull
  public final ConstraintLayout layoutBar;

  /**
   * ViewStub.inflate replaces a stub in the hierarchy with its layout, so this field and the other
   * two stub fields keep pointing at the stub objects, not at the views they produce.
   */
  @NonNull
  public final ViewStub stubDesc;

  @NonNull
  public final ViewStub stubPasswdSetting;

  @NonNull
  public final ViewStub stubUnlock;

  @NonNull
  public final TextView title;

  private ActivityTeenagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityFriendDetailLayout, @NonNull ImageView back,
      @NonNull ConstraintLayout fullLoading, @NonNull ProgressImageView fullLoadingIv,
      @NonNull TextView fullLoadingText, @NonNull ConstraintLayout layoutBar,
      @NonNull ViewStub stubDesc, @NonNull ViewStub stubPasswdSetting, @NonNull ViewStub stubUnlock,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.activityFriendDetailLayout = activityFriendDetailLayout;
    this.back = back;
    this.fullLoading = fullLoading;
    this.fullLoadingIv = fullLoadingIv;
    this.fullLoadingText = fullLoadingText;
    this.layoutBar = layoutBar;
    this.stubDesc = stubDesc;
    this.stubPasswdSetting = stubPasswdSetting;
    this.stubUnlock = stubUnlock;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so that the root's layout params are built for it.
    // Attachment is left to the explicit addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_teenager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagerBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root needs no lookup, only a cast, and it runs before any child lookup. If the
      // layout's root is not a ConstraintLayout, this throws ClassCastException rather than the
      // missing-ID error.
      ConstraintLayout activityFriendDetailLayout = (ConstraintLayout) rootView;

      // Each step stores the ID in id before the lookup, so when a break leaves the block, id
      // still names the failed view. For example, a layout without full_loading breaks at the
      // second step, and no later lookups run.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.full_loading;
      ConstraintLayout fullLoading = ViewBindings.findChildViewById(rootView, id);
      if (fullLoading == null) {
        break missingId;
      }

      id = R.id.full_loading_iv;
      ProgressImageView fullLoadingIv = ViewBindings.findChildViewById(rootView, id);
      if (fullLoadingIv == null) {
        break missingId;
      }

      id = R.id.full_loading_text;
      TextView fullLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (fullLoadingText == null) {
        break missingId;
      }

      id = R.id.layout_bar;
      ConstraintLayout layoutBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutBar == null) {
        break missingId;
      }

      id = R.id.stub_desc;
      ViewStub stubDesc = ViewBindings.findChildViewById(rootView, id);
      if (stubDesc == null) {
        break missingId;
      }

      id = R.id.stub_passwd_setting;
      ViewStub stubPasswdSetting = ViewBindings.findChildViewById(rootView, id);
      if (stubPasswdSetting == null) {
        break missingId;
      }

      id = R.id.stub_unlock;
      ViewStub stubUnlock = ViewBindings.findChildViewById(rootView, id);
      if (stubUnlock == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityTeenagerBinding((ConstraintLayout) rootView, activityFriendDetailLayout,
          back, fullLoading, fullLoadingIv, fullLoadingText, layoutBar, stubDesc, stubPasswdSetting,
          stubUnlock, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
